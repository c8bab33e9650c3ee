/*
 * Shared base for screens that need a blocking progress dialog, a way into the subscription
 * screens, or an interstitial ad before going back. Both billing methods log the opening and write
 * the purchase source into the application-wide LOG_EVENT_PURCHASE_FROM. They then pick a
 * subscription activity from the splash subscription style string. startBillingSplashActivity also
 * turns off open ads, and it launches a screen only when the subscription case is 2. The progress
 * dialog is created on first show and reused after that, so show and hide calls always act on one
 * instance.
 */
package com.calbedor.timewarpscanfilter.ui.activity;

import static com.calbedor.timewarpscanfilter.PageMultiDexApplication.LOG_EVENT_PURCHASE_FROM;
import static com.calbedor.timewarpscanfilter.PageMultiDexApplication.getSplashSubscriptionCase;
import static com.calbedor.timewarpscanfilter.PageMultiDexApplication.getSplashSubscriptionStyle;
import static com.calbedor.timewarpscanfilter.PageMultiDexApplication.setOpenAds;

import android.app.ProgressDialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import ads.manager.AdManager;
import ads.manager.AnalyticsLogger;

public class BaseActivity extends AppCompatActivity {

    /**
     * Null until the first showProgressDialog call, then kept for the activity's lifetime;
     * hideProgressDialog accepts the null state and a dialog that is not showing.
     */
    private ProgressDialog mProgressDialog;

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The message is applied only when the dialog is first created, so later calls reshow the same
     * dialog with its first message. The dialog cannot be cancelled by the user, so each call must
     * be paired with hideProgressDialog.
     */
    public void showProgressDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(message);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    /**
     * Logs the open with event and key, records event as the purchase source, then maps the style
     * to a screen. For example, "sub_splash_halloween" opens SubSplashHalloweenActivity, and any
     * style not matched by a case falls to SubSplashCustomActivity.
     */
    public void startBillingActivity(String event,String key) {
        AnalyticsLogger.logOpenBilling(event,key);
        LOG_EVENT_PURCHASE_FROM = event;
        String style = getSplashSubscriptionStyle();
        switch (style) {
            case "sub_splash_christmas": {
                startActivity(new Intent(this, SubSplashXmasActivity.class));
                break;
            }

            case "sub_splash_new_year": {
                startActivity(new Intent(this, SubSplashNewYearActivity.class));
                break;
            }
            case "sub_splash_halloween": {
                startActivity(new Intent(this, SubSplashHalloweenActivity.class));
                break;
            }
            case "sub_splash_tw_black_friday": {
                startActivity(new Intent(this, SubSplashBlackFridayActivity.class));
                break;
            }
            default: {
                startActivity(new Intent(this, SubSplashCustomActivity.class));
                break;
            }
        }

    }

    /**
     * Logging, turning off open ads and setting the source to "splash_page" happen on every call.
     * A screen is started only when the splash subscription case is 2; for any other case the
     * method returns without opening anything.
     */
    public void startBillingSplashActivity() {
        AnalyticsLogger.logOpenBilling("splash_page", null);
        setOpenAds(false);
        LOG_EVENT_PURCHASE_FROM = "splash_page";
        String style;
        if (getSplashSubscriptionCase() == 2) {
            style = getSplashSubscriptionStyle();
            switch (style) {
                case "sub_splash_christmas": {
                    startActivity(new Intent(this, SubSplashXmasActivity.class));
                    break;
                }

                case "sub_splash_new_year": {
                    startActivity(new Intent(this, SubSplashNewYearActivity.class));
                    break;
                }
                case "sub_splash_halloween": {
                    startActivity(new Intent(this, SubSplashHalloweenActivity.class));
                    break;
                }
                case "sub_splash_tw_black_friday": {
                    startActivity(new Intent(this, SubSplashBlackFridayActivity.class));
                    break;
                }
                default: {
                    startActivity(new Intent(this, SubSplashCustomActivity.class));
                    break;
                }
            }
        }
    }

    /**
     * Goes back once the interstitial finishes or is closed, since both callbacks do the same
     * thing. fromScreen and toScreen are only used to log an impression.
     */
    public void exitPage(String fromScreen, String toScreen) {
        AdManager.getInstance().showInterstitialAd(new AdManager.InterstitialCallback() {
            @Override
            public void onAdFinished() {
                // BaseActivity.super skips subclass overrides of onBackPressed, so a screen that
                // overrides back handling, such as MainActivity with its exit dialog, still gets
                // plain back navigation here.
                BaseActivity.super.onBackPressed();
            }

            @Override
            public void onAdClosed() {
                BaseActivity.super.onBackPressed();
            }

            @Override
            public void onAdImpression() {
                AnalyticsLogger.logAdEvent("after_task", fromScreen, toScreen);
            }
        }, BaseActivity.this);
    }
}
