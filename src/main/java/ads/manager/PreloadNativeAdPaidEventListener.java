/*
 * Logs paid events for ads preloaded through PreloadNativeAdListener with that listener's unit id.
 * The mediation adapter name comes from the manager's nativeAd at the time of the event, which a
 * later load may have replaced.
 */
package ads.manager;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public class PreloadNativeAdPaidEventListener implements OnPaidEventListener {

    public final PreloadNativeAdListener listener;

    public PreloadNativeAdPaidEventListener(PreloadNativeAdListener preloadNativeAdListener) {
        this.listener = preloadNativeAdListener;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        AnalyticsLogger.logPaidEvent(String.valueOf(adValue.getValueMicros()), adValue.getCurrencyCode(), String.valueOf(adValue.getPrecisionType())
                , listener.adUnitId, AdManager.getNativeAd(listener.adManager).getResponseInfo().getMediationAdapterClassName());

    }
}
