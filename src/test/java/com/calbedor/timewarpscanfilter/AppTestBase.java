/*
 * Shared base of the Robolectric tests. It runs a local HTTP server that answers the trending
 * request from files, offers helpers that run the main looper and read which screen was started,
 * and uses reflection to null the app's static singletons. The server starts once, when the class
 * loads, and publishes its base URL through a system property before any Application reads it.
 * Before each test the permission provider and the storage roots are set up. After each test,
 * every activity started through start() is destroyed first, and only then are singletons,
 * Application fields and library state reset.
 */
package com.calbedor.timewarpscanfilter;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import ads.manager.NetworkChangeReceiver;
import com.gun0912.tedpermission.provider.TedPermissionProvider;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.lang.reflect.Modifier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import server.TrendingVideoServer;

/**
 * Base of the Robolectric tests. Each test gets a new Application (the manifest's
 * PageMultiDexApplication), but statics live on between tests: after each test the app's
 * singletons and the stand-ins' state are cleared, so the next Application starts afresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

  /** The trending API's path under the base URL (ApiVideoService). */
  protected static final String TRENDING_PATH = "getdetails/YOUR_APP_ID/category/63478269514abf6863a8bd0a";
  /** The trending-video stand-in server, one for the whole run: the app reads its URL once. */
  protected static final TrendingVideoServer trendingServer = startTrendingServer();

  private static TrendingVideoServer startTrendingServer() {
    try {
      TrendingVideoServer server = new TrendingVideoServer(Files.createTempDirectory("trending").toFile());
      // Set before any test runs, so the app reads this URL for the whole run; replacing the
      // server later would leave the app pointing at the old one.
      System.setProperty("trending.base.url", server.baseUrl());
      return server;
    } catch (IOException e) {
      // A static initializer cannot throw a checked exception, so the IOException is wrapped; a
      // failure here fails the class load and with it every test.
      throw new IllegalStateException(e);
    }
  }

  /** Makes the server answer the trending API with this JSON, or with 404 when it is null. */
  protected static void serveTrending(String json) throws IOException {
    File file = trendingServer.fileAt(TRENDING_PATH);
    // Makes the nested directories of TRENDING_PATH on the first call; later calls find them
    // already there.
    file.getParentFile().mkdirs();
    if (json == null) {
      // With the file removed, a later request finds nothing at the path. Deleting a file that is
      // already absent does no harm.
      file.delete();
    } else {
      // Overwrites any earlier answer, so the last call made before the request decides what the
      // app receives.
      Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
  }

  protected static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  protected static void idle() {
    // Runs only the tasks already due and does not move the clock, so delayed posts still wait;
    // nextScreenWithin is the helper that advances time.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The next screen started within the time, or null. */
  protected static Intent nextScreenWithin(long millis) {
    // Steps the clock 100 ms at a time and stops at the first start. For example, millis 250 runs
    // steps at t = 0, 100 and 200, which is up to 300 ms of looper time.
    for (long t = 0; t < millis; t += 100) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Intent next = shadowOf(app()).getNextStartedActivity();
      if (next != null) {
        return next;
      }
    }
    return null;
  }

  /** Destroys and recreates the fragment's view, as a return from the back stack does. */
  protected static void recreateView(Fragment fragment) {
    // Each transaction is committed with commitNow, so the view is destroyed and built again
    // before this returns. The fragment instance and its fields stay the same.
    fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
    fragment.getParentFragmentManager().beginTransaction().attach(fragment).commitNow();
  }

  /** How many of the app's network-change receivers are registered. */
  protected static int networkReceivers() {
    int count = 0;
    // Counts only NetworkChangeReceiver instances among the receivers for CONNECTIVITY_ACTION, so
    // receivers of other classes on that action leave the count unchanged.
    for (BroadcastReceiver receiver : shadowOf(app()).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION))) {
      if (receiver instanceof NetworkChangeReceiver) count++;
    }
    return count;
  }

  protected static void grantAllPermissions() {
    // Grants through Robolectric's shadow of the app. Both the storage permissions and the
    // READ_MEDIA ones are granted, so whichever set the app checks passes.
    shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
  }

  /**
   * What a device gives and Robolectric does not: the manifest's TedPermissionProvider created at
   * start (it holds TedPermission's context), and DCIM inside the external storage root that
   * provider_paths names (FileProvider keeps the roots of an earlier test in a static cache).
   */
  @Before
  public void deviceStorageAndProviders() throws Exception {
    // Creates the provider and runs its onCreate, as the system would at app start.
    Robolectric.setupContentProvider(TedPermissionProvider.class);
    ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
    // Reads FileProvider's private static sCache by reflection. If the field is renamed,
    // getDeclaredField throws and every test fails in setup. Clearing the cache makes FileProvider
    // resolve its roots again against this test's storage directory.
    Field cache = FileProvider.class.getDeclaredField("sCache");
    cache.setAccessible(true);
    ((Map<?, ?>) cache.get(null)).clear();
  }

  /** As on a new start of the app: new billing clients; the store keeps what the account owns. */
  protected static void newBillingClients() throws Exception {
    // Nulls both the self-typed statics of the two billing classes and the Application's
    // references to them, so no instance from an earlier test is left anywhere.
    clearSingletons(com.calbedor.timewarpscanfilter.inapp.billing.BillingClientLifecycle.class,
        com.calbedor.timewarpscanfilter.inapp.billing.BillingInAppClientLifecycle.class);
    clearAppFields("billingClientLifecycle", "billingInAppClientLifecycle");
  }

  private static void clearSingletons(Class<?>... classes) throws Exception {
    for (Class<?> c : classes) {
      for (Field f : c.getDeclaredFields()) {
        // Picks static, non-final fields whose declared type is the class itself. Final fields are
        // skipped, because setting them through reflection throws. A field typed as an interface
        // or a subclass is left untouched.
        if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType() == c) {
          f.setAccessible(true);
          f.set(null, null);
        }
      }
    }
  }

  private static void clearAppFields(String... names) throws Exception {
    for (String name : names) {
      // A missing name makes getDeclaredField throw, so a renamed field fails in teardown at once;
      // set(null, null) only works for static fields.
      Field f = PageMultiDexApplication.class.getDeclaredField(name);
      f.setAccessible(true);
      f.set(null, null);
    }
  }

  /**
   * Screens started through start(): destroyed after the test, so no request of theirs answers
   * into the next test.
   */
  private static final List<ActivityController<?>> started = new ArrayList<>();

  protected static <T extends Activity> T start(Class<T> type) {
    // setup() takes the activity through create, start, resume and becoming visible, so the
    // returned activity is on screen.
    ActivityController<T> controller = Robolectric.buildActivity(type).setup();
    started.add(controller);
    return controller.get();
  }

  @After
  public void resetStatics() throws Exception {
    // Activities are destroyed before the singletons are cleared, so callbacks that run during
    // destroy still find the objects they use.
    for (ActivityController<?> controller : started) {
      controller.pause().stop().destroy();
    }
    started.clear();
    newBillingClients();
    clearSingletons(ads.manager.TimeWarpPrefs.class, ads.manager.AdManager.class, common.MediaDeleter.class,
        com.calbedor.timewarpscanfilter.inapp.data.disk.AppDatabase.class,
        core.LocalDataSource.class, core.DataRepository.class, core.ServerFunctionsImpl.class,
        core.WebDataSource.class, kohii.v1.exoplayer.Kohii.class);
    clearAppFields("sharePreferenceManager", "appOpenManager");
    // Cleared in place rather than replaced, so any code that holds this list sees it empty.
    PageMultiDexApplication.allTrendingVideoList.clear();
    // Reset to 0 so the time of an interstitial shown in one test does not carry into the next.
    ads.manager.AdManager.lastInterstitialShownTime = 0;
    // Called with 0 so that no forced load failures set by one test are left for the next.
    com.google.android.gms.ads.MobileAds.failNextLoads(0);
    com.android.billingclient.api.BillingClient.reset();
    com.google.firebase.functions.FirebaseFunctions.reset();
  }
}
