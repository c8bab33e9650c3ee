// Stand-in for the AdMob SDK's RewardedAd (see MobileAds). The app only preloads it.
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class RewardedAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo = MobileAds.newResponseInfo();

    private RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Nothing is requested here: the callback gets either a new ad or MobileAds.noFillError(),
     * whereas the SDK loads the ad from its server.
     */
    public static void load(Context context, final String adUnitId, AdRequest adRequest, final RewardedAdLoadCallback loadCallback) {
        final boolean fails = MobileAds.nextLoadFails();
        MobileAds.post(() -> {
            if (fails) loadCallback.onAdFailedToLoad(MobileAds.noFillError());
            else loadCallback.onAdLoaded(new RewardedAd(adUnitId));
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /** A rewarded ad pays on its impression, which needs a show; the app never shows one. */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }
}
