/*
 * Wraps the Google Mobile Ads SDK in one shared AdManager that loads and shows banner,
 * interstitial, rewarded and native ads, and logs each request, result, impression and paid event
 * through AnalyticsLogger. init must run first: it stores the application context that
 * interstitial loads use, and it sets initialized once the SDK reports completion. Native ads are
 * kept in two cache slots, nativeAd and secondaryNativeAd. The preload methods and the listener
 * classes fill these slots through the static accessors, and loadNativeAd or loadSecondaryNativeAd
 * render a cached ad directly when Remote Config's BIG_NATIVE_CASE is "preload". Interstitials
 * move through interstitialRequested, interstitialReady and the static lastInterstitialShownTime,
 * which showInterstitialAd reads to decide whether to show an ad, start a load or let the caller
 * continue.
 */
package ads.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.calbedor.timewarpscanfilter.PageMultiDexApplication;
import com.calbedor.timewarpscanfilter.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Map;
import java.util.Objects;

/**
 * The constructor is public, so other instances can exist. init stores the context on the instance
 * it is called on, but its completion callback sets initialized on the getInstance singleton.
 */
public class AdManager {
    /**
     * Created lazily by getInstance with a plain null check and no lock.
     */
    public static AdManager instance;

    /**
     * Each id starts from the application's configured value. loadBannerAd and loadInterstitialAd
     * overwrite their id with the argument on every call, and fall back to the configured value
     * when the argument is null or empty.
     */
    public String bannerAdUnitId;
    public String interstitialAdUnitId;
    /**
     * No method here takes a rewarded id argument. loadRewardedAd reads this field and refills it
     * from the configured value only when it is null or empty.
     */
    public String rewardedAdUnitId;
    /**
     * Set only by init. loadInterstitialAd passes it to the SDK, so init has to
     * run before the first interstitial load.
     */
    public Context context;

    /**
     * Assigned by showInterstitialAd just before show and read by the loaded ad's full-screen
     * callbacks, so it points at the caller of the most recent show.
     */
    public InterstitialCallback interstitialCallback;

    /**
     * Holds the loaded interstitial until it is shown, records an impression, fails to show or is
     * dismissed; each of those callbacks sets it back to null, and hasInterstitialAd tests it.
     */
    public InterstitialAd interstitialAd;
    /**
     * Cache for the primary native slot; a newly loaded or preloaded ad destroys the one held here
     * before taking its place. secondaryNativeAd works the same way for the secondary slot.
     */
    public NativeAd nativeAd;
    public NativeAd secondaryNativeAd;
    public RewardedAd rewardedAd;

    /**
     * Set true only from the SDK initialization callback in init; isInitialized and isAdsEnabled
     * both return it.
     */
    public boolean initialized;
    /**
     * True after a successful interstitial load and false after a load or show failure. It stays
     * true through a successful show, so showInterstitialAd then relies on hasInterstitialAd to
     * tell whether an ad is actually present.
     */
    public boolean interstitialReady = false;

    /**
     * Set by showInterstitialAd when it starts a load and cleared by either load callback, so
     * repeated show calls during one pending load start no second request.
     */
    public boolean interstitialRequested = false;

    /**
     * Guards loadRewardedAd against overlapping requests; both load callbacks clear it.
     */
    public boolean rewardedLoading = false;

    /**
     * Wall-clock milliseconds of the last show call, shared by every instance because it is
     * static. It starts at 0, and a show failure resets it to 0.
     */
    public static long lastInterstitialShownTime;

    /**
     * Defaults come from PageMultiDexApplication's configured ids; nothing is loaded here.
     */
    public AdManager() {
        interstitialAdUnitId = PageMultiDexApplication.BIG_INTERSTITIAL_ADS_ID;
        rewardedAdUnitId = PageMultiDexApplication.BIG_REWARDED_ADS_ID;
        bannerAdUnitId = PageMultiDexApplication.BIG_BANNER_ADS_ID;
    }

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Shows the full template when ads are enabled and the network is available, and otherwise
     * hides loadFrameLayout. loadFrameLayout must be non-null here because it is used directly,
     * although loadNativeAd itself accepts null.
     */
    public void showNativeAd(final Activity activity, String adUnitId, final View loadFrameLayout, final View noInternetOfflineFrameLayout) {
        if (PageMultiDexApplication.isShowAds() && MediaUtils.isNetworkAvailable(activity)) {
            loadFrameLayout.setVisibility(View.VISIBLE);
            // The call goes through getInstance, so it reaches the singleton's cache even when
            // this method runs on another instance.
            AdManager.getInstance().loadNativeAd(activity, adUnitId, loadFrameLayout, noInternetOfflineFrameLayout, R.layout.native_admob_ad_full);
        } else {
            loadFrameLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Same gating as showNativeAd, but it fills the secondary slot with the native_admob_dialog template.
     * That layout goes through populateNativeAdBasic, because only the full and medium layouts
     * have their own populate path.
     */
    public void showSecondaryNativeAd(final Activity activity, String adUnitId, int adFormatInt, final View loadFrameLayout, final View noInternetOfflineFrameLayout) {
        if (PageMultiDexApplication.isShowAds() && MediaUtils.isNetworkAvailable(activity)) {
            loadFrameLayout.setVisibility(View.VISIBLE);
            AdManager.getInstance().loadSecondaryNativeAd(activity, adUnitId, loadFrameLayout, noInternetOfflineFrameLayout, R.layout.native_admob_dialog);
        } else {
            loadFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same gating as showNativeAd with the small template, which loadNativeAd renders through
     * populateNativeAdBasic.
     */
    public void showCompactNativeAd(final Activity activity, String adUnitId, final View loadFrameLayout, final View noInternetOfflineFrameLayout) {
        if (PageMultiDexApplication.isShowAds() && MediaUtils.isNetworkAvailable(activity)) {
            loadFrameLayout.setVisibility(View.VISIBLE);
            AdManager.getInstance().loadNativeAd(activity, adUnitId, loadFrameLayout, noInternetOfflineFrameLayout, R.layout.native_admob_ad_small);
        } else {
            loadFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same gating with the medium template, which is rendered through populateNativeAdMedium.
     */
    public void showLargeNativeAd(final Activity activity, String adUnitId, final View loadFrameLayout, final View noInternetOfflineFrameLayout) {
        if (PageMultiDexApplication.isShowAds() && MediaUtils.isNetworkAvailable(activity)) {
            loadFrameLayout.setVisibility(View.VISIBLE);
            AdManager.getInstance().loadNativeAd(activity, adUnitId, loadFrameLayout, noInternetOfflineFrameLayout, R.layout.native_admob_ad_medium);
        } else {
            loadFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds an adaptive banner to banner_container and shows shimmer_container until the load
     * ends. Both views are looked up under parent when it is given, otherwise in the activity.
     */
    public void loadBannerAd(Activity activity, View parent, String adUnitId) {
        // The argument replaces the shared bannerAdUnitId field. The listener below logs that
        // field, so if another banner load starts before this one finishes, both log the id that
        // was set last.
        bannerAdUnitId = adUnitId;
        if (adUnitId == null || adUnitId.equals("")) {
            bannerAdUnitId = PageMultiDexApplication.BIG_BANNER_ADS_ID;
        }

        // The shimmer view is looked up and started outside the try block, so a missing
        // shimmer_container throws to the caller. A missing banner_container fails inside the try
        // at addView and is only printed.
        final ShimmerFrameLayout shimmerFrameLayout = parent != null? parent.findViewById(R.id.shimmer_container) : activity.findViewById(R.id.shimmer_container);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();

        final LinearLayout container = parent != null? parent.findViewById(R.id.banner_container) : activity.findViewById(R.id.banner_container);
        try {
            AnalyticsLogger.logAdRequest(bannerAdUnitId, "banner");

            final AdView adView = new AdView(activity);
            adView.setAdUnitId(bannerAdUnitId);
            // The AdView goes into the container first, then gets its adaptive size; the size has
            // to be set before loadAd sends the request.
            container.addView(adView);

            adView.setAdSize(getAdaptiveBannerSize(activity));

            // The extras bundle is built every time but attached only when the remote banner
            // format setting equals 2; otherwise the request carries no extras.
            Bundle extras = new Bundle();
            extras.putString("collapsible", "bottom");
            AdRequest.Builder builder = new AdRequest.Builder();
            if (PageMultiDexApplication.BIG_REMOTE_BANNER_FORMAT == 2) {
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
            adView.loadAd(builder.build());

            // The listener is attached after loadAd is called. Only onAdLoaded makes the container
            // visible, and both load outcomes stop and hide the shimmer.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Code to be executed when an ad request fails.
                    super.onAdFailedToLoad(adError);
                    // On failure the whole banner container is hidden along with the shimmer, so
                    // the slot takes no space.
                    AnalyticsLogger.logAdLoadResult(bannerAdUnitId, "banner", "error", adError.getMessage());
                    container.setVisibility(View.GONE);

                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAdImpression() {
                    // Code to be executed when an impression is recorded
                    // for an ad.
                    super.onAdImpression();
                    AnalyticsLogger.logAdImpression(bannerAdUnitId, "banner");
                }

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    AnalyticsLogger.logAdLoadResult(bannerAdUnitId, "banner", "success", null);
                    // requireNonNull throws if the loaded ad has no response info. This runs later
                    // in the SDK callback, so the try around the setup does not catch it.
                    ResponseInfo responseInfo = adView.getResponseInfo();
                    Objects.requireNonNull(responseInfo);
                    String responseId = responseInfo.getResponseId();
                    // The response id is saved in preferences under banner_ads_response_id, and
                    // each loaded banner overwrites it.
                    if (responseId != null)
                        PageMultiDexApplication.getPrefManager().putString("banner_ads_response_id", responseId);
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);

                    container.setVisibility(View.VISIBLE);
                    // A paid-event listener is attached on every successful load of this AdView
                    // and replaces the one set before.
                    adView.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(@NonNull AdValue adValue) {
                            // The adapter name is read again from the AdView's response info when
                            // the event fires.
                            AnalyticsLogger.logPaidEvent(String.valueOf(adValue.getValueMicros()), adValue.getCurrencyCode(), String.valueOf(adValue.getPrecisionType()), adView.getAdUnitId(), adView.getResponseInfo().getMediationAdapterClassName());
                        }
                    });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads an interstitial into interstitialAd using the context stored by init.
     * shouldRetry allows one retry on failure, and the retry passes false, so one call tries an id
     * at most twice.
     */
    public void loadInterstitialAd(String adUnitId, final boolean shouldRetry) {
        // The retry below passes the id already resolved here, so a null or empty argument falls
        // back to the configured id on both attempts.
        interstitialAdUnitId = adUnitId;
        if (interstitialAdUnitId == null || interstitialAdUnitId.equals("")) {
            interstitialAdUnitId = PageMultiDexApplication.BIG_INTERSTITIAL_ADS_ID;
        }

        AnalyticsLogger.logAdRequest(interstitialAdUnitId, "interstitial");

        AdRequest adRequest = new AdRequest.Builder().build();
        // context comes from init. The loaded ad is delivered to the callback and is not shown
        // here.
        InterstitialAd.load(context, interstitialAdUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                // The interstitialAd reference will be null until
                // an ad is loaded.

                AnalyticsLogger.logAdLoadResult(interstitialAdUnitId, "interstitial", "success", null);

                // Success marks the ad ready, and the clear of interstitialRequested below lets
                // showInterstitialAd show it or request again later.
                interstitialReady = true;
                AnalyticsLogger.logEvent("count_interstitial_request_success");

                // As in the banner path, the response id is saved to preferences, here under
                // interstitial_ads_response_id.
                String responseId = ad.getResponseInfo().getResponseId();
                if (responseId != null)
                    PageMultiDexApplication.getPrefManager().putString("interstitial_ads_response_id", responseId);

                interstitialRequested = false;
                interstitialAd = ad;

                // The unit id and mediation adapter name are captured now. This way the paid-event
                // listener below does not depend on interstitialAd, which the show callbacks set
                // to null.
                final String adUnitId = interstitialAd.getAdUnitId();
                final String mediationClassName = interstitialAd.getResponseInfo().getMediationAdapterClassName();

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    // setOpenAds is switched on when the ad is dismissed and off when it shows or
                    // records an impression, so it is false between showing and dismissal.
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when full screen content is dismissed.
                        PageMultiDexApplication.setOpenAds(true);

                        // Dismissal clears the ad, starts the next load with one retry, and only
                        // then notifies the caller through onAdClosed. That reload does not touch
                        // interstitialRequested, and interstitialReady keeps its value until the
                        // load ends.
                        interstitialAd = null;

                        // Load the next ad.
                        loadInterstitialAd(PageMultiDexApplication.BIG_INTERSTITIAL_ADS_ID, true);

                        interstitialCallback.onAdClosed();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        PageMultiDexApplication.setOpenAds(false);
                        // Called when full screen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        super.onAdImpression();
                        // The impression is logged under the shared interstitialAdUnitId field,
                        // which a later load may have changed. Paid events use the adUnitId
                        // captured above.
                        AnalyticsLogger.logAdImpression(interstitialAdUnitId, "interstitial");
                        PageMultiDexApplication.setOpenAds(false);
                        interstitialAd = null;

                        interstitialCallback.onAdImpression();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        interstitialAd = null;
                        // Nothing was shown: the next call is outside the window and loads a new
                        // ad, and the caller goes on now.
                        interstitialReady = false;
                        lastInterstitialShownTime = 0;
                        interstitialCallback.onAdFinished();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // Called when a click is recorded for an ad.

                    }
                });

                // Paid events report the unit id and adapter name captured when this ad loaded.
                interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(@NonNull AdValue adValue) {
                        AnalyticsLogger.logPaidEvent(String.valueOf(adValue.getValueMicros()), adValue.getCurrencyCode(), String.valueOf(adValue.getPrecisionType()), adUnitId, mediationClassName);
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Code to be executed when the interstitialAd fails to load.
                AnalyticsLogger.logAdLoadResult(interstitialAdUnitId, "interstitial", "error", loadAdError.getMessage());

                // Failure clears all three pieces of interstitial state. With shouldRetry set, the
                // same resolved id is tried once more with retry off, so a second failure ends the
                // chain.
                interstitialAd = null;
                interstitialRequested = false;
                interstitialReady = false;
                if (shouldRetry) {
                    loadInterstitialAd(interstitialAdUnitId, false);
                }
            }
        });
    }

    /**
     * Shows a native ad in ad_placeholder using layoutId. In BIG_NATIVE_CASE "preload" mode with
     * a cached nativeAd, the cached ad is rendered at once and no request is sent. Otherwise a new
     * ad is requested, and LoadNativeAdListener renders it and replaces the cache. Views are
     * looked up under loadFrameLayout when it is non-null, otherwise in the activity.
     * shimmer_container must exist.
     */
    public void loadNativeAd(final Activity activity, final String adUnitId, final View loadFrameLayout, final View noInternetOfflineFrameLayout, final int layoutId) {
        // The shimmer view must exist under loadFrameLayout or in the activity; a null lookup
        // throws on the next line.
        final ShimmerFrameLayout container = loadFrameLayout != null ? loadFrameLayout.findViewById(R.id.shimmer_container) : activity.findViewById(R.id.shimmer_container);
        container.setVisibility(View.VISIBLE);
        container.startShimmer();

        // A cached ad stays in nativeAd after it is rendered, so later calls in "preload" mode
        // render the same ad again until a load or preload replaces it. With any other
        // BIG_NATIVE_CASE value, a request is sent even when an ad is cached.
        if (nativeAd != null && FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_CASE").equals("preload")) {
            if (loadFrameLayout != null) loadFrameLayout.setVisibility(View.VISIBLE);
            if (noInternetOfflineFrameLayout != null)
                noInternetOfflineFrameLayout.setVisibility(View.GONE);
            container.stopShimmer();
            container.setVisibility(View.GONE);
            // Without ad_placeholder nothing is rendered, yet loadFrameLayout stays visible and
            // the shimmer is already hidden.
            final FrameLayout frameLayout = loadFrameLayout != null ? loadFrameLayout.findViewById(R.id.ad_placeholder) : activity.findViewById(R.id.ad_placeholder);
            if (frameLayout != null) {
                frameLayout.setVisibility(View.VISIBLE);

                // Inflated without a parent, so the layout's root must be a NativeAdView or the
                // cast throws.
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(layoutId, null);
                // Only the full and medium templates have their own populate path. Any other
                // layout, e.g. compact or native_admob_ad, gets populateNativeAdBasic and
                // must contain the views that method looks up.
                if (layoutId == R.layout.native_admob_ad_full) {
                    populateNativeAdFull(nativeAd, adView);
                } else if (layoutId == R.layout.native_admob_ad_medium) {
                    populateNativeAdMedium(nativeAd, adView);
                } else {
                    populateNativeAdBasic(nativeAd, adView);
                }

                // Old children are removed first, so repeated calls replace the previous ad view
                // instead of stacking views.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        } else {
            // Default video options, as in preloadNativeAd; the request carries no extras.
            VideoOptions videoOptions = new VideoOptions.Builder().build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

            AnalyticsLogger.logAdRequest(adUnitId, "native");

            // LoadNativeAdListener caches and renders the ad on success. The AdListener here
            // handles only failure and impressions.
            AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                    .forNativeAd(new LoadNativeAdListener(this, adUnitId, loadFrameLayout, noInternetOfflineFrameLayout, container, activity, layoutId))
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            // Code to be executed when an ad request fails.
                            AnalyticsLogger.logAdLoadResult(adUnitId, "native", "error", adError.getMessage());

                            // Every load error gets the same reaction: the shimmer stops,
                            // loadFrameLayout is hidden and the offline view is shown.
                            container.stopShimmer();
                            container.setVisibility(View.GONE);

                            if (loadFrameLayout != null) loadFrameLayout.setVisibility(View.GONE);
                            if (noInternetOfflineFrameLayout != null)
                                noInternetOfflineFrameLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdImpression() {
                            // Called when an impression is recorded for an ad.
                            super.onAdImpression();
                            AnalyticsLogger.logAdImpression(adUnitId, "native");
                        }
                    })
                    .withNativeAdOptions(adOptions)
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Fills the nativeAd cache through PreloadNativeAdListener without touching any view, so any
     * Context works. loadNativeAd can then render the cached ad when BIG_NATIVE_CASE is "preload".
     */
    public void preloadNativeAd(Context context, String adUnitId) {

        VideoOptions videoOptions = new VideoOptions.Builder().build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        AnalyticsLogger.logAdRequest(adUnitId, "native");

        AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                .forNativeAd(new PreloadNativeAdListener(this, adUnitId))
                .withAdListener(new AdListener() {
                    // A failed preload only logs, and the cache keeps whatever ad it held before.
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Code to be executed when an ad request fails.
                        AnalyticsLogger.logAdLoadResult(adUnitId, "native", "error", adError.getMessage());

                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        super.onAdImpression();
                        AnalyticsLogger.logAdImpression(adUnitId, "native");
                    }
                })
                .withNativeAdOptions(adOptions)
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Mirrors loadNativeAd for the secondary slot. It reads secondaryNativeAd and hands results to
     * LoadSecondaryNativeAdListener, which writes only secondaryNativeAd, so this path leaves the
     * primary cache alone.
     */
    public void loadSecondaryNativeAd(final Activity activity, final String adUnitId, final View loadFrameLayout, final View noInternetOfflineFrameLayout, final int layoutId) {
        final ShimmerFrameLayout container = loadFrameLayout != null ? loadFrameLayout.findViewById(R.id.shimmer_container) : activity.findViewById(R.id.shimmer_container);
        container.setVisibility(View.VISIBLE);
        container.startShimmer();

        // As in loadNativeAd, a rendered cached ad is not cleared, so the next "preload" call
        // shows it again.
        if (secondaryNativeAd != null && FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_CASE").equals("preload")) {
            if (loadFrameLayout != null) loadFrameLayout.setVisibility(View.VISIBLE);
            if (noInternetOfflineFrameLayout != null)
                noInternetOfflineFrameLayout.setVisibility(View.GONE);
            container.stopShimmer();
            container.setVisibility(View.GONE);
            final FrameLayout frameLayout = loadFrameLayout != null ? loadFrameLayout.findViewById(R.id.ad_placeholder) : activity.findViewById(R.id.ad_placeholder);
            if (frameLayout != null) {
                frameLayout.setVisibility(View.VISIBLE);

                NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(layoutId, null);
                if (layoutId == R.layout.native_admob_ad_full) {
                    populateNativeAdFull(secondaryNativeAd, adView);
                } else if (layoutId == R.layout.native_admob_ad_medium) {
                    populateNativeAdMedium(secondaryNativeAd, adView);
                } else {
                    populateNativeAdBasic(secondaryNativeAd, adView);
                }

                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        } else {
            VideoOptions videoOptions = new VideoOptions.Builder().build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

            AnalyticsLogger.logAdRequest(adUnitId, "native");

            AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                    .forNativeAd(new LoadSecondaryNativeAdListener(this, adUnitId, loadFrameLayout, noInternetOfflineFrameLayout, container, activity, layoutId))
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            // Code to be executed when an ad request fails.
                            AnalyticsLogger.logAdLoadResult(adUnitId, "native", "error", adError.getMessage());

                            container.stopShimmer();
                            container.setVisibility(View.GONE);

                            if (loadFrameLayout != null) loadFrameLayout.setVisibility(View.GONE);
                            if (noInternetOfflineFrameLayout != null)
                                noInternetOfflineFrameLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdImpression() {
                            // Called when an impression is recorded for an ad.
                            super.onAdImpression();
                            AnalyticsLogger.logAdImpression(adUnitId, "native");
                        }
                    })
                    .withNativeAdOptions(adOptions)
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Fills only secondaryNativeAd, through PreloadSecondaryNativeAdListener; a failure just logs
     * and leaves the slot as it was.
     */
    public void preloadSecondaryNativeAd(Context context, String adUnitId) {

        VideoOptions videoOptions = new VideoOptions.Builder().build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        AnalyticsLogger.logAdRequest(adUnitId, "native");

        AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                .forNativeAd(new PreloadSecondaryNativeAdListener(this, adUnitId))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Code to be executed when an ad request fails.
                        AnalyticsLogger.logAdLoadResult(adUnitId, "native", "error", adError.getMessage());

                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        super.onAdImpression();
                        AnalyticsLogger.logAdImpression(adUnitId, "native");
                    }
                })
                .withNativeAdOptions(adOptions)
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Allows one rewarded request at a time. Example: two calls back to back send one request,
     * because the second finds rewardedLoading true; a third call after the callback sends another
     * request, and its result replaces rewardedAd. The ad is stored here and not shown.
     */
    public void loadRewardedAd(Context context) {
        if (!rewardedLoading) {
            rewardedLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            if (rewardedAdUnitId == null || rewardedAdUnitId.equals("")) {
                rewardedAdUnitId = PageMultiDexApplication.BIG_REWARDED_ADS_ID;
            }

            AnalyticsLogger.logAdRequest(rewardedAdUnitId, "reward");

            RewardedAd.load(context, rewardedAdUnitId,
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull RewardedAd ad) {
                            // Handle the loaded ad
                            AnalyticsLogger.logAdLoadResult(rewardedAdUnitId, "reward", "success", null);

                            rewardedAd = ad;
                            rewardedLoading = false;

                            rewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
                                @Override
                                public void onPaidEvent(@NonNull AdValue adValue) {
                                    // The listener reports the ad received in this callback, not
                                    // whatever the rewardedAd field holds later.
                                    AnalyticsLogger.logPaidEvent(String.valueOf(adValue.getValueMicros()), adValue.getCurrencyCode(), String.valueOf(adValue.getPrecisionType()), ad.getAdUnitId(), ad.getResponseInfo().getMediationAdapterClassName());
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error
                            AnalyticsLogger.logAdLoadResult(rewardedAdUnitId, "reward", "error", loadAdError.getMessage());
                            // A failure drops any rewarded ad held before and lets the next call
                            // load again.
                            rewardedAd = null;
                            rewardedLoading = false;
                        }
                    });
        }
    }

    /**
     * Binds the basic template's media, headline, body, call-to-action and icon views. Each id
     * must exist in the layout, the text views must be TextViews and the icon an
     * AppCompatImageView, or the casts fail. The headline is set without a null check.
     */
    public final void populateNativeAdBasic(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        // The body is marked selected before its null check; a TextView runs marquee scrolling
        // only while it is selected.
        adView.getBodyView().setSelected(true);
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing body is made INVISIBLE so it keeps its space, while the other optional assets
        // use GONE and collapse.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            ((TextView) adView.getBodyView()).setSelected(true);
        }

        // A missing call to action is removed with GONE, and the icon below follows the same rule.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((AppCompatImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // setNativeAd comes last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Binds the full template: the basic views plus store, advertiser, price and star rating. It
     * also passes media content to the MediaView itself. ad_stars must be a RatingBar.
     */
    public final void populateNativeAdFull(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));

        // When the ad has no media content, the MediaView is left untouched.
        if (nativeAd.getMediaContent() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            ((TextView) adView.getBodyView()).setSelected(true);
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((AppCompatImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        // The star rating is a Double; floatValue converts it for the RatingBar, so 4.5 becomes
        // 4.5f.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            adView.getStarRatingView().setVisibility(View.VISIBLE);
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Uses the same views and null rules as populateNativeAdFull, except that media content is not
     * passed to the MediaView here.
     */
    public final void populateNativeAdMedium(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            ((TextView) adView.getBodyView()).setSelected(true);
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((AppCompatImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            adView.getStarRatingView().setVisibility(View.VISIBLE);
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Returns the flag set by init's completion callback.
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Ads are enabled once the SDK has reported that its initialization is complete.
     */
    public boolean isAdsEnabled() {
        return initialized;
    }

    /**
     * Picks one of three outcomes from lastInterstitialShownTime plus BIG_INTERSTITIAL_FREQUENCY,
     * measured in milliseconds since it is added to currentTimeMillis. Inside the window the
     * caller continues at once. Past it with no ready ad, one load starts and the caller
     * continues. Past it with a ready ad held, the ad is shown and the caller waits for its
     * callbacks.
     */
    public void showInterstitialAd(InterstitialCallback callback, Activity activity) {
        // Example with a frequency of 30000: last show at 100000 and now 120000 gives 130000 >=
        // 120000, so no ad. At now 130000 the sum still equals now and this branch wins, so an ad
        // can show only once now passes 130000.
        if (lastInterstitialShownTime + PageMultiDexApplication.BIG_INTERSTITIAL_FREQUENCY >= System.currentTimeMillis()) {
            callback.onAdFinished();
        } else if (lastInterstitialShownTime + PageMultiDexApplication.BIG_INTERSTITIAL_FREQUENCY <= System.currentTimeMillis() && !interstitialReady) {
            if (!interstitialRequested) {
                interstitialRequested = true;
                loadInterstitialAd(PageMultiDexApplication.BIG_INTERSTITIAL_ADS_ID, true);
            }
            callback.onAdFinished();
        } else {
            // interstitialReady can be true with no ad held, for example after a show and before
            // the reload started on dismissal finishes; the caller then continues without an ad.
            if (hasInterstitialAd()) {
                // The callback is stored before show so that the ad's full-screen callbacks reach
                // this caller.
                interstitialCallback = callback;
                interstitialAd.show(activity);
                // The window starts when show is called, not when the ad is dismissed.
                AdManager.lastInterstitialShownTime = System.currentTimeMillis();
            } else {
                callback.onAdFinished();
            }
        }
    }

    /**
     * Converts the default display's width from pixels to dp and asks the SDK for an anchored
     * adaptive banner in the current orientation.
     */
    public final AdSize getAdaptiveBannerSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Example: 1080 px at density 2.625 gives 411.43, which the cast truncates to 411 dp.
        int adWidth = (int) (widthPixels / density); // content size width

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Stores the context that interstitial loads use, then starts SDK initialization. The
     * initialized flag is set when the SDK reports completion, which can be after this method
     * returns.
     */
    public void init(Context appContext) {
        context = appContext;

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(appContext, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                }
                // The flag goes to the getInstance singleton, not necessarily to this instance.
                AdManager.getInstance().setInitialized(true);
            }
        });
    }

    /**
     * Maps adFormat to a template: 2 uses native_admob_ad, rendered by populateNativeAdBasic; 3
     * uses medium; 4 uses full; any other value, such as 0 or 1, uses the small template. The
     * gating is the same as in showNativeAd.
     */
    public void showNativeAdByType(final Activity activity, String adUnitId, int adFormat, final View loadFrameLayout, final View noInternetOfflineFrameLayout) {
        if (PageMultiDexApplication.isShowAds() && MediaUtils.isNetworkAvailable(activity)) {
            loadFrameLayout.setVisibility(View.VISIBLE);
            if (adFormat == 2) {
                AdManager.getInstance().loadNativeAd(activity, adUnitId, loadFrameLayout, noInternetOfflineFrameLayout, R.layout.native_admob_ad);
            } else if (adFormat == 3) {
                AdManager.getInstance().loadNativeAd(activity, adUnitId, loadFrameLayout, noInternetOfflineFrameLayout, R.layout.native_admob_ad_medium);
            } else if (adFormat == 4) {
                AdManager.getInstance().loadNativeAd(activity, adUnitId, loadFrameLayout, noInternetOfflineFrameLayout, R.layout.native_admob_ad_full);
            } else {
                AdManager.getInstance().loadNativeAd(activity, adUnitId, loadFrameLayout, noInternetOfflineFrameLayout, R.layout.native_admob_ad_small);
            }
        } else {
            loadFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Static accessors let the listener classes read the given manager's fields; each one returns
     * the field as it is.
     */
    public static String getBannerAdUnitId(AdManager adManager) {
        return adManager.bannerAdUnitId;
    }

    public static String getInterstitialAdUnitId(AdManager adManager) {
        return adManager.interstitialAdUnitId;
    }

    public static NativeAd getNativeAd(AdManager adManager) {
        return adManager.nativeAd;
    }

    /**
     * Each static setter stores the value on the given manager and returns that same value.
     */
    public static NativeAd setNativeAd(AdManager adManager, NativeAd nativeAd) {
        adManager.nativeAd = nativeAd;
        return nativeAd;
    }

    public static NativeAd getSecondaryNativeAd(AdManager adManager) {
        return adManager.secondaryNativeAd;
    }

    public static NativeAd setSecondaryNativeAd(AdManager adManager, NativeAd nativeAd) {
        adManager.secondaryNativeAd = nativeAd;
        return nativeAd;
    }

    /**
     * Static forwards to the populate methods, used by the listener classes.
     */
    public static void populateNativeAdFullStatic(AdManager adManager, NativeAd nativeAd, NativeAdView adView) {
        adManager.populateNativeAdFull(nativeAd, adView);
    }

    public static void populateNativeAdMediumStatic(AdManager adManager, NativeAd nativeAd, NativeAdView adView) {
        adManager.populateNativeAdMedium(nativeAd, adView);
    }

    public static void populateNativeAdBasicStatic(AdManager adManager, NativeAd nativeAd, NativeAdView adView) {
        adManager.populateNativeAdBasic(nativeAd, adView);
    }

    public static boolean setInterstitialReady(AdManager adManager, boolean ready) {
        adManager.interstitialReady = ready;
        return ready;
    }

    public static boolean setInterstitialRequested(AdManager adManager, boolean requested) {
        adManager.interstitialRequested = requested;
        return requested;
    }

    public static InterstitialAd getInterstitialAd(AdManager adManager) {
        return adManager.interstitialAd;
    }

    public static InterstitialAd setInterstitialAd(AdManager adManager, InterstitialAd ad) {
        adManager.interstitialAd = ad;
        return ad;
    }

    public static InterstitialCallback getInterstitialCallback(AdManager adManager) {
        return adManager.interstitialCallback;
    }

    public static String getRewardedAdUnitId(AdManager adManager) {
        return adManager.rewardedAdUnitId;
    }

    public static RewardedAd getRewardedAd(AdManager adManager) {
        return adManager.rewardedAd;
    }

    public static RewardedAd setRewardedAd(AdManager adManager, RewardedAd ad) {
        adManager.rewardedAd = ad;
        return ad;
    }

    public static boolean setRewardedLoading(AdManager adManager, boolean loading) {
        adManager.rewardedLoading = loading;
        return loading;
    }

    /**
     * Tests on whether each slot currently holds an ad object.
     */
    public boolean hasInterstitialAd() {
        return interstitialAd != null;
    }

    public boolean hasNativeAd() {
        return nativeAd != null;
    }

    public boolean hasSecondaryNativeAd() {
        return secondaryNativeAd != null;
    }

    public boolean hasRewardedAd() {
        return rewardedAd != null;
    }

    /**
     * How showInterstitialAd and the ad's callbacks report back. onAdFinished fires when no ad is
     * shown: inside the window, not ready, no ad held, or a show failure. onAdImpression fires
     * when the shown ad records an impression, and onAdClosed fires after dismissal once the next
     * load has started.
     */
    public interface InterstitialCallback {
        void onAdImpression();

        void onAdFinished();

        void onAdClosed();
    }

    /**
     * Called from init's completion callback with true; nothing here sets it back to false.
     */
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

}
