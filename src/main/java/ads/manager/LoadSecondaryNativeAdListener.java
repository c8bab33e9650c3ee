/*
 * Receives a native ad requested by loadSecondaryNativeAd, stores it in the manager's
 * secondaryNativeAd slot and renders it into ad_placeholder with the template chosen by layoutId.
 * The fields carry the views, activity and layout from that call into the SDK callback. It works
 * like LoadNativeAdListener but touches only the secondary slot, and it attaches a
 * LoadSecondaryNativeAdPaidEventListener that reads back from this object.
 */
package ads.manager;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.calbedor.timewarpscanfilter.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class LoadSecondaryNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final String adUnitId;
    public final View loadFrameLayout;
    public final View noInternetOfflineFrameLayout;
    public final ShimmerFrameLayout container;
    public final Activity activity;
    public final int layoutId;
    public final AdManager adManager;

    public LoadSecondaryNativeAdListener(AdManager adManager, String adUnitId, View loadFrameLayout, View noInternetOfflineFrameLayout, ShimmerFrameLayout container, final Activity activity, int layoutId) {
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
        // The secondary ad held so far is destroyed before being replaced, whether it came from a
        // preload or from an earlier load.
        if (AdManager.getSecondaryNativeAd(adManager) != null)
            AdManager.getSecondaryNativeAd(adManager).destroy();
        AdManager.setSecondaryNativeAd(adManager, nativeAd);

        // The paid-event listener keeps a reference to this object for the unit id and the
        // manager.
        AdManager.getSecondaryNativeAd(adManager).setOnPaidEventListener(new LoadSecondaryNativeAdPaidEventListener(this));

        if (loadFrameLayout != null) loadFrameLayout.setVisibility(View.VISIBLE);
        if (noInternetOfflineFrameLayout != null)
            noInternetOfflineFrameLayout.setVisibility(View.GONE);
        container.stopShimmer();
        container.setVisibility(View.GONE);
        // Without ad_placeholder the new ad stays cached in the secondary slot but is not
        // rendered.
        FrameLayout frameLayout = loadFrameLayout != null ? loadFrameLayout.findViewById(R.id.ad_placeholder) : activity.findViewById(R.id.ad_placeholder);
        if (frameLayout != null) {
            frameLayout.setVisibility(View.VISIBLE);
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(layoutId, null);

            // Full and medium layouts have their own populate method; any other layout, such as
            // the dialog template from showSecondaryNativeAd, gets the basic one.
            if (layoutId == R.layout.native_admob_ad_full) {
                AdManager.populateNativeAdFullStatic(adManager, AdManager.getSecondaryNativeAd(adManager), adView);
            } else if (layoutId == R.layout.native_admob_ad_medium) {
                AdManager.populateNativeAdMediumStatic(adManager, AdManager.getSecondaryNativeAd(adManager), adView);
            } else {
                AdManager.populateNativeAdBasicStatic(adManager, AdManager.getSecondaryNativeAd(adManager), adView);
            }

            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        }
    }
}
