/*
 * Drives the app's push-message handling and its startup topic subscription under Robolectric. A
 * class-level setup writes a remote config JSON to a temp file and points a system property at it
 * before the Application starts, so the startup fetch yields the topics "a" and "b". Each test
 * then initialises a synchronous test WorkManager and delivers a message bundle to
 * MyFirebaseMessagingService as a MESSAGING_EVENT intent. It checks one of three things: the
 * worker runs tagged with MyWorker's class name, the service's log lines, or the subscribed topics
 * and the logged analytics events. The property is cleared and the file deleted once all tests are
 * done.
 */
package com.calbedor.timewarpscanfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;
import com.calbedor.timewarpscanfilter.services.MyFirebaseMessagingService;
import com.calbedor.timewarpscanfilter.services.MyWorker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Push messages, the background worker, and the topic subscriptions after a fetch. */
public class MessagingTest extends AppTestBase {
  /**
   * Temp file holding the remote config JSON; it is static so that clearRemoteTopics can delete
   * the same file after the class finishes.
   */
  private static File remoteSource;

  /** The remote config fetch runs while the Application starts, before any @Before. */
  @BeforeClass
  public static void remoteTopics() throws IOException {
    remoteSource = File.createTempFile("remote_config", ".json");
    // The value is one comma-separated string with a space after the comma; the topic test expects
    // it to end up as exactly "a" then "b".
    Files.write(remoteSource.toPath(), "{\"BIG_SUBSCRIBE_TOPIC\": \"a, b\"}".getBytes(StandardCharsets.UTF_8));
    System.setProperty("remote_config.source", remoteSource.getPath());
  }

  @AfterClass
  public static void clearRemoteTopics() {
    // System properties are JVM-wide, so the property is cleared to keep later test classes in the
    // same JVM from fetching these topics.
    System.clearProperty("remote_config.source");
    remoteSource.delete();
  }

  /**
   * Robolectric starts no manifest provider, so the app's startup initializer does not run:
   * WorkManager is initialised here the standard test way, running work at once.
   */
  @Before
  public void initWorkManager() {
    // SynchronousExecutor runs enqueued work on the calling thread, so by the time deliver returns
    // the worker has already reached its final state and workerRuns needs no waiting.
    WorkManagerTestInitHelper.initializeTestWorkManager(app(),
        new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
  }

  @After
  public void closeWorkManager() {
    // Closes the test work database so that the next test's re-initialisation starts empty;
    // otherwise WorkInfo entries from an earlier test could be counted.
    WorkManagerTestInitHelper.closeWorkDatabase();
  }

  /** Delivers a message as the system does: an intent started on the app's messaging service. */
  private static void deliver(Bundle message) {
    // The bundle's keys become the message's fields: "from" sets the sender, and keys prefixed
    // gcm.n. form the notification part.
    Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(message);
    // create() runs onCreate, and startCommand(0, 1) runs onStartCommand with no flags and start
    // id 1, which is how the service receives the intent.
    Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
  }

  private static List<WorkInfo> workerRuns() throws Exception {
    // WorkManager tags every request with its worker's class name, so this finds all MyWorker
    // runs; get() returns at once because the synchronous setup has already completed the future.
    return WorkManager.getInstance(app()).getWorkInfosByTag(MyWorker.class.getName()).get();
  }

  @Test
  public void dataMessageRunsTheWorkerOnceToSuccess() throws Exception {
    Bundle message = new Bundle();
    message.putString("from", "sender");
    // A data key is present, so the service is expected to treat this as a data message and
    // enqueue exactly one worker that succeeds.
    message.putString("promo", "1");
    deliver(message);

    List<WorkInfo> runs = workerRuns();
    assertEquals(1, runs.size());
    assertEquals(WorkInfo.State.SUCCEEDED, runs.get(0).getState());
  }

  @Test
  public void notificationOnlyMessageIsLoggedAndEnqueuesNothing() throws Exception {
    Bundle message = new Bundle();
    message.putString("from", "sender");
    // Only a notification key and no data key: the expected path logs the body and enqueues no
    // work.
    message.putString("gcm.n.body", "hello");
    deliver(message);

    assertTrue(workerRuns().isEmpty());
    boolean logged = false;
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyFirebaseMsgService")) {
      // Every line logged under the tag is checked, and |= keeps the flag true once any line
      // matches.
      logged |= item.msg.equals("Message Notification Body: hello");
    }
    assertTrue(logged);
  }

  @Test
  public void fetchedTopicsAreSubscribedAndEachLogged() {
    // Runs the startup fetch and the subscribe calls posted to the main looper before the topics
    // are read.
    idle();
    // The topics are copied into an ArrayList so that they compare as an ordered list, whatever
    // collection getSubscribedTopics returns.
    assertEquals(List.of("a", "b"), new ArrayList<>(FirebaseMessaging.getInstance().getSubscribedTopics()));

    // Each subscribe event must carry this device's ANDROID_ID, read here from the same
    // Settings.Secure source.
    String deviceId = Settings.Secure.getString(app().getContentResolver(), Settings.Secure.ANDROID_ID);
    List<String> topics = new ArrayList<>();
    for (FirebaseAnalytics.Event event : FirebaseAnalytics.getInstance(app()).getLoggedEvents()) {
      if (event.name.equals("subscribe_topic")) {
        topics.add(event.params.getString("topic"));
        assertTrue(event.params.getBoolean("status"));
        assertEquals(deviceId, event.params.getString("device_id"));
      }
    }
    // One subscribe_topic event per topic, in subscription order; a duplicated or missing event
    // fails here.
    assertEquals(List.of("a", "b"), topics);
  }
}
