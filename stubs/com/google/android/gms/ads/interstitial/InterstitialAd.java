// Stand-in for the AdMob SDK's InterstitialAd (see MobileAds). show() puts a full-screen test ad
// over the activity until it is tapped or Back is pressed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class InterstitialAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo = MobileAds.newResponseInfo();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, final String adUnitId, AdRequest adRequest, final InterstitialAdLoadCallback loadCallback) {
        final boolean fails = MobileAds.nextLoadFails();
        MobileAds.post(() -> {
            if (fails) loadCallback.onAdFailedToLoad(MobileAds.noFillError());
            else loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    /**
     * The same ad can be shown again and again here; the SDK fails a second show of one ad through
     * onAdFailedToShowFullScreenContent.
     */
    public void show(Activity activity) {
        MobileAds.showFullScreen(activity, "Test interstitial ad", fullScreenContentCallback, onPaidEventListener);
    }
}
