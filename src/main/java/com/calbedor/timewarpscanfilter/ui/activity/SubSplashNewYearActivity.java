/*
 * Shows a subscription offer screen with a looping background video and three purchase buttons,
 * and ends on the main activity once a purchase succeeds. Each button logs analytics, stores its
 * id in static fields of PageMultiDexApplication and asks BillingViewModel to subscribe to one
 * SKU. The view model's buyEvent is observed here to record the SKU and screen name in those same
 * statics before BillingClientLifecycle launches the billing flow. Purchase updates from that
 * lifecycle go to SubscriptionStatusViewModel, and a successful-purchase broadcast, registered
 * only between onStart and onStop, marks the user as VIP. onCreate inflates the binding before
 * initView, initEvent and initBilling run, because all three read it.
 */
package com.calbedor.timewarpscanfilter.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.android.billingclient.api.Purchase;
import com.calbedor.timewarpscanfilter.PageMultiDexApplication;
import com.calbedor.timewarpscanfilter.R;
import com.calbedor.timewarpscanfilter.databinding.ActivitySubSplashNewYearBinding;
import com.calbedor.timewarpscanfilter.inapp.billing.BillingClientLifecycle;
import com.calbedor.timewarpscanfilter.ui.BillingViewModel;
import com.calbedor.timewarpscanfilter.ui.SubscriptionStatusViewModel;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.List;

import ads.manager.AnalyticsLogger;
import ads.manager.BuyRequest;

public class SubSplashNewYearActivity extends BaseSubActivity {

    private ActivitySubSplashNewYearBinding binding;
    /**
     * Built in initView and released in onDestroy through stopVideoPlayer.
     */
    private ExoPlayer exoPlayer;

    /**
     * Created with the activity, unregistered and set to null in onStop, and rebuilt in onStart
     * when null, so each start and stop cycle registers one instance.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_SUCCESSFUL_PURCHASE")) {
                buySuccess();
            }
        }
    };

    /**
     * The receiver has no handler argument, so Android runs it on the main thread, where the toast
     * and the activity start are allowed.
     */
    private void buySuccess() {
        Toast.makeText(this, getResources().getString(R.string.purchase_success), Toast.LENGTH_SHORT).show();
        PageMultiDexApplication.setVipMember(true);
        startMainActivity();
    }

    private BillingViewModel billingViewModel;
    private BillingClientLifecycle billingClientLifecycle;
    private SubscriptionStatusViewModel subscriptionViewModel;

    /**
     * Adding the billing lifecycle as an observer lets it follow this activity's start and stop.
     * The two view models are scoped to this activity.
     */
    private void initBilling() {
        billingClientLifecycle = ((PageMultiDexApplication) getApplication()).getBillingClientLifecycle();
        getLifecycle().addObserver(billingClientLifecycle);
        billingViewModel = ViewModelProviders.of(this).get(BillingViewModel.class);
        subscriptionViewModel = ViewModelProviders.of(this).get(SubscriptionStatusViewModel.class);
        /*
         * When the user clicks a buy button, initiate the purchase flow.
         */
        this.billingViewModel.buyEvent.observe(this, new Observer<BuyRequest>() {
            @Override
            public void onChanged(BuyRequest buyRequest) {
                // buyEvent may emit null, which is ignored. get(0) requires at least one
                // SkuDetails in the request, or it throws IndexOutOfBoundsException.
                if (buyRequest != null) {
                    // These statics are filled before launchBillingFlow, so they already hold this
                    // screen's values when the purchase result comes back.
                    PageMultiDexApplication.CURRENT_SKU = buyRequest.getSkuDetailsList().get(0).getSku();
                    PageMultiDexApplication.LOG_EVENT_CLICK_BUY = true;
                    PageMultiDexApplication.LOG_EVENT_PURCHASE_SCREEN_TITLE = "sub_splash_new_year_page";
                    PageMultiDexApplication.LOG_EVENT_PURCHASE_TYPE = "subscription";
                    PageMultiDexApplication.setNumberOfAttempts();
                    billingClientLifecycle.launchBillingFlow(SubSplashNewYearActivity.this, buyRequest);
                }
            }
        });

        billingClientLifecycle.purchaseUpdateEvent.observe(this, new Observer<List<Purchase>>() {
            @Override
            public void onChanged(List<Purchase> purchases) {
                // A null list means no purchases to register, so nothing is forwarded.
                if (purchases != null) {
                    registerPurchases(purchases);
                }
            }
        });
    }

    private void initEvent() {
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logEvent("sub_splash_new_year_page", "screen", "btn_x");
                AnalyticsLogger.logClickSource("sub_splash_new_year_page", "btn_x", "subscription_splash");
                AnalyticsLogger.logEvent("tw_close_sub_splash");
                // LOG_EVENT_PURCHASE_FROM must not be null here, or equals throws. A screen opened
                // from "notification_page" moves on to the main activity instead of calling
                // exitPage.
                if (PageMultiDexApplication.LOG_EVENT_PURCHASE_FROM.equals("notification_page")) {
                    startMainActivity();
                } else {
                    exitPage();
                }
            }
        });
        // The three buttons follow the same steps and differ only in their SKU constant and button
        // id.
        binding.btnWeekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logEvent("tw_click_" + PageMultiDexApplication.BIG_WEEKLY_SPLASH_SKU);
                AnalyticsLogger.logEvent("sub_splash_new_year_page", "screen", "btn_weekly");
                AnalyticsLogger.logClickSource("sub_splash_new_year_page", "btn_weekly", "subscription_splash");
                // The button id is stored before subscribeNow, so it is already set when buyEvent
                // fires for this click.
                PageMultiDexApplication.LOG_EVENT_PURCHASE_BUTTON_ID = "btn_weekly";
                billingViewModel.subscribeNow(PageMultiDexApplication.BIG_WEEKLY_SPLASH_SKU);
            }
        });
        binding.btnMonthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logEvent("tw_click_" + PageMultiDexApplication.BIG_MONTHLY_SPLASH_SKU);
                AnalyticsLogger.logEvent("sub_splash_new_year_page", "screen", "btn_monthly");
                AnalyticsLogger.logClickSource("sub_splash_new_year_page", "btn_monthly", "subscription_splash");
                PageMultiDexApplication.LOG_EVENT_PURCHASE_BUTTON_ID = "btn_monthly";
                billingViewModel.subscribeNow(PageMultiDexApplication.BIG_MONTHLY_SPLASH_SKU);
            }
        });
        binding.btnFreeTrial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logEvent("tw_click_" + PageMultiDexApplication.BIG_FREE_TRIAL_SPLASH_SKU);
                AnalyticsLogger.logEvent("sub_splash_new_year_page", "screen", "btn_free_trial");
                AnalyticsLogger.logClickSource("sub_splash_new_year_page", "btn_free_trial", "subscription_splash");
                PageMultiDexApplication.LOG_EVENT_PURCHASE_BUTTON_ID = "btn_free_trial";
                billingViewModel.subscribeNow(PageMultiDexApplication.BIG_FREE_TRIAL_SPLASH_SKU);
            }
        });
    }

    private void initView() {
        // Prices come from the preference manager and are shown unchanged.
        binding.tvButtonWeeklyPrice.setText(PageMultiDexApplication.getPrefManager().getWeeklyPrice());
        binding.tvButtonMonthlyPrice.setText(PageMultiDexApplication.getPrefManager().getMonthlyPrice());
        String textFreeTrialDesc = getResources().getString(R.string.button_free_trial_desc);
        // Every "####" in the resource is replaced by the free trial price. For example, a
        // hypothetical "Free, then #### a week" with price "2.99" becomes "Free, then 2.99 a
        // week".
        textFreeTrialDesc = textFreeTrialDesc.replace("####", PageMultiDexApplication.getPrefManager().getFreeTrialPrice());
        // The two-argument Html.fromHtml exists only from API 24 (N). Older devices use the
        // single-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.tvButtonFreeTrialDesc.setText(Html.fromHtml(textFreeTrialDesc, Html.FROM_HTML_MODE_COMPACT));
        } else {
            binding.tvButtonFreeTrialDesc.setText(Html.fromHtml(textFreeTrialDesc));
        }
        String textPolicy = getResources().getString(R.string.subscription_terms_custom_sub);
        // An empty policy resource leaves tvPolicyDesc with its layout text.
        if (!textPolicy.equals("")) {
            textPolicy = textPolicy.replace("####", PageMultiDexApplication.getPrefManager().getFreeTrialPrice());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.tvPolicyDesc.setText(Html.fromHtml(textPolicy, Html.FROM_HTML_MODE_COMPACT));
            } else {
                binding.tvPolicyDesc.setText(Html.fromHtml(textPolicy));
            }
        }
        exoPlayer = new SimpleExoPlayer.Builder(this).build();
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            }
        });
        // The URI points at the raw video resource by its generated id inside the app's package.
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse("android.resource://com.calbedor.timewarpscanfilter/" + R.raw.sub_splash_new_year));
        exoPlayer.setMediaItem(mediaItem);
        exoPlayer.setMediaItem(mediaItem);
        exoPlayer.prepare();
        // Playback begins on its own once prepare has buffered enough.
        exoPlayer.setPlayWhenReady(true);
        // Loop the single video
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        binding.videoView.setPlayer(null);
        binding.videoView.setPlayer(exoPlayer);
        // Hiding the controller keeps the video as a background with no play or seek controls.
        binding.videoView.setUseController(false);
    }

    /**
     * Each purchase is registered by its first SKU and its purchase token. A purchase whose SKU
     * list is empty would make get(0) throw.
     */
    private void registerPurchases(List<Purchase> purchasesList) {
        for (Purchase purchase : purchasesList) {
            String productID = purchase.getSkus().get(0);
            String purchaseToken = purchase.getPurchaseToken();
            subscriptionViewModel.registerSubscription(productID, purchaseToken);
        }
    }

    private void stopVideoPlayer() {
        // The null check covers the case where onDestroy runs before initView has built the
        // player.
        if (exoPlayer != null) {
            exoPlayer.stop();
            exoPlayer.release();
        }
    }

    /**
     * A screen opened from a notification goes to the main activity. Otherwise back works only
     * while the splash flag is false and is ignored while it is true.
     */
    @Override
    public void onBackPressed() {
        if (PageMultiDexApplication.LOG_EVENT_PURCHASE_FROM.equals("notification_page")) {
            startMainActivity();
        } else if (!PageMultiDexApplication.getPrefManager().isSplashVisible()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the init calls below, since each one reads its views.
        binding = ActivitySubSplashNewYearBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AnalyticsLogger.logScreenView("sub_splash_new_year_page", "screen");
        initView();
        initEvent();
        initBilling();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving this screen allows app-open ads again and clears the splash flag that
        // onBackPressed checks.
        PageMultiDexApplication.setOpenAds(true);
        PageMultiDexApplication.getPrefManager().setSplashVisible(false);
        stopVideoPlayer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop set the field to null, so a fresh receiver is built before it is registered
        // again.
        if (this.mBroadcastReceiver == null) {
            this.mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("ACTION_SUCCESSFUL_PURCHASE")) {
                        buySuccess();
                    }
                }
            };
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_SUCCESSFUL_PURCHASE");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        ContextCompat.registerReceiver(this, this.mBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.mBroadcastReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered. Catching it means the field below is still cleared.
                unregisterReceiver(this.mBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing the field makes the next onStart build a new receiver before registering
            // it again.
            this.mBroadcastReceiver = null;
        }
    }

}
