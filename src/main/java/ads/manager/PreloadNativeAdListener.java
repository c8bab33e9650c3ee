/*
 * Stores a preloaded native ad in the manager's nativeAd slot without rendering it, destroying any
 * ad held there first. It also attaches a PreloadNativeAdPaidEventListener. loadNativeAd renders
 * the cached ad later when BIG_NATIVE_CASE is "preload".
 */
package ads.manager;

import com.google.android.gms.ads.nativead.NativeAd;

public class PreloadNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final String adUnitId;
    public final AdManager adManager;

    public PreloadNativeAdListener(AdManager adManager, String adUnitId) {
        this.adManager = adManager;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AnalyticsLogger.logAdLoadResult(adUnitId, "native", "success", null);
        if (AdManager.getNativeAd(adManager) != null)
            AdManager.getNativeAd(adManager).destroy();
        AdManager.setNativeAd(adManager, nativeAd);

        AdManager.getNativeAd(adManager).setOnPaidEventListener(new PreloadNativeAdPaidEventListener(this));
    }

}
