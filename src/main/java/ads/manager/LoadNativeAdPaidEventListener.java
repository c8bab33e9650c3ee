/*
 * Logs paid events for native ads loaded through LoadNativeAdListener, using that listener's unit
 * id. The mediation adapter name is read from the manager's current nativeAd when the event fires,
 * so after a later replacement it comes from the newer ad.
 */
package ads.manager;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public class LoadNativeAdPaidEventListener implements OnPaidEventListener {

    public final LoadNativeAdListener listener;

    public LoadNativeAdPaidEventListener(LoadNativeAdListener loadNativeAdListener) {
        this.listener = loadNativeAdListener;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        AnalyticsLogger.logPaidEvent(String.valueOf(adValue.getValueMicros()), adValue.getCurrencyCode(), String.valueOf(adValue.getPrecisionType())
                , listener.adUnitId, AdManager.getNativeAd(listener.adManager).getResponseInfo().getMediationAdapterClassName());
    }
}
