/*
 * Tests the main screen and holds the static helpers that HomeTest imports. videos() builds the
 * trending JSON, startMain starts and idles MainActivity, and waitFor polls for work done off the
 * main thread. nextStarted and nextStartedIntent read the next started screen, running
 * TedPermission's own screen first when it is the one started. The create tests set the static
 * BIG_LIMIT_CREATE_FUNCTION and the saved create count, and noLimit sets the limit back to 0 after
 * each test, since the static would otherwise carry over. SplashCase2App gives the Application's
 * onCreate a remote config file that selects splash case 2.
 */
package com.calbedor.timewarpscanfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import ads.manager.ExitAppDialog;
import com.calbedor.timewarpscanfilter.ui.activity.MainActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SubSplashHalloweenActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SubSplashCustomActivity;
import com.calbedor.timewarpscanfilter.ui.activity.TimeWarpActivity;
import com.calbedor.timewarpscanfilter.ui.fragment.HomeFragment;
import com.calbedor.timewarpscanfilter.ui.fragment.TrendingFragment;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.gun0912.tedpermission.provider.TedPermissionProvider;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen: its tabs, the trending fetch, the Create button and its limit, the
 * offer screen on create for splash case 2, and Back. Home's own actions are in HomeTest.
 */
public class MainTest extends AppTestBase {

  /** The trending API's answer with n videos, each at a path of the stand-in server. */
  static String videos(int n) {
    StringBuilder json = new StringBuilder("{\"result\":\"Success\",\"t\":[");
    for (int i = 0; i < n; i++) {
      // Each item's url is baseUrl + "v" + i + ".mp4"; for example, n = 2 gives v0.mp4 and v1.mp4.
      // The comma is skipped for i == 0 so the array stays valid JSON.
      json.append(i == 0 ? "" : ",").append("{\"url\":\"").append(trendingServer.baseUrl()).append("v").append(i)
          .append(".mp4\",\"title\":\"Video ").append(i).append("\",\"thumbUrl\":\"\",\"direction\":\"LEFT_TO_RIGHT\"}");
    }
    return json.append("]}").toString();
  }

  static MainActivity startMain() {
    MainActivity activity = start(MainActivity.class);
    // Runs the tasks posted during start-up, so the first tab is in place before the test reads
    // it.
    idle();
    return activity;
  }

  /** Runs the main looper until the condition holds (the trending request runs on an io thread). */
  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Up to 250 rounds of idle plus a 20 ms sleep, about five seconds of real time. The sleep is
    // real time because the fetch runs on another thread that the looper's clock does not drive;
    // if the condition never holds, the test fails.
    for (int i = 0; i < 250; i++) {
      idle();
      if (condition.getAsBoolean()) {
        return;
      }
      Thread.sleep(20);
    }
    fail("timed out");
  }

  static Fragment shownTab(MainActivity activity) {
    return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
  }

  /**
   * The next screen started. TedPermission always asks in a screen of its own: it is started here
   * as the system would, and with the permissions granted it answers the caller at once.
   */
  static Intent nextStartedIntent() {
    Intent next = shadowOf(app()).getNextStartedActivity();
    // Only TedPermissionActivity is run here; any other intent is returned untouched.
    if (next != null && toClass(next) == TedPermissionActivity.class) {
      // Built with the caller's intent, it checks the granted permissions and replies. Idling
      // delivers that reply, so the next intent read is the screen the caller meant to open.
      Robolectric.buildActivity(TedPermissionActivity.class, next).setup();
      idle();
      next = shadowOf(app()).getNextStartedActivity();
    }
    return next;
  }

  static Class<?> nextStarted() {
    Intent intent = nextStartedIntent();
    return intent == null ? null : toClass(intent);
  }

  static Class<?> toClass(Intent intent) {
    try {
      return Class.forName(intent.getComponent().getClassName());
    } catch (ClassNotFoundException e) {
      // An unknown class name fails the test rather than needing handling by every caller.
      throw new AssertionError(e);
    }
  }

  /** What a device gives and Robolectric does not: the manifest's TedPermissionProvider, created at start. */

  @After
  public void noLimit() {
    // The static outlives the test; createLimitZeroMeansNoLimit relies on it being 0.
    PageMultiDexApplication.BIG_LIMIT_CREATE_FUNCTION = 0;
  }

  @Test
  public void tabsSwitchBetweenHomeAndTrending() {
    MainActivity activity = startMain();
    assertTrue(shownTab(activity) instanceof HomeFragment);
    activity.findViewById(R.id.btn_trending).performClick();
    idle();
    assertTrue(shownTab(activity) instanceof TrendingFragment);
    activity.findViewById(R.id.btn_home).performClick();
    idle();
    assertTrue(shownTab(activity) instanceof HomeFragment);
  }

  @Test
  public void fetchesTheTrendingListFromTheServer() throws Exception {
    serveTrending(videos(3));
    startMain();
    waitFor(() -> PageMultiDexApplication.allTrendingVideoList.size() == 3);
    assertEquals(trendingServer.baseUrl() + "v2.mp4", PageMultiDexApplication.allTrendingVideoList.get(2).getUrl());
  }

  @Test
  public void createAsksForPermissionsCountsThePressAndOpensTimeWarp() {
    MainActivity activity = startMain();
    // Set after startMain, so start-up does not see the limit. With a limit of 3, the first press
    // brings the count to 1, which is under the limit.
    PageMultiDexApplication.BIG_LIMIT_CREATE_FUNCTION = 3;
    activity.findViewById(R.id.btn_create).performClick();
    // The press is counted before any permission is asked.
    assertEquals(1, PageMultiDexApplication.getPrefManager().getCreateCount());
    Intent ask = shadowOf(app()).getNextStartedActivity();
    assertEquals(TedPermissionActivity.class, toClass(ask));
    // Granted only after the ask screen has started, so this first press goes through
    // TedPermissionActivity. The intents are read directly so the test can assert the ask itself.
    grantAllPermissions();
    Robolectric.buildActivity(TedPermissionActivity.class, ask).setup();
    idle();
    Intent intent = shadowOf(app()).getNextStartedActivity();
    assertEquals(TimeWarpActivity.class, toClass(intent));
    // A default of -1 means a missing extra fails.
    assertEquals(0, intent.getIntExtra("TIME_WARP_DIRECTION", -1));
  }

  @Test
  public void createAtTheLimitOpensTheOfferScreen() {
    grantAllPermissions();
    MainActivity activity = startMain();
    PageMultiDexApplication.BIG_LIMIT_CREATE_FUNCTION = 2;
    // A count equal to the limit of 2 sends the press to the offer screen, and the count stays at
    // 2.
    PageMultiDexApplication.getPrefManager().setCreateCount(2);
    activity.findViewById(R.id.btn_create).performClick();
    assertEquals(SubSplashCustomActivity.class, nextStarted());
    assertEquals(2, PageMultiDexApplication.getPrefManager().getCreateCount());
  }

  @Test
  public void createLimitZeroMeansNoLimit() {
    grantAllPermissions();
    MainActivity activity = startMain();
    // With the limit at 0, a count of 5 still opens TimeWarpActivity, and the count stays at 5.
    PageMultiDexApplication.getPrefManager().setCreateCount(5);
    activity.findViewById(R.id.btn_create).performClick();
    assertEquals(TimeWarpActivity.class, nextStarted());
    assertEquals(5, PageMultiDexApplication.getPrefManager().getCreateCount());
  }

  /** An Application whose remote config says splash case 2 with the Halloween style. */
  public static class SplashCase2App extends PageMultiDexApplication {
    @Override
    public void onCreate() {
      try {
        File source = File.createTempFile("remote", ".json");
        // The outer JSON maps the key to a string that itself holds JSON, hence the double
        // escaping.
        Files.write(source.toPath(), ("{\"BIG_SUBSCRIPTION_SPLASH_CASE\":\"{\\\"case\\\":2,"
            + "\\\"subscription_style\\\":\\\"sub_splash_halloween\\\"}\"}").getBytes(StandardCharsets.UTF_8));
        // Set only for the duration of super.onCreate; the finally block clears it even when
        // onCreate throws, so Applications in later tests do not read this file.
        System.setProperty("remote_config.source", source.getPath());
        super.onCreate();
      } catch (java.io.IOException e) {
        throw new IllegalStateException(e);
      } finally {
        System.clearProperty("remote_config.source");
      }
    }
  }

  @Test
  @Config(application = SplashCase2App.class)
  public void splashCase2SendsANonVipToTheOfferScreenOnCreate() {
    startMain();
    // Starting the main screen is enough; no click is needed for case 2 to open the Halloween
    // offer.
    assertEquals(SubSplashHalloweenActivity.class, nextStarted());
  }

  @Test
  public void backShowsTheExitDialogToANonVip() {
    MainActivity activity = startMain();
    // Called directly on the activity, which stays in front, so the dialog is the only effect.
    activity.onBackPressed();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog instanceof ExitAppDialog);
    assertTrue(dialog.isShowing());
    assertNull(nextStarted());
  }
}
