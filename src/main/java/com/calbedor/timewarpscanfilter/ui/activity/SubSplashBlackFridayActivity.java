/*
 * Shows a discounted subscription offer with a countdown. The countdown restarts as a fresh
 * 24-hour window whenever the stored end time has passed. Prices and the sale percentage come from
 * stored free-trial offer SKU values. Both purchase buttons ask BillingViewModel to subscribe to
 * that SKU, and the resulting buy event launches the billing flow. Reported purchases are
 * registered with SubscriptionStatusViewModel. A success broadcast received between onStart and
 * onStop makes the user VIP and opens the main screen. Close and back lead to the main screen when
 * the screen was opened from a notification.
 */
package com.calbedor.timewarpscanfilter.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.android.billingclient.api.Purchase;
import com.calbedor.timewarpscanfilter.PageMultiDexApplication;
import com.calbedor.timewarpscanfilter.R;
import com.calbedor.timewarpscanfilter.databinding.ActivitySubSplashBlackFridayBinding;
import com.calbedor.timewarpscanfilter.inapp.billing.BillingClientLifecycle;
import com.calbedor.timewarpscanfilter.ui.BillingViewModel;
import com.calbedor.timewarpscanfilter.ui.SubscriptionStatusViewModel;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ads.manager.AnalyticsLogger;
import ads.manager.BuyRequest;
import ads.manager.CountDownFormatter;

public class SubSplashBlackFridayActivity extends BaseSubActivity {
    private ActivitySubSplashBlackFridayBinding binding;
    /**
     * Ticks down to the stored discount end time; onDestroy cancels it.
     */
    private CountDownTimer mCountDownTimerDiscount;
    private SubscriptionStatusViewModel subscriptionViewModel;
    private BillingViewModel billingViewModel;
    /**
     * Kept in a field because the buy-event observer launches the billing flow through it.
     */
    private BillingClientLifecycle billingClientLifecycle;
    /**
     * Reacts to the app's purchase-success broadcast, registered in onStart.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override

        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("ACTION_SUCCESSFUL_PURCHASE")) {
                buySuccess();
            }
        }
    };

    private void buySuccess() {
        Toast.makeText(SubSplashBlackFridayActivity.this,
                getResources().getString(R.string.purchase_success),
                Toast.LENGTH_SHORT).show();
        // The VIP flag is set before navigating, so the next screen already sees the user as
        // subscribed.
        PageMultiDexApplication.setVipMember(true);
        startMainActivity();
    }

    /**
     * The lifecycle is assigned before the observers are added, so the buy observer below always
     * finds it set.
     */
    private void initBilling() {
        billingClientLifecycle = ((PageMultiDexApplication) getApplication()).getBillingClientLifecycle();
        getLifecycle().addObserver(billingClientLifecycle);

        billingViewModel = ViewModelProviders.of(this)
                .get(BillingViewModel.class);
        subscriptionViewModel =
                ViewModelProviders.of(this).get(SubscriptionStatusViewModel.class);
        billingViewModel
                .buyEvent
                .observe(
                        this,
                        new Observer<BuyRequest>() {
                            @Override
                            public void onChanged(@Nullable BuyRequest request) {
                                // Launch the billing flow for the requested subscription
                                if (
                                        request != null
                                ) {
                                    // Uses the first SKU details entry as the product being bought
                                    // and records purchase analytics globals before the billing UI
                                    // opens.
                                    PageMultiDexApplication.CURRENT_SKU =
                                            request.getSkuDetailsList().get(0).getSku();
                                    PageMultiDexApplication.LOG_EVENT_CLICK_BUY = true;
                                    PageMultiDexApplication.LOG_EVENT_PURCHASE_SCREEN_TITLE = "sub_splash_black_friday_page";
                                    PageMultiDexApplication.LOG_EVENT_PURCHASE_TYPE
                                            = "subscription";
                                    PageMultiDexApplication.setNumberOfAttempts();
                                    billingClientLifecycle
                                            .launchBillingFlow(SubSplashBlackFridayActivity.this, request);
                                }
                            }
                        });
        billingClientLifecycle
                .purchaseUpdateEvent
                .observe(
                        this,
                        new Observer<List<Purchase>>() {
                            @Override
                            public void onChanged(@Nullable List<Purchase> purchases) {
                                // Register every purchase reported by BillingClientLifecycle
                                if (
                                        purchases != null
                                ) {
                                    // Observed on this activity's lifecycle, so only updates that
                                    // arrive while it is active get registered.
                                    registerPurchases(purchases);
                                }
                            }
                        });

    }

    private void initData() {
        // Milliseconds left in the stored discount window; it is zero or negative once the window
        // has passed.
        long endInTime = PageMultiDexApplication.getPrefManager().getDiscountEndTime()
                - new Date().getTime();
        // When the window has ended, a new end time one calendar day from now is stored. An end
        // time 2 h in the past gives a negative remainder and a fresh 24 h countdown.
        if(endInTime <= 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, 1);
            PageMultiDexApplication.getPrefManager().setDiscountEndTime(calendar.getTime().getTime());
        }
        // Runs after the possible renewal and reads the end time again, so the timer always gets a
        // positive duration.
        setCountDownDiscount();
    }

    private void initEvent() {
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.logEvent("sub_splash_black_friday_page", "screen",
                        "btn_x");
                AnalyticsLogger.logEvent("sub_splash_black_friday_page", "btn_x",
                        "subscription_splash");
                AnalyticsLogger.logEvent("tw_close_sub_splash");
                // A notification launch was tagged by SplashActivity, so close leads to the main
                // screen instead of exitPage.
                if (PageMultiDexApplication.LOG_EVENT_PURCHASE_FROM.equals("notification_page")) {
                    startMainActivity();
                } else {
                    exitPage();
                }
            }
        });

        binding.btnFreeTrial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons log the same click event and subscribe to the same free-trial SKU;
                // they differ only in the recorded button id.
                AnalyticsLogger.logEvent("tw_click_" +
                        PageMultiDexApplication.BIG_FREE_TRIAL_OFFER_SKU);
                AnalyticsLogger.logEvent("sub_splash_black_friday_page", "screen",
                        "btn_free_trial");
                AnalyticsLogger.logEvent("sub_splash_black_friday_page", "btn_free_trial",
                        "subscription_splash");
                // Stored globally so that later purchase logging can tell which button started the
                // flow.
                PageMultiDexApplication.LOG_EVENT_PURCHASE_BUTTON_ID
                        = "btn_free_trial";
                billingViewModel.subscribeNow(PageMultiDexApplication.BIG_FREE_TRIAL_OFFER_SKU);
            }
        });

        binding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.logEvent("tw_click_" +
                        PageMultiDexApplication.BIG_FREE_TRIAL_OFFER_SKU);
                AnalyticsLogger.logEvent("sub_splash_black_friday_page", "screen",
                        "btn_continue");
                AnalyticsLogger.logEvent("sub_splash_black_friday_page", "btn_continue",
                        "subscription_splash");
                PageMultiDexApplication.LOG_EVENT_PURCHASE_BUTTON_ID
                        = "btn_continue";
                billingViewModel.subscribeNow(PageMultiDexApplication.BIG_FREE_TRIAL_OFFER_SKU);
            }
        });
    }

    private void initView() {
        binding.tvPrice.setText(PageMultiDexApplication.getPrefManager().getFreeTrialOfferSkuIntroductoryPrice());
        binding.tvOldPrice.setText(PageMultiDexApplication.getPrefManager().getFreeTrialOfferSkuPrice());
        // The OR adds strike-through while keeping the view's existing paint flags.
        binding.tvOldPrice.setPaintFlags(binding.tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        DecimalFormat decimalFormat = new DecimalFormat("0");
        // Percent saved. Introductory price 3 and regular price 10 give 100 - 30 = 70, shown as "70%
        // Sale". The "0" pattern drops the decimals.
        double discount = 100 - ((PageMultiDexApplication.getPrefManager().getFreeTrialOfferSkuIntroductoryPriceMicros() * 100) /
                PageMultiDexApplication.getPrefManager().getFreeTrialOfferSkuPriceMicros());
        binding.tvDiscountPercent.setText(decimalFormat.format(discount)+"% Sale");
        // "####" in the button text is replaced by the introductory price. The two-argument
        // Html.fromHtml exists only from API 24 (N), so older devices use the one-argument form.
        String subDesc = getResources().getString(R.string.button_free_trial_desc).replace("####",
                PageMultiDexApplication.getPrefManager().getFreeTrialOfferSkuIntroductoryPrice());
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.N)) {
            binding.tvButtonFreeTrialDesc.setText(Html.fromHtml(subDesc));
        } else {
            binding.tvButtonFreeTrialDesc.setText(Html.fromHtml(subDesc, Html.FROM_HTML_MODE_COMPACT));
        }
        String policyMsg = getResources().getString(R.string.subscription_terms_custom_sub);
        // An empty terms string leaves the policy text as the layout defines it.
        if (!policyMsg.equals("")) {
            String policyMsgNew = policyMsg.replace("####",
                    PageMultiDexApplication.getPrefManager().getFreeTrialOfferSkuIntroductoryPrice());

            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.N)) {
                binding.tvPolicyDesc.setText(Html.fromHtml(policyMsgNew));
            } else {
                binding.tvPolicyDesc.setText(Html.fromHtml(policyMsgNew, Html.FROM_HTML_MODE_COMPACT));
            }
        }

    }

    /**
     * Each purchase is registered under its first SKU together with its purchase token.
     */
    private void registerPurchases(List<Purchase> purchaseList) {
        for (Purchase purchase : purchaseList) {
            String productId = purchase.getSkus().get(0);
            String signData = purchase.getPurchaseToken();
            subscriptionViewModel.registerSubscription(productId, signData);
        }
    }

    @Override
    public void onBackPressed() {
        // Back from a notification goes to the main screen. Otherwise it is ignored while the
        // splash-visible flag that SplashActivity sets is on.
        if (PageMultiDexApplication.LOG_EVENT_PURCHASE_FROM.equals("notification_page")) {
            startMainActivity();
        } else {
            if (!PageMultiDexApplication.getPrefManager().isSplashVisible()) {
                super.onBackPressed();
            }
        }
    }

    /**
     * initData must run before the timer, which reads the stored end time. Button clicks reach
     * billingViewModel only after initBilling has assigned it at the end of onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySubSplashBlackFridayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AnalyticsLogger.logScreenView("sub_splash_black_friday_page", "screen");
        initView();
        initData();
        initEvent();
        initBilling();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PageMultiDexApplication.setOpenAds(true);
        // Clears the flag that SplashActivity set, so later instances of this screen let back
        // through when they are not opened from a notification.
        PageMultiDexApplication.getPrefManager().setSplashVisible(false);
        if (mCountDownTimerDiscount != null) {
            mCountDownTimerDiscount.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new BroadcastReceiver() {

                @Override

                public void onReceive(Context context, Intent intent) {

                    if (intent.getAction().equals("ACTION_SUCCESSFUL_PURCHASE")) {
                        buySuccess();
                    }
                }
            };

        }
        IntentFilter filter = new IntentFilter();

        filter.addAction("ACTION_SUCCESSFUL_PURCHASE");

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app itself.
        ContextCompat.registerReceiver(this, mBroadcastReceiver, filter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStop() {
        super.onStop();
        // unregister the broadcast receiver
        if (mBroadcastReceiver != null) {
            try {
                // The unregister call is wrapped in try, so a failure there still lets the field
                // be cleared.
                unregisterReceiver(mBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mBroadcastReceiver = null;
        }
    }
    /**
     * Re-reads the end time instead of taking it from initData, and shows the remaining time each
     * second; onFinish leaves the display at zero.
     */
    private void setCountDownDiscount() {
        long endInTime = PageMultiDexApplication.getPrefManager().getDiscountEndTime()
                - new Date().getTime();
        mCountDownTimerDiscount = new CountDownTimer(endInTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvCountDownDiscount.setText(CountDownFormatter.formatTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                binding.tvCountDownDiscount.setText("00:00:00");
            }
        }.start();
    }
}
