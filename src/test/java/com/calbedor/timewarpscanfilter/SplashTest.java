/*
 * Tests SplashActivity's routes, with each timed step driven by moving the main looper's clock
 * forward. A test then checks which screen was started within a given span, through
 * nextScreenWithin or the started-activity queue. The remote-config rule applies the case named by
 * a test's RemoteConfigSource annotation before the lazily created Application starts. Tests
 * without the annotation run the default case. restoreStatics resets the purchase-source static
 * that the notification route changes.
 */
package com.calbedor.timewarpscanfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.calbedor.timewarpscanfilter.ui.activity.GuildLineActivity;
import com.calbedor.timewarpscanfilter.ui.activity.MainActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SplashActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SubSplashBlackFridayActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SubSplashCustomActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SubSplashHalloweenActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SubSplashNewYearActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SubSplashXmasActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

/**
 * The splash routes: SplashActivity (the launcher) started with the manifest's Application,
 * its countdown run on the main looper. The Application is made lazily, so the remote-config
 * source a test names is in place before it starts.
 */
@LazyApplication(LazyLoad.ON)
public class SplashTest extends AppTestBase {

  /**
   * Reads the RemoteConfigSource annotation of the running test, so its JSON is what the app sees
   * when it starts.
   */
  @Rule
  public final TestRule remoteConfigSource = AppStartRulesTest.remoteConfigSourceRule();

  @After
  public void restoreStatics() {
    // This static outlives a test. The notification test sets it to notification_page, and
    // resetting it here keeps later tests from inheriting that value.
    PageMultiDexApplication.LOG_EVENT_PURCHASE_FROM = "splash_page";
  }

  private static SplashActivity startSplash(Intent intent) {
    return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
  }

  private static void runFor(long millis) {
    // Advances the main looper's clock by millis and runs every task that falls due on the way.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /**
   * Fails with a message when nothing was started; otherwise compares the started component's
   * class name.
   */
  private static void assertOpens(Class<? extends Activity> screen, Intent next) {
    assertNotNull("no screen was started", next);
    assertEquals(screen.getName(), next.getComponent().getClassName());
  }

  @Test
  public void statusTextStepsThroughItsThreeStrings() {
    SplashActivity splash = startSplash(null);

    // The steps are cumulative: loading_apps shows at 1.5 s, initializing_ad_system at 2.5 s and
    // checking_otp_status at 3.5 s.
    runFor(1500);
    assertEquals(app().getString(R.string.loading_apps), splash.binding.tvSplash.getText().toString());
    runFor(1000);
    assertEquals(app().getString(R.string.initializing_ad_system), splash.binding.tvSplash.getText().toString());
    runFor(1000);
    assertEquals(app().getString(R.string.checking_otp_status), splash.binding.tvSplash.getText().toString());
  }

  @Test
  public void vipGoesToMainAfterFourSeconds() {
    // Both the lifetime purchase flag and the VIP flag are set, so the splash takes the VIP route.
    PageMultiDexApplication.getPrefManager().setBoughtLifetime(true);
    PageMultiDexApplication.setVipMember(true);
    startSplash(null);

    // Nothing by 3.9 s and MainActivity within the next 0.2 s, which pins the VIP route to about
    // four seconds.
    assertNull(nextScreenWithin(3900));
    assertOpens(MainActivity.class, nextScreenWithin(200));
  }

  @Test
  public void getStartedOpensTheGuideOnTheFirstLaunch() {
    SplashActivity splash = startSplash(null);
    // Case 3 (the default) routes nowhere by itself.
    assertNull(nextScreenWithin(10500));
    assertEquals(View.VISIBLE, splash.binding.btnGetStarted.getVisibility());

    splash.binding.btnGetStarted.performClick();

    assertOpens(GuildLineActivity.class, shadowOf(app()).getNextStartedActivity());
    // Clicking Get Started on the first launch also clears the first-launch flag, so later
    // launches take the interstitial route.
    assertFalse(PageMultiDexApplication.getPrefManager().isFirstLaunch());
  }

  @Test
  public void getStartedLaterShowsAnInterstitialThenMain() {
    PageMultiDexApplication.getPrefManager().setFirstLaunch(false);
    SplashActivity splash = startSplash(null);
    // The countdown runs for 3.5 s, past its last text step, before the button is clicked.
    runFor(3500);

    splash.binding.btnGetStarted.performClick();
    idle();
    Dialog ad = ShadowDialog.getLatestDialog();
    assertTrue("the interstitial shows", ad != null && ad.isShowing());
    // While the interstitial dialog is showing, no screen has been started; dismissing it leads to
    // MainActivity.
    assertNull(shadowOf(app()).getNextStartedActivity());

    ad.dismiss();
    assertOpens(MainActivity.class, nextScreenWithin(100));
  }

  @Test
  public void notificationOpensTheMatchingOfferScreen() {
    // Styles and screens pair by index. An unknown style and a null style both go to the custom
    // offer screen.
    String[] styles = {"sub_splash_halloween", "sub_splash_christmas", "sub_splash_new_year",
        "sub_splash_tw_black_friday", "sub_splash_other", null};
    Class<?>[] screens = {SubSplashHalloweenActivity.class, SubSplashXmasActivity.class,
        SubSplashNewYearActivity.class, SubSplashBlackFridayActivity.class, SubSplashCustomActivity.class,
        SubSplashCustomActivity.class};
    for (int i = 0; i < styles.length; i++) {
      Intent intent = new Intent().putExtra("notification_subs", true).putExtra("subscription_style", styles[i]);
      SplashActivity splash = startSplash(intent);
      Intent next = nextScreenWithin(2000);
      assertNotNull(styles[i], next);
      assertEquals(styles[i], screens[i].getName(), next.getComponent().getClassName());
      // Each splash is finished before the next style is tried.
      splash.finish();
    }
    // The notification route sets the purchase source to notification_page.
    assertEquals("notification_page", PageMultiDexApplication.LOG_EVENT_PURCHASE_FROM);
  }

  @Test
  @AppStartRulesTest.RemoteConfigSource("{'BIG_SUBSCRIPTION_SPLASH_CASE':{'case':2}}")
  public void caseTwoWithThePendingFlagGoesStraightToMainOnce() {
    // Case 2 with the pending flag opens MainActivity within 2 s and clears the flag, so this
    // happens only once.
    PageMultiDexApplication.getPrefManager().setSplashSubscriptionPending(true);
    startSplash(null);

    assertOpens(MainActivity.class, nextScreenWithin(2000));
    assertFalse(PageMultiDexApplication.getPrefManager().isSplashSubscriptionPending());
  }

  @Test
  @AppStartRulesTest.RemoteConfigSource("{'BIG_SUBSCRIPTION_SPLASH_CASE':{'case':1}}")
  public void anAvailableAppOpenAdShowsFirstThenMain() {
    startSplash(null);

    Dialog ad = null;
    // Polls in 100 ms steps for up to 6 s and stops at the first dialog that appears.
    for (int t = 0; t < 6000 && ad == null; t += 100) {
      runFor(100);
      ad = ShadowDialog.getLatestDialog();
    }
    assertTrue("the app-open ad shows", ad != null && ad.isShowing());
    assertNull(shadowOf(app()).getNextStartedActivity());

    ad.dismiss();
    assertOpens(MainActivity.class, nextScreenWithin(100));
    // Showing the app-open ad adds one to the stored count.
    assertEquals(1, PageMultiDexApplication.getPrefManager().getCountShowOpenAds());
  }
}
