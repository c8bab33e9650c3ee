/*
 * Gives screens a back action that may show an interstitial ad first, and a shortcut to
 * MainActivity. The ad is shown only when subscription is enabled in preferences, ads are on and
 * the splash subscription case is 2. In every other combination back navigation happens at once.
 */
package com.calbedor.timewarpscanfilter.ui.activity;

import static com.calbedor.timewarpscanfilter.PageMultiDexApplication.getPrefManager;
import static com.calbedor.timewarpscanfilter.PageMultiDexApplication.getSplashSubscriptionCase;
import static com.calbedor.timewarpscanfilter.PageMultiDexApplication.isShowAds;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import ads.manager.AdManager;

public class BaseSubActivity extends AppCompatActivity {
    public void exitPage() {
        if (getPrefManager().isShowSubscription() && isShowAds() && (getSplashSubscriptionCase() == 2)) {

            // The finished and closed callbacks both go back through the superclass, so the result
            // is the same whether the ad runs to its end or is dismissed; impressions are ignored.
            AdManager.getInstance().showInterstitialAd(new AdManager.InterstitialCallback() {
                @Override
                public void onAdFinished() {
                    BaseSubActivity.super.onBackPressed();
                }

                @Override
                public void onAdClosed() {
                    BaseSubActivity.super.onBackPressed();
                }

                @Override
                public void onAdImpression() {

                }
            }, this);
        } else {
            super.onBackPressed();
        }
    }

    public void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));

    }

}
