/*
 * Drives the subscription offer screens and the billing path under Robolectric. Each screen is
 * opened with setup(), and the main looper is idled so that the billing client connects and loads
 * SKU details. Button clicks launch billing flows. BillingClient's static helpers record launched
 * SKUs and complete or reset purchases, and FirebaseFunctions records token registrations. Tests
 * then read the application's static fields and TimeWarpPrefs to check VIP state, attempt
 * counters, stored prices and discount end times, and read started intents to check navigation.
 * Static state shared across tests is restored after each one.
 */
package com.calbedor.timewarpscanfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import ads.manager.TimeWarpPrefs;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.calbedor.timewarpscanfilter.ui.activity.MainActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SplashActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SubSplashBlackFridayActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SubSplashCustomActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SubSplashHalloweenActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SubSplashNewYearActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SubSplashXmasActivity;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.functions.FirebaseFunctions;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The subscription offer screens and billing, through the billing and registration
 * stand-ins.
 */
public class OfferScreensTest extends AppTestBase {

  @After
  public void resetPurchaseFrom() {
    // Restores the default that the other tests assume; one test sets notification_page, and
    // static fields outlive a single test.
    PageMultiDexApplication.LOG_EVENT_PURCHASE_FROM = "splash_page";
  }

  private static TimeWarpPrefs prefs() {
    return PageMultiDexApplication.getPrefManager();
  }

  /** Opens the screen and lets the billing client connect and load the SKU details. */
  private static <T extends Activity> T open(Class<T> screen) {
    T activity = Robolectric.buildActivity(screen).setup().get();
    // Idling runs the posted billing callbacks, so SKU details are loaded before any click.
    idle();
    return activity;
  }

  private static void click(Activity activity, int id) {
    activity.findViewById(id).performClick();
    // Idles after the click, so handlers posted by it, such as the flow launch, run before the
    // assertions.
    idle();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  // Custom: a button launches a flow for its SKU, counts one attempt; the stand-in answers unpaid.
  @Test
  public void customWeeklyButtonLaunchesItsFlowAndCountsOneAttempt() {
    SubSplashCustomActivity screen = open(SubSplashCustomActivity.class);

    click(screen, R.id.btnWeekly);

    // Exactly one flow, for the weekly splash SKU; CURRENT_SKU also names that SKU.
    assertEquals(Collections.singletonList(PageMultiDexApplication.BIG_WEEKLY_SPLASH_SKU), BillingClient.getLaunchedSkus());
    assertEquals(PageMultiDexApplication.BIG_WEEKLY_SPLASH_SKU, PageMultiDexApplication.CURRENT_SKU);
    // The weekly counter rises to 1 and the monthly counter stays at 0, so each button counts only
    // its own SKU.
    assertEquals(1, prefs().getWeeklySplashAttempts());
    assertEquals(0, prefs().getMonthlySplashAttempts());
    assertFalse(PageMultiDexApplication.isVipMember());
    // No purchase completes, so no token is registered and no screen is started.
    assertTrue(FirebaseFunctions.getRegistrations().isEmpty());
    assertEquals(null, shadowOf(screen).getNextStartedActivity());
  }

  // Halloween: a purchase the test completes makes the user VIP, is registered, and opens Main.
  @Test
  public void halloweenCompletedPurchaseMakesVipRegistersAndOpensMain() throws Exception {
    SubSplashHalloweenActivity screen = open(SubSplashHalloweenActivity.class);
    click(screen, R.id.btnMonthly);

    // Completes the pending monthly flow and returns the purchase, whose token must then be
    // registered.
    Purchase purchase = BillingClient.completePurchase(PageMultiDexApplication.BIG_MONTHLY_SPLASH_SKU);
    idle();

    assertTrue(PageMultiDexApplication.isVipMember());
    assertEquals(app().getString(R.string.purchase_success), ShadowToast.getTextOfLatestToast());
    Intent next = shadowOf(screen).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    // Registration is awaited off the main looper, so this polls up to 100 times at 20 ms, about 2
    // s, before comparing.
    for (int i = 0; i < 100 && FirebaseFunctions.getRegistrations().isEmpty(); i++) {
      Thread.sleep(20);
    }
    // Exactly one entry, mapping the purchase token to the monthly SKU.
    assertEquals(Collections.singletonMap(purchase.getPurchaseToken(), PageMultiDexApplication.BIG_MONTHLY_SPLASH_SKU),
        FirebaseFunctions.getRegistrations());
  }

  // New Year: after a pause without a stop (the billing dialog), a purchase opens Main once.
  @Test
  public void newYearPausedAndResumedOpensMainOnceOnAPurchase() {
    ActivityController<SubSplashNewYearActivity> controller = Robolectric.buildActivity(SubSplashNewYearActivity.class).setup();
    idle();
    // A pause and resume without a stop is how a billing dialog over the screen looks to the
    // activity. The later purchase must still open Main exactly once, so the second
    // getNextStartedActivity must be null.
    controller.pause().resume();
    click(controller.get(), R.id.btnMonthly);
    BillingClient.completePurchase(PageMultiDexApplication.BIG_MONTHLY_SPLASH_SKU);
    idle();
    assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    assertNull(shadowOf(controller.get()).getNextStartedActivity());
  }

  // Each offer screen with a video releases its player, and the player's thread ends, when closed.
  @Test
  public void eachOfferScreenReleasesItsPlayerWhenDestroyed() throws Exception {
    for (Class<? extends Activity> screen : List.of(SubSplashCustomActivity.class, SubSplashHalloweenActivity.class,
        SubSplashXmasActivity.class, SubSplashNewYearActivity.class)) {
      ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
      idle();
      // The player is taken from the PlayerView; the thread behind its playback looper is the one
      // that must end.
      ExoPlayer player = (ExoPlayer) ((PlayerView) controller.get().findViewById(R.id.videoView)).getPlayer();
      Thread playback = player.getPlaybackLooper().getThread();
      controller.pause().stop().destroy();
      // Waits up to 2 s for that thread to end; the screen's simple name labels any failure.
      playback.join(2000);
      assertFalse(screen.getSimpleName(), playback.isAlive());
    }
  }

  /** The next start from the launcher, with new billing clients: the screen the splash opens within the time. */
  private static Intent nextStartOpensWithin(long millis) throws Exception {
    // Drains every earlier recorded start, so only starts made after the splash is launched are
    // returned.
    while (shadowOf(app()).getNextStartedActivity() != null) { }
    // Called before the splash is built, so the new start runs with new billing clients.
    newBillingClients();
    Robolectric.buildActivity(SplashActivity.class).setup();
    return nextScreenWithin(millis);
  }

  // A subscription the store still reports keeps the user VIP on the next start, which goes to
  // Main at the 4 s VIP timer; a start where the store owns nothing leaves the user non-VIP.
  @Test
  public void anOwnedSubscriptionKeepsVipOnTheNextStartAndNothingOwnedDoesNot() throws Exception {
    SubSplashHalloweenActivity screen = open(SubSplashHalloweenActivity.class);
    click(screen, R.id.btnWeekly);
    BillingClient.completePurchase(PageMultiDexApplication.BIG_WEEKLY_SPLASH_SKU);
    idle();

    // 4200 ms covers the 4 s VIP timer with 200 ms to spare.
    Intent next = nextStartOpensWithin(4200);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(PageMultiDexApplication.isVipMember());

    // Now the store owns nothing, so the next start must clear VIP.
    BillingClient.reset();
    nextStartOpensWithin(4200);
    assertFalse(PageMultiDexApplication.isVipMember());
  }

  // An owned lifetime product is saved as bought (the splash reads it as VIP) on the next start.
  @Test
  public void anOwnedLifetimeProductIsSavedAsBought() throws Exception {
    nextStartOpensWithin(0);
    idle();
    // The lifetime SKU's details come from the application's in-app billing lifecycle, loaded by
    // the start just made.
    SkuDetails lifetime = ((PageMultiDexApplication) app()).getBillingInAppClientLifecycle()
        .skusWithSkuDetails.getValue().get(PageMultiDexApplication.BIG_LIFETIME_SPLASH_SKU);
    // A separate client with a no-op listener makes the purchase; it is not saved as bought until
    // the next start reads what the store owns.
    BillingClient store = BillingClient.newBuilder(app()).setListener((result, purchases) -> { }).build();
    store.startConnection(new BillingClientStateListener() {
      @Override
      public void onBillingSetupFinished(BillingResult billingResult) {
      }

      @Override
      public void onBillingServiceDisconnected() {
      }
    });
    // A null activity is passed; only the SKU details are used by this launch.
    store.launchBillingFlow(null, BillingFlowParams.newBuilder().setSkuDetails(lifetime).build());
    BillingClient.completePurchase(lifetime.getSku());
    idle();
    assertFalse(prefs().isVipSaved());

    nextStartOpensWithin(0);
    idle();
    assertTrue(prefs().isVipSaved());
  }

  // Black Friday: a past end time is replaced by one a day ahead, and the countdown shows HH:mm:ss.
  @Test
  public void blackFridayCountdownResetsAPastEndTimeAndFormats() {
    long before = System.currentTimeMillis();
    // An end time one second in the past, which the screen must replace.
    prefs().setDiscountEndTime(before - 1000);

    SubSplashBlackFridayActivity screen = open(SubSplashBlackFridayActivity.class);
    // 2 s of looper time lets the countdown tick and fill its text.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

    long day = 24 * 60 * 60 * 1000L;
    long end = prefs().getDiscountEndTime();
    // The new end must be one day after a moment between before and now: with before = T, it lies
    // between T + 86_400_000 and now + 86_400_000.
    assertTrue("end " + end, end >= before + day && end <= System.currentTimeMillis() + day);
    // Just under 24 h remain, so the hours read 20 to 23, with two digits each for minutes and
    // seconds.
    assertTrue(text(screen, R.id.tvCountDownDiscount), text(screen, R.id.tvCountDownDiscount).matches("2[0-3]:[0-5]\\d:[0-5]\\d"));
  }

  // Black Friday: a stored end time still ahead is kept, and the button buys the offer's SKU.
  @Test
  public void blackFridayKeepsAFutureEndTimeAndBuysTheOfferSku() {
    // 2 h 30 s ahead; after 1 s the display still starts with "02:00:", which shows the stored
    // value was kept.
    long end = System.currentTimeMillis() + 2 * 60 * 60 * 1000L + 30 * 1000L;
    prefs().setDiscountEndTime(end);

    SubSplashBlackFridayActivity screen = open(SubSplashBlackFridayActivity.class);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(end, prefs().getDiscountEndTime());
    assertTrue(text(screen, R.id.tvCountDownDiscount), text(screen, R.id.tvCountDownDiscount).startsWith("02:00:"));

    click(screen, R.id.btnContinue);
    assertEquals(Collections.singletonList(PageMultiDexApplication.BIG_FREE_TRIAL_OFFER_SKU), BillingClient.getLaunchedSkus());
    // The continue button also counts one free-trial offer attempt.
    assertEquals(1, prefs().getFreeTrialOfferAttempts());
  }

  // New Year: the stored prices are shown (policy with the price in place of ####), and
  // BillingClientLifecycle then writes the store's prices into the prefs.
  @Test
  public void newYearShowsTheStoredPricesAndBillingStoresTheStorePrices() {
    // Prices are stored before opening; the screen must show these and not the store's.
    prefs().setWeeklySplashSkuPrice("$1.11");
    prefs().setMonthlySplashSkuPrice("$2.22");
    prefs().setFreeTrialSplashSkuPrice("$3.33");

    SubSplashNewYearActivity screen = open(SubSplashNewYearActivity.class);

    assertEquals("$1.11", text(screen, R.id.tvButtonWeeklyPrice));
    assertEquals("$2.22", text(screen, R.id.tvButtonMonthlyPrice));
    // The free-trial text embeds the stored $3.33.
    assertEquals("3 days free, then $3.33/week", text(screen, R.id.tvButtonFreeTrialDesc));
    assertTrue(text(screen, R.id.tvPolicyDesc).startsWith("Try it free for 3 days, then $3.33/week."));
    // After loading, the store's prices have overwritten the stored ones: $4.99, $9.99 and $19.99.
    assertEquals("$4.99", prefs().getWeeklyPrice());
    assertEquals("$9.99", prefs().getMonthlyPrice());
    assertEquals("$19.99", prefs().getFreeTrialPrice());
  }

  // Xmas: opened from a notification, Close goes to Main.
  @Test
  public void xmasCloseFromANotificationOpensMain() {
    // Marks the screen as opened from a notification, which makes Close go to Main.
    PageMultiDexApplication.LOG_EVENT_PURCHASE_FROM = "notification_page";
    SubSplashXmasActivity screen = open(SubSplashXmasActivity.class);

    click(screen, R.id.btnClose);

    assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
  }

  // Close otherwise exits the page; Back does nothing while the offer-showing flag is set.
  @Test
  public void closeExitsThePageAndBackIsIgnoredWhileTheOfferFlagIsSet() {
    // Sets the offer-showing flag under which Back must be ignored.
    prefs().setSplashVisible(true);
    SubSplashCustomActivity screen = open(SubSplashCustomActivity.class);
    screen.onBackPressed();
    idle();
    assertFalse(screen.isFinishing());

    click(screen, R.id.btnClose);
    assertTrue(screen.isFinishing());
    // In the default case, Close finishes the screen without starting another.
    assertEquals(null, shadowOf(screen).getNextStartedActivity());
  }
}
