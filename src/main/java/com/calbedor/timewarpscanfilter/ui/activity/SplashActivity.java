/*
 * Runs the launch screen. onCreate resets the daily app-open-ad count when the stored dd/MM/yyyy
 * date is not today, marks the splash as visible and starts one CountDownTimer that drives the
 * rest. Each one-second tick updates the status text and starts billing once remote config is
 * ready. For non-VIP users it also requests each native, rewarded, interstitial and app-open ad
 * preload at most once, then may leave early for a notification offer screen, the main screen or
 * an app-open ad. onFinish makes the final routing choice, and the Get started button cancels the
 * timer and routes by VIP status and first launch.
 */
package com.calbedor.timewarpscanfilter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.calbedor.timewarpscanfilter.PageMultiDexApplication;
import com.calbedor.timewarpscanfilter.R;
import com.calbedor.timewarpscanfilter.databinding.ActivitySplashBinding;
import com.calbedor.timewarpscanfilter.help.AppOpenManager;
import com.calbedor.timewarpscanfilter.inapp.billing.BillingClientLifecycle;
import com.calbedor.timewarpscanfilter.inapp.billing.BillingInAppClientLifecycle;
import com.calbedor.timewarpscanfilter.ui.BillingViewModel;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Date;

import ads.manager.AdManager;
import ads.manager.AnalyticsLogger;
import ads.manager.MediaUtils;

public class SplashActivity extends BaseActivity {

    private static final String TAG = "11SplashActivity";

    public ActivitySplashBinding binding;

    /**
     * Offer-screen intent built from the launching intent, or null for a plain launch; when set,
     * both timer callbacks go there before any other destination.
     */
    private Intent intentWillCome;
    private CountDownTimer mCountDownTimer;
    /**
     * Set by the timer callbacks once they have called initBilling. onTick allows early navigation
     * only after it is set, even though onCreate already calls initBilling directly.
     */
    private boolean initialedBilling = false;
    /**
     * The initialed* ad flags are one-shot guards so that repeated ticks do not re-request an ad
     * that is still loading.
     */
    private boolean initialedAds = false;
    private boolean initialedOpenAds = false;
    private boolean initialedNativeAds = false;
    private boolean initialedRewardAds = false;
    /**
     * Set when onTick starts an app-open ad, so later ticks do not start another one. The last
     * fallback in onFinish also skips opening the main screen while it is set and leaves that to
     * the ad's callback.
     */
    private boolean isShowingAd = false;
    private boolean initialedNativeAdsExit = false;

    // Opened from a subscription notification: pick the offer screen for the given style
    @Nullable
    private Intent getIntentWillCome() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            try {
                // getBoolean returns false when the key is absent, so a plain launch falls through
                // and returns null.
                boolean flag = intent.getExtras().getBoolean("notification_subs");
                if (flag) {
                    String subscription_style;
                    // A notification without a style falls back to the custom offer screen.
                    if (intent.getExtras().getString("subscription_style") != null) {
                        subscription_style = intent.getExtras().getString("subscription_style");
                    } else {
                        subscription_style = "sub_splash_custom";
                    }

                    // The offer screens read this value so that close and back lead to the main
                    // screen instead of their normal exit.
                    PageMultiDexApplication.LOG_EVENT_PURCHASE_FROM = "notification_page";
                    AnalyticsLogger.logEvent("splash_page", null);
                    Log.d(TAG, "getIntentWillCome: " + subscription_style);
                    // Any unmatched style, including "sub_splash_custom", takes the default branch
                    // to SubSplashCustomActivity.
                    switch (subscription_style) {
                        case "sub_splash_halloween":
                            return new Intent(SplashActivity.this,
                                    SubSplashHalloweenActivity.class);
                        case "sub_splash_christmas":
                            return new Intent(SplashActivity.this,
                                    SubSplashXmasActivity.class);
                        case "sub_splash_new_year":
                            return new Intent(SplashActivity.this,
                                    SubSplashNewYearActivity.class);
                        case "sub_splash_tw_black_friday":
                            return new Intent(SplashActivity.this,
                                    SubSplashBlackFridayActivity.class);
                        default:
                            return new Intent(SplashActivity.this,
                                    SubSplashCustomActivity.class);
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Attaches the application's shared billing lifecycles to this activity and recomputes the VIP
     * flag. The flag is true when the device has a subscription or a VIP status was saved earlier.
     * It can run more than once, from onCreate and again from a timer callback.
     */
    private void initBilling() {
        BillingClientLifecycle billingClientLifecycle =
                ((PageMultiDexApplication) getApplication()).getBillingClientLifecycle();
        getLifecycle().addObserver(billingClientLifecycle);
        BillingInAppClientLifecycle billingInAppClientLifecycle =
                ((PageMultiDexApplication) getApplication()).getBillingInAppClientLifecycle();
        getLifecycle().addObserver(billingInAppClientLifecycle);
        BillingViewModel mBillingViewModel = ViewModelProviders.of(this).get(BillingViewModel.class);
        PageMultiDexApplication.setVipMember(
                mBillingViewModel.deviceHasSubscription() || PageMultiDexApplication.getPrefManager().isVipSaved()
        );
    }

    /**
     * A new call cancels the running timer first, so only one countdown ever routes this screen;
     * ticks fire every 1000 ms.
     */
    private void startTimer(long durationMs) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(durationMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed time since start. With a 10000 ms duration, a tick at
                // millisUntilFinished 8500 gives t = 1500 and shows the loading text; the strict
                // bounds leave the exact second boundaries unchanged.
                long t = durationMs - millisUntilFinished;
                if (t > 1000 && t < 2000) {
                    binding.tvSplash.setText(getString(R.string.loading_apps));
                }
                if (t > 2000 && t < 3000) {
                    binding.tvSplash.setText(getString(R.string.initializing_ad_system));
                }
                if (t > 3000 && t < 4000) {
                    binding.tvSplash.setText(getString(R.string.checking_otp_status));
                    // In the 3–4 s window the progress bar is hidden, and the Get started button
                    // is shown only for splash subscription case 3.
                    if (PageMultiDexApplication.getSplashSubscriptionCase() != 3) {
                        binding.btnGetStarted.setVisibility(View.INVISIBLE);
                    } else {
                        binding.btnGetStarted.setVisibility(View.VISIBLE);
                    }
                    binding.progressBar.setVisibility(View.INVISIBLE);
                }
                // Billing waits for remote config; the flag makes this run once per timer.
                if (PageMultiDexApplication.INITIALED_REMOTE_CONFIG && !initialedBilling) {
                    initialedBilling = true;
                    initBilling();
                }
                // All ad preloading and early exits are skipped for VIP users and until both the
                // ad manager and remote config are ready.
                if(!PageMultiDexApplication.isVipMember() && AdManager.getInstance().isInitialized() && PageMultiDexApplication.INITIALED_REMOTE_CONFIG) {
                    if (FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_CASE").equals("preload") && !AdManager.getInstance().hasNativeAd() && !initialedNativeAds) {
                        initialedNativeAds = true;
                        AdManager.getInstance().preloadNativeAd(PageMultiDexApplication.getGlobalContext(), PageMultiDexApplication.BIG_NATIVE_ADS_ID);
                    }
                    if (FirebaseRemoteConfig.getInstance().getString("BIG_REWARD_CASE").equals("preload") && !AdManager.getInstance().hasRewardedAd() && !initialedRewardAds) {
                        initialedRewardAds = true;
                        AdManager.getInstance().loadRewardedAd(PageMultiDexApplication.getGlobalContext());
                    }

                    if(PageMultiDexApplication.BIG_NATIVE_ADS_EXIT_CASE.equals("preload") && !AdManager.getInstance().hasSecondaryNativeAd() && !initialedNativeAdsExit) {
                        initialedNativeAdsExit = true;
                        AdManager.getInstance().preloadSecondaryNativeAd(SplashActivity.this, PageMultiDexApplication.BIG_NATIVE_ADS_EXIT_ID);
                    }

                    if (!AdManager.getInstance().hasInterstitialAd() && !initialedAds) {
                        initialedAds = true;
                        AdManager.getInstance().loadInterstitialAd(PageMultiDexApplication.BIG_INTERSTITIAL_ADS_ID, true);
                    }
                    if (!PageMultiDexApplication.isAdAvailable() && !initialedOpenAds) {
                        initialedOpenAds = true;
                        PageMultiDexApplication.fetchAd();
                    }

                    if (initialedBilling) {
                        // Early exits happen only while more than 4 s remain. With the 10000 ms
                        // non-VIP duration that is about the first 6 s; after that only onFinish
                        // decides.
                        if (millisUntilFinished > 4000) {
                            if (intentWillCome != null) {
                                startActivity(intentWillCome);
                                // Cancelling stops further ticks and prevents onFinish from
                                // navigating a second time.
                                cancel();
                            } else if (PageMultiDexApplication.getPrefManager().isSplashSubscriptionPending()
                                    && PageMultiDexApplication.getSplashSubscriptionCase() == 2) {
                                // The pending flag is cleared so this direct jump to the main
                                // screen happens only once.
                                PageMultiDexApplication.getPrefManager().setSplashSubscriptionPending(false);
                                startMainActivity();
                                cancel();
                            } else {
                                // Case 3 never shows an app-open ad here, because that screen
                                // waits for the Get started button.
                                if (PageMultiDexApplication.isAdAvailable() && !isShowingAd && PageMultiDexApplication.getSplashSubscriptionCase() != 3) {
                                    isShowingAd = true;
                                    PageMultiDexApplication.showAdIfAvailable(new AppOpenManager.AdFinishCallback() {
                                        @Override
                                        public void onAdFinished() {
                                            startMainActivity();
                                            cancel();
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // Billing is started here if no tick did it, so the VIP flag is recomputed before
                // it is read below.
                if (!initialedBilling) {
                    initialedBilling = true;
                    initBilling();
                }
                if (PageMultiDexApplication.isVipMember()) {
                    startMainActivity();
                } else {
                    if (intentWillCome != null) {
                        startActivity(intentWillCome);
                    } else {
                        if (PageMultiDexApplication.getPrefManager().isSplashSubscriptionPending()
                                && PageMultiDexApplication.getSplashSubscriptionCase() == 2) {
                            PageMultiDexApplication.getPrefManager().setSplashSubscriptionPending(false);
                            startMainActivity();
                        } else if (PageMultiDexApplication.isAdAvailable() && PageMultiDexApplication.getSplashSubscriptionCase() != 3) {
                            PageMultiDexApplication.showAdIfAvailable(new AppOpenManager.AdFinishCallback() {
                                @Override
                                public void onAdFinished() {
                                    startMainActivity();
                                }
                            });
                        } else if (!isShowingAd && PageMultiDexApplication.getSplashSubscriptionCase() != 3) {
                            startMainActivity();
                        }
                    }
                }
            }

        }.start();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen window
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AnalyticsLogger.logScreenView("splash_page", "screen");
        // Resets the open-ad counter once per calendar day, comparing stored and current dates
        // formatted as dd/MM/yyyy.
        if (!PageMultiDexApplication.getPrefManager().getLastDate()
                .equals(MediaUtils.formatDate(new Date(),
                        "dd/MM/yyyy"))) {
            PageMultiDexApplication.getPrefManager().setLastDate(MediaUtils.formatDate(new Date(),
                    "dd/MM/yyyy"));
            PageMultiDexApplication.getPrefManager().setCountShowOpenAds(0);
        }

        // The offer screen reads this flag to ignore back presses and clears it in its onDestroy.
        PageMultiDexApplication.getPrefManager().setSplashVisible(true);
        // Read before the timer starts, because both timer callbacks depend on it.
        intentWillCome = getIntentWillCome();
        initView();
        // initData picks the timer length from the VIP flag as it stands before initBilling below
        // recomputes it.
        initData();
        initBilling();
        binding.btnGetStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the countdown so the timer cannot also navigate after the button's choice.
                mCountDownTimer.cancel();
                if (PageMultiDexApplication.isVipMember()) {
                    startMainActivity();
                } else {
                    // The first launch goes to the guideline screen once and then clears the flag;
                    // later presses show an interstitial.
                    if (PageMultiDexApplication.getPrefManager().isFirstLaunch()) {
                        startGuildLine();
                        PageMultiDexApplication.getPrefManager().setFirstLaunch(false);
                    } else {
                        // The main screen opens whether the ad finishes or is closed; an
                        // impression alone does nothing.
                        AdManager.getInstance().showInterstitialAd(new AdManager.InterstitialCallback() {
                            @Override
                            public void onAdFinished() {
                                startMainActivity();
                            }

                            @Override
                            public void onAdClosed() {
                                startMainActivity();
                            }

                            @Override
                            public void onAdImpression() {

                            }
                        }, SplashActivity.this);
                    }

                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps ticks from touching the views and starting activities after
        // destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

    }

    private void initData() {
        // VIP users wait 4 s and everyone else waits 10 s; the longer window gives ads time to
        // load.
        long countdown = PageMultiDexApplication.isVipMember() ? 4000 : 10000;
        startTimer(countdown);
    }

    private void initView() {
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Closes every activity in the task instead of returning to a previous screen.
        finishAffinity();
    }

    public void startGuildLine() {
        Intent intent = new Intent(this, GuildLineActivity.class);
        startActivity(intent);
    }
}
