/*
 * Logs paid events for ads preloaded through PreloadSecondaryNativeAdListener with that listener's
 * unit id. The mediation adapter name comes from the manager's secondaryNativeAd at event time,
 * which a later load may have replaced.
 */
package ads.manager;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public class PreloadSecondaryPaidEventListener implements OnPaidEventListener {

    public final PreloadSecondaryNativeAdListener listener;

    public PreloadSecondaryPaidEventListener(PreloadSecondaryNativeAdListener preloadSecondaryNativeAdListener) {
        this.listener = preloadSecondaryNativeAdListener;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        AnalyticsLogger.logPaidEvent(String.valueOf(adValue.getValueMicros()), adValue.getCurrencyCode(), String.valueOf(adValue.getPrecisionType())
                , listener.adUnitId, AdManager.getSecondaryNativeAd(listener.adManager).getResponseInfo().getMediationAdapterClassName());

    }
}
