/*
 * Keeps at most one loaded app-open ad for the whole application and shows it over whichever
 * activity is in front. The constructor registers for activity callbacks, so currentActivity
 * follows starts, resumes and destroys. fetchAd fills appOpenAd, and showAdIfAvailable uses it up;
 * once the ad closes or fails, it starts the next load and then returns control through
 * AdFinishCallback. The isLoadingAd and isShowingAd flags stop a second load or a second show from
 * starting while one is running.
 */
package com.calbedor.timewarpscanfilter.help;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.calbedor.timewarpscanfilter.PageMultiDexApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.manager.AnalyticsLogger;

/**
 * Loads one app-open ad with BIG_OPEN_ADS_ID and shows it when asked. It tracks the activity in
 * front, because the ad is shown over it. The daily count of shown ads is kept in the prefs
 * (SplashActivity resets it each day) and is held to BIG_OPEN_ADS_LIMIT.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Serves as the context for loading ads and as the source of activity callbacks.
     */
    private final PageMultiDexApplication myApplication;
    /**
     * Null until a load succeeds, and null again after the ad is dismissed or fails to show.
     */
    private AppOpenAd appOpenAd = null;
    private boolean isLoadingAd = false;
    private boolean isShowingAd = false;
    private Activity currentActivity;

    public AppOpenManager(PageMultiDexApplication myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Starts a load unless one is running or an ad is already held.
     */
    public void fetchAd() {
        // A held ad is kept until it is shown, so loads never stack: a call made while a load is
        // pending or an ad is waiting does nothing.
        if (isLoadingAd || isAdAvailable()) {
            return;
        }
        isLoadingAd = true;
        final String adUnitId = PageMultiDexApplication.BIG_OPEN_ADS_ID;
        AnalyticsLogger.logAdRequest(adUnitId, "open");
        AppOpenAd.load(myApplication, adUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                AnalyticsLogger.logAdLoadResult(adUnitId, "open", "success", null);
                appOpenAd = ad;
                isLoadingAd = false;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                AnalyticsLogger.logAdLoadResult(adUnitId, "open", "error", loadAdError.getMessage());
                // The flag is cleared on both outcomes so the next fetchAd can try again; a failed
                // load leaves appOpenAd null.
                isLoadingAd = false;
            }
        });
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * Shows the held ad when app-open ads are allowed (isOpenAds, ads shown, under today's
     * limit). callback.onAdFinished runs once the ad is closed or fails to show, or at once when
     * no ad is shown. A used ad is replaced by a new load.
     */
    public void showAdIfAvailable(@NonNull final AdFinishCallback callback) {
        // Any failing check ends the request at once. For example, if today's count already equals
        // BIG_OPEN_ADS_LIMIT, the caller goes straight on and the held ad is kept for later.
        if (isShowingAd || !isAdAvailable() || currentActivity == null
                || !PageMultiDexApplication.isOpenAds() || !PageMultiDexApplication.isShowAds()
                || PageMultiDexApplication.getPrefManager().getCountShowOpenAds() >= PageMultiDexApplication.BIG_OPEN_ADS_LIMIT) {
            callback.onAdFinished();
            return;
        }
        final String adUnitId = PageMultiDexApplication.BIG_OPEN_ADS_ID;
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // The count goes up when the ad goes full screen, not on impression, so the limit
                // counts shows.
                PageMultiDexApplication.getPrefManager().setCountShowOpenAds(PageMultiDexApplication.getPrefManager().getCountShowOpenAds() + 1);
            }

            @Override
            public void onAdImpression() {
                AnalyticsLogger.logAdImpression(adUnitId, "open");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // A shown ad cannot be used again, so it is dropped and a new load starts before
                // the caller carries on.
                appOpenAd = null;
                isShowingAd = false;
                fetchAd();
                callback.onAdFinished();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                isShowingAd = false;
                fetchAd();
                callback.onAdFinished();
            }
        });
        // Set before show, so a call that arrives while the ad is up returns at once through the
        // callback.
        isShowingAd = true;
        appOpenAd.show(currentActivity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Both start and resume record the front activity, so the ad is shown over the latest one.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Clears only when the destroyed activity is the tracked one, so a background activity
        // that finishes does not drop the front one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /**
     * Lets the caller wait for the ad, or for the choice not to show one, before going on.
     */
    public interface AdFinishCallback {
        void onAdFinished();
    }
}
