// Stand-in for the AdMob SDK's app-open ad, AppOpenAd (see MobileAds). show() puts a full-screen
// test ad over the activity until it is tapped or Back is pressed.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class AppOpenAd {
    private FullScreenContentCallback fullScreenContentCallback;

    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, final AppOpenAdLoadCallback loadCallback) {
        final boolean fails = MobileAds.nextLoadFails();
        MobileAds.post(() -> {
            if (fails) loadCallback.onAdFailedToLoad(MobileAds.noFillError());
            else loadCallback.onAdLoaded(new AppOpenAd());
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        // No paid-event listener is passed, so no paid event is reported, though the SDK's
        // AppOpenAd accepts one; a second show also works here instead of failing.
        MobileAds.showFullScreen(activity, "Test app open ad", fullScreenContentCallback, null);
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
