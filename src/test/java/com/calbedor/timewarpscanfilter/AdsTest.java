/*
 * Robolectric tests of ad behaviour across the screens. Each test drives real activities or
 * AdManager and PageMultiDexApplication calls, runs posted work with idle(), and then checks shown
 * dialogs, started screens, view contents and the ad events logged to FirebaseAnalytics. Static
 * state in PageMultiDexApplication and AdManager lives across tests, so the open-ads limit and the
 * open-ads flag are put back after each one. The ad being shown is found as the latest
 * ShadowDialog.
 */
package com.calbedor.timewarpscanfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import ads.manager.AdManager;
import com.calbedor.timewarpscanfilter.help.AppOpenManager;
import com.calbedor.timewarpscanfilter.ui.activity.GuildLineActivity;
import com.calbedor.timewarpscanfilter.ui.activity.MainActivity;
import com.calbedor.timewarpscanfilter.ui.activity.PreviewActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SaveActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import androidx.core.content.FileProvider;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Ads across the screens, through the AdMob stand-in: AdManager's interstitial and
 * native ads, and help.AppOpenManager.
 */
public class AdsTest extends AppTestBase {
  /**
   * Captured when the class loads, before any test changes it, so restoreStatics can put the limit
   * back.
   */
  private static final long OPEN_ADS_LIMIT = PageMultiDexApplication.BIG_OPEN_ADS_LIMIT;

  /** FileProvider keeps the roots of the first app it served; each test has new folders. */

  @After
  public void restoreStatics() {
    // The app-open test lowers the limit to 1; without this reset the next test would start with
    // that value.
    PageMultiDexApplication.BIG_OPEN_ADS_LIMIT = OPEN_ADS_LIMIT;
    // A showing interstitial turns open ads off, so a test that ends mid-show would otherwise
    // leave them off for the next one.
    PageMultiDexApplication.setOpenAds(true);
  }

  /** "event:format:status" of each ad event logged through AnalyticsLogger, oldest first. */
  private static List<String> adEvents() {
    List<String> events = new ArrayList<>();
    for (FirebaseAnalytics.Event e : FirebaseAnalytics.getInstance(app()).getLoggedEvents()) {
      // Keeps only these four event names. The status is appended only when present, so a load
      // reads ad_load:interstitial:success while an impression reads ad_impression:interstitial. A
      // paid event with no ad_format prints as ad_paid:null.
      if (List.of("ad_request", "ad_load", "ad_impression", "ad_paid").contains(e.name)) {
        String status = e.params.getString("status");
        events.add(e.name + ":" + e.params.getString("ad_format") + (status == null ? "" : ":" + status));
      }
    }
    return events;
  }

  private static String startedScreen(Activity activity) {
    Intent next = shadowOf(activity).getNextStartedActivity();
    // Each call takes the intent off the shadow's queue, so a later call sees only screens started
    // since. Null means navigation is still waiting on an ad.
    return next == null ? null : next.getComponent().getClassName();
  }

  /** SaveActivity with a saved clip, as the Preview screen opens it (the clip lies in the app's
   *  files: under Robolectric the DCIM folder is outside the external-storage root). */
  private static SaveActivity openSave() throws Exception {
    File clip = new File(app().getFilesDir(), "TimeWarp_ad.mp4");
    // Sixteen zero bytes are enough for the file to exist, and no test here plays it.
    Files.write(clip.toPath(), new byte[16]);
    Intent intent = new Intent(app(), SaveActivity.class)
        .putExtra(PreviewActivity.FILE_SAVE_PATH, clip.getPath()).putExtra(PreviewActivity.MODEL_TYPE, 301);
    // setup() runs create, start, resume and visible; the following idle() then runs the ad work
    // the screen posted.
    SaveActivity save = Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
    idle();
    return save;
  }

  // The guide's last step shows the loaded interstitial, then goes to Main when it is closed; a
  // second press inside BIG_INTERSTITIAL_FREQUENCY shows nothing and goes straight on.
  @Test
  public void interstitialShownThenASecondShowInsideTheWindowGoesStraightOn() {
    // Runs the ad SDK initialisation posted at app start, so isInitialized holds.
    idle();
    assertTrue(AdManager.getInstance().isInitialized());
    // Preloads the interstitial so that the guide's button has an ad to show.
    AdManager.getInstance().loadInterstitialAd(PageMultiDexApplication.BIG_INTERSTITIAL_ADS_ID, true);
    idle();
    GuildLineActivity guide = Robolectric.buildActivity(GuildLineActivity.class).setup().get();
    // Skipping brings the guide to its last step, whose btn_start4 triggers the ad.
    guide.findViewById(R.id.tv_skip).performClick();

    guide.findViewById(R.id.btn_start4).performClick();
    // The interstitial shows as a Dialog, so the latest dialog is the ad itself.
    Dialog ad = ShadowDialog.getLatestDialog();
    assertTrue(ad != null && ad.isShowing());
    idle();
    assertNull("Main waits for the ad", startedScreen(guide));
    // Open ads are switched off while the interstitial shows and switched back on once it is
    // dismissed.
    assertFalse(PageMultiDexApplication.isOpenAds());
    ad.dismiss();
    idle();
    assertEquals(MainActivity.class.getName(), startedScreen(guide));
    // Dismissal both starts Main and requests a new interstitial, which is why the events end with
    // a second request and load.
    assertTrue("reloaded after the dismissal", AdManager.getInstance().hasInterstitialAd());
    assertTrue(PageMultiDexApplication.isOpenAds());

    // This press falls inside BIG_INTERSTITIAL_FREQUENCY of the first show. No dialog opens, so
    // the latest dialog is still the first ad.
    guide.findViewById(R.id.btn_start4).performClick();
    assertEquals(MainActivity.class.getName(), startedScreen(guide));
    assertEquals(ad, ShadowDialog.getLatestDialog());
    assertEquals(List.of("ad_request:interstitial", "ad_load:interstitial:success", "ad_impression:interstitial",
        "ad_paid:null", "ad_request:interstitial", "ad_load:interstitial:success"), adEvents());
  }

  // A call while a requested load is pending goes on at once; an ad that fails to show lets the
  // caller go on, and the next call loads a new ad instead of waiting out the window.
  @Test
  public void aPendingLoadOrAFailedShowLetsTheCallerGoOnAndTheNextCallLoadsAnew() {
    idle();
    GuildLineActivity guide = Robolectric.buildActivity(GuildLineActivity.class).setup().get();
    // A one-element array lets the anonymous callback count calls.
    final int[] finished = {0};
    AdManager.InterstitialCallback callback = new AdManager.InterstitialCallback() {
      @Override public void onAdImpression() { }
      @Override public void onAdFinished() { finished[0]++; }
      @Override public void onAdClosed() { }
    };
    // No ad is loaded yet. The first call starts a load and finishes at once, and the second, made
    // while that load is pending, also finishes at once, so the count is 2 before idle.
    AdManager.getInstance().showInterstitialAd(callback, guide);
    AdManager.getInstance().showInterstitialAd(callback, guide);
    assertEquals(2, finished[0]);
    idle();
    assertTrue(AdManager.getInstance().hasInterstitialAd());

    // The show on a finished activity fails, but onAdFinished still runs, bringing the count to 3.
    guide.finish();
    AdManager.getInstance().showInterstitialAd(callback, guide);
    idle();
    assertEquals(3, finished[0]);
    // This call is not held back by the window. Because the previous show failed, it loads a new
    // ad, which gives the second request and load in the events, and it still finishes, bringing
    // the count to 4.
    AdManager.getInstance().showInterstitialAd(callback, guide);
    idle();
    assertEquals(4, finished[0]);
    // No impression is logged, since no ad was ever shown in this test.
    assertEquals(List.of("ad_request:interstitial", "ad_load:interstitial:success", "ad_request:interstitial",
        "ad_load:interstitial:success"), adEvents());
  }

  // A failed interstitial load is retried once; a second failure ends it.
  @Test
  public void aFailedInterstitialLoadIsRetriedOnce() {
    idle();
    // One forced failure makes the first attempt log an error; the single retry then succeeds.
    MobileAds.failNextLoads(1);
    AdManager.getInstance().loadInterstitialAd(PageMultiDexApplication.BIG_INTERSTITIAL_ADS_ID, true);
    idle();
    assertTrue(AdManager.getInstance().hasInterstitialAd());
    assertEquals(List.of("ad_request:interstitial", "ad_load:interstitial:error", "ad_request:interstitial",
        "ad_load:interstitial:success"), adEvents());

    // Clears the ad loaded above so hasInterstitialAd reflects only the next load.
    AdManager.getInstance().interstitialAd = null;
    // Two failures cover the attempt and its one retry. The four new events bring the total to 8,
    // and the last one is an error.
    MobileAds.failNextLoads(2);
    AdManager.getInstance().loadInterstitialAd(PageMultiDexApplication.BIG_INTERSTITIAL_ADS_ID, true);
    idle();
    assertFalse(AdManager.getInstance().hasInterstitialAd());
    assertEquals(8, adEvents().size());
    assertEquals("ad_load:interstitial:error", adEvents().get(7));
  }

  // The Save screen renders a live native ad into its medium template.
  @Test
  public void aNativeAdFillsTheHeadlineBodyAndCallToActionOfTheTemplate() throws Exception {
    idle();
    // openSave has already idled, so the native ad is loaded and placed.
    SaveActivity save = openSave();

    View card = save.findViewById(R.id.nativeAdsLayout);
    assertEquals(View.VISIBLE, card.getVisibility());
    // The loading shimmer is hidden once the ad is in place.
    assertEquals(View.GONE, card.findViewById(R.id.shimmer_container).getVisibility());
    ViewGroup placeholder = card.findViewById(R.id.ad_placeholder);
    assertEquals(1, placeholder.getChildCount());
    NativeAdView adView = (NativeAdView) placeholder.getChildAt(0);
    // The expected headline is built from BIG_NATIVE_ADS_MINE_ID, so this also checks which ad
    // unit the Save screen requests.
    assertEquals("Test Ad: " + PageMultiDexApplication.BIG_NATIVE_ADS_MINE_ID,
        ((TextView) adView.findViewById(R.id.ad_headline)).getText().toString());
    assertEquals(AdManager.getInstance().nativeAd.getBody(), ((TextView) adView.findViewById(R.id.ad_body)).getText().toString());
    assertEquals("Install", ((TextView) adView.findViewById(R.id.ad_call_to_action)).getText().toString());
    // The template must register its headline view with NativeAdView, not only fill in its text.
    assertEquals(adView.getHeadlineView(), adView.findViewById(R.id.ad_headline));

    // A second screen's ad replaces the first, which is destroyed.
    com.google.android.gms.ads.nativead.NativeAd first = AdManager.getInstance().nativeAd;
    openSave();
    // The second screen's ad replaces AdManager.nativeAd, and the first ad's headline is gone once
    // it is destroyed.
    assertTrue(first != AdManager.getInstance().nativeAd);
    assertNull(first.getHeadline());
  }

  // A VIP sees no ad: the Save screen hides its ad card and requests nothing.
  @Test
  public void noAdIsLoadedForAVip() throws Exception {
    idle();
    // Set before the screen opens, so the Save screen decides on ads with the VIP flag already on.
    PageMultiDexApplication.setVipMember(true);

    SaveActivity save = openSave();

    assertFalse(PageMultiDexApplication.isShowAds());
    assertEquals(View.GONE, save.findViewById(R.id.nativeAdsLayout).getVisibility());
    assertEquals(0, ((ViewGroup) save.findViewById(R.id.ad_placeholder)).getChildCount());
    // An empty list shows that no request was even made, not only that nothing was shown.
    assertEquals(new ArrayList<String>(), adEvents());
  }

  // The app-open ad is shown once over the screen in front, then the callback runs; at the
  // daily limit the callback runs at once.
  @Test
  public void theAppOpenAdIsShownOnceThenTheCallback() {
    idle();
    // A limit of 1 lets the first show reach the limit, so the second call is refused.
    PageMultiDexApplication.BIG_OPEN_ADS_LIMIT = 1;
    // Puts an activity in front for the app-open ad to show over.
    Robolectric.buildActivity(GuildLineActivity.class).setup();
    PageMultiDexApplication.fetchAd();
    idle();
    assertTrue(PageMultiDexApplication.isAdAvailable());
    final int[] finished = {0};
    AppOpenManager.AdFinishCallback callback = () -> finished[0]++;

    // The callback waits for the dismissal, so the count stays 0 while the ad is up.
    PageMultiDexApplication.showAdIfAvailable(callback);
    Dialog ad = ShadowDialog.getLatestDialog();
    assertTrue(ad != null && ad.isShowing());
    idle();
    assertEquals(0, finished[0]);
    // The show is counted in prefs as it happens, reaching the limit of 1.
    assertEquals(1, PageMultiDexApplication.getPrefManager().getCountShowOpenAds());
    ad.dismiss();
    idle();
    assertEquals(1, finished[0]);

    // A replacement ad is loaded after dismissal, so the next call is skipped because of the
    // limit, not because no ad is available.
    assertTrue("a new ad is loaded", PageMultiDexApplication.isAdAvailable());
    PageMultiDexApplication.showAdIfAvailable(callback);
    assertEquals(2, finished[0]);
    // No new dialog opened; the latest is still the first ad.
    assertEquals(ad, ShadowDialog.getLatestDialog());
  }
}
