/*
 * Stores a preloaded native ad in the manager's secondaryNativeAd slot without rendering it,
 * destroying any ad held there first. It also attaches a PreloadSecondaryPaidEventListener.
 * loadSecondaryNativeAd renders the cached ad when BIG_NATIVE_CASE is "preload".
 */
package ads.manager;

import com.google.android.gms.ads.nativead.NativeAd;

public class PreloadSecondaryNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final String adUnitId;
    public final AdManager adManager;

    public PreloadSecondaryNativeAdListener(AdManager adManager, String adUnitId) {
        this.adManager = adManager;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AnalyticsLogger.logAdLoadResult(adUnitId, "native", "success", null);
        if (AdManager.getSecondaryNativeAd(adManager) != null)
            AdManager.getSecondaryNativeAd(adManager).destroy();
        AdManager.setSecondaryNativeAd(adManager, nativeAd);

        AdManager.getSecondaryNativeAd(adManager).setOnPaidEventListener(new PreloadSecondaryPaidEventListener(this));
    }

}
