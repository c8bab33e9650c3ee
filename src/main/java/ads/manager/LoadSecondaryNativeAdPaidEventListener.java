/*
 * Logs paid events for ads loaded through LoadSecondaryNativeAdListener, using that listener's
 * unit id. The mediation adapter name is read from the manager's current secondaryNativeAd when
 * the event fires, so it follows any later replacement of that slot.
 */
package ads.manager;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public class LoadSecondaryNativeAdPaidEventListener implements OnPaidEventListener {

    public final LoadSecondaryNativeAdListener listener;

    public LoadSecondaryNativeAdPaidEventListener(LoadSecondaryNativeAdListener loadSecondaryNativeAdListener) {
        this.listener = loadSecondaryNativeAdListener;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        AnalyticsLogger.logPaidEvent(String.valueOf(adValue.getValueMicros()), adValue.getCurrencyCode(), String.valueOf(adValue.getPrecisionType())
                , listener.adUnitId, AdManager.getSecondaryNativeAd(listener.adManager).getResponseInfo().getMediationAdapterClassName());
    }
}
