/*
 * Receives a native ad requested by loadNativeAd, stores it as the manager's primary cached ad and
 * renders it into ad_placeholder with the template chosen by layoutId. The fields carry the views,
 * activity and layout from that call into the SDK callback. It reaches the manager's nativeAd slot
 * only through AdManager's static accessors, and it attaches a LoadNativeAdPaidEventListener that
 * reads back from this object.
 */
package ads.manager;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.calbedor.timewarpscanfilter.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class LoadNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final String adUnitId;
    public final View loadFrameLayout;
    public final View noInternetOfflineFrameLayout;
    public final ShimmerFrameLayout container;
    public final Activity activity;
    public final int layoutId;
    public final AdManager adManager;

    public LoadNativeAdListener(AdManager adManager, String adUnitId, View loadFrameLayout, View noInternetOfflineFrameLayout, ShimmerFrameLayout container, final Activity activity, int layoutId) {
        this.adManager = adManager;
        this.adUnitId = adUnitId;
        this.loadFrameLayout = loadFrameLayout;
        this.noInternetOfflineFrameLayout = noInternetOfflineFrameLayout;
        this.container = container;
        this.activity = activity;
        this.layoutId = layoutId;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Show the ad.
        AnalyticsLogger.logAdLoadResult(adUnitId, "native", "success", null);
        // The ad held so far is destroyed before this one takes the slot. That ad may have come
        // from a preload or from an earlier load that is still on screen.
        if (AdManager.getNativeAd(adManager) != null)
            AdManager.getNativeAd(adManager).destroy();
        AdManager.setNativeAd(adManager, nativeAd);

        // The paid-event listener gets this object, so it can read the unit id and reach the
        // manager later.
        AdManager.getNativeAd(adManager).setOnPaidEventListener(new LoadNativeAdPaidEventListener(this));

        if (loadFrameLayout != null) loadFrameLayout.setVisibility(View.VISIBLE);
        if (noInternetOfflineFrameLayout != null)
            noInternetOfflineFrameLayout.setVisibility(View.GONE);
        container.stopShimmer();
        container.setVisibility(View.GONE);
        // Views are found as in loadNativeAd. Without ad_placeholder the new ad stays cached but
        // nothing is rendered.
        FrameLayout frameLayout = loadFrameLayout != null ? loadFrameLayout.findViewById(R.id.ad_placeholder) : activity.findViewById(R.id.ad_placeholder);
        if (frameLayout != null) {
            frameLayout.setVisibility(View.VISIBLE);
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(layoutId, null);

            // Same template choice as loadNativeAd's cache path: full and medium have their own
            // populate method, and any other layout gets the basic one.
            if (layoutId == R.layout.native_admob_ad_full) {
                AdManager.populateNativeAdFullStatic(adManager, AdManager.getNativeAd(adManager), adView);
            } else if (layoutId == R.layout.native_admob_ad_medium) {
                AdManager.populateNativeAdMediumStatic(adManager, AdManager.getNativeAd(adManager), adView);
            } else {
                AdManager.populateNativeAdBasicStatic(adManager, AdManager.getNativeAd(adManager), adView);
            }

            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        }
    }
}
