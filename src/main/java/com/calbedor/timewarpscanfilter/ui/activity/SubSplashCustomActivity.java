/*
 * Shows a subscription offer screen that plays a looping background video, fills in prices saved
 * in preferences, and offers weekly, monthly and free-trial buttons. onCreate inflates the
 * binding, then initView fills the texts and starts the player, initEvent wires the buttons, and
 * initBilling connects the application's shared billing object and two view models. A button click
 * passes a SKU to the billing view model, a buy request from its buyEvent starts the billing flow,
 * and purchase updates are passed on for registration. A purchase-success broadcast, received
 * while the screen is started, marks the user as a member and opens the main screen.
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
import com.android.billingclient.api.SkuDetails;
import com.calbedor.timewarpscanfilter.PageMultiDexApplication;
import com.calbedor.timewarpscanfilter.R;
import com.calbedor.timewarpscanfilter.databinding.ActivitySubSplashCustomBinding;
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

public class SubSplashCustomActivity extends BaseSubActivity {

    /**
     * Comes from the application, so it is shared with other screens rather than created here.
     */
    private BillingClientLifecycle billingClientLifecycle;
    private BillingViewModel billingViewModel;

    // purchase
    private SubscriptionStatusViewModel subscriptionViewModel;
    /**
     * Created with the field so the first onStart has a receiver to register. onStop later sets
     * it to null, and onStart then builds a new one.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the purchase-success action leads to buySuccess. The filter in onStart lists
            // that action alone.
            if (intent.getAction().equals("ACTION_SUCCESSFUL_PURCHASE")) {
                buySuccess();
            }
        }
    };

    // video player
    private ExoPlayer exoPlayer;

    private ActivitySubSplashCustomBinding binding;

    /**
     * Shows a toast, turns the member flag on, then opens the main screen. It is reached only
     * through the broadcast receiver.
     */
    private void buySuccess() {
        String msg = getResources().getString(R.string.purchase_success);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        PageMultiDexApplication.setVipMember(true);
        startMainActivity();
    }

    private void initBilling() {
        billingClientLifecycle = ((PageMultiDexApplication) getApplication()).getBillingClientLifecycle();
        // Makes the shared billing object an observer of this activity's lifecycle, so it gets
        // this screen's lifecycle events.
        getLifecycle().addObserver(billingClientLifecycle);
        // INITIALISE THE BILLING HERE
        billingViewModel = ViewModelProviders.of(this).get(BillingViewModel.class);
        subscriptionViewModel = ViewModelProviders.of(this).get(SubscriptionStatusViewModel.class);

        // Both observers are bound to this activity, so they stop receiving values when it is
        // destroyed.
        billingViewModel.buyEvent.observe(this, new Observer<BuyRequest>() {
            @Override
            public void onChanged(BuyRequest buyRequest) {
                // A null request is ignored and no billing flow starts.
                if (buyRequest != null) {

                    // แจง log purchase_request
                    PageMultiDexApplication.CURRENT_SKU = ((SkuDetails) buyRequest.getSkuDetailsList().get(0)).getSku();
                    // These shared fields are set before launchBillingFlow, so they already hold
                    // this screen's values while the flow runs.
                    PageMultiDexApplication.LOG_EVENT_CLICK_BUY = true;
                    PageMultiDexApplication.LOG_EVENT_PURCHASE_SCREEN_TITLE = "sub_splash_custom_page";
                    PageMultiDexApplication.LOG_EVENT_PURCHASE_TYPE = "subscription";
                    PageMultiDexApplication.setNumberOfAttempts();

                    // launch billing flow
                    billingClientLifecycle.launchBillingFlow(SubSplashCustomActivity.this, buyRequest);
                }
            }
        });

        billingClientLifecycle.purchaseUpdateEvent.observe(this, new Observer<List<Purchase>>() {
            @Override
            public void onChanged(List<Purchase> purchases) {
                // A null list is skipped. Otherwise each purchase in the list is registered, and
                // an empty list registers nothing.
                if (purchases != null) {
                    registerPurchases(purchases);
                }
            }
        });
    }

    private void initEvent() {
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.logEvent("sub_splash_custom_page", "screen", "btn_x");
                AnalyticsLogger.logClickSource("sub_splash_custom_page", "btn_x", "subscription_splash");
                AnalyticsLogger.logEvent("tw_close_sub_splash");

                // A screen opened from a notification goes on to the main screen when closed. Any
                // other source leaves the page instead.
                if (PageMultiDexApplication.LOG_EVENT_PURCHASE_FROM.equals("notification_page")) {
                    startMainActivity();
                } else {
                    exitPage();
                }
            }
        });

        binding.btnWeekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event name is built from the SKU, so a SKU of "weekly_a" logs
                // "tw_click_weekly_a".
                AnalyticsLogger.logEvent("tw_click_" + PageMultiDexApplication.BIG_WEEKLY_SPLASH_SKU);
                AnalyticsLogger.logEvent("sub_splash_custom_page", "screen", "btn_weekly");
                AnalyticsLogger.logClickSource("sub_splash_custom_page", "btn_weekly", "subscription_splash");
                // The button id goes into a shared static field before subscribeNow is called. The
                // screen title and type are set later, when the buy request arrives.
                PageMultiDexApplication.LOG_EVENT_PURCHASE_BUTTON_ID = "btn_weekly";
                billingViewModel.subscribeNow(PageMultiDexApplication.BIG_WEEKLY_SPLASH_SKU);
            }
        });

        binding.btnMonthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.logEvent("tw_click_" + PageMultiDexApplication.BIG_MONTHLY_SPLASH_SKU);
                AnalyticsLogger.logEvent("sub_splash_custom_page", "screen", "btn_monthly");
                AnalyticsLogger.logClickSource("sub_splash_custom_page", "btn_monthly", "subscription_splash");
                PageMultiDexApplication.LOG_EVENT_PURCHASE_BUTTON_ID = "btn_monthly";
                billingViewModel.subscribeNow(PageMultiDexApplication.BIG_MONTHLY_SPLASH_SKU);
            }
        });

        binding.btnFreeTrial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.logEvent("tw_click_" + PageMultiDexApplication.BIG_FREE_TRIAL_SPLASH_SKU);
                AnalyticsLogger.logEvent("sub_splash_custom_page", "screen", "btn_free_trial");
                AnalyticsLogger.logClickSource("sub_splash_custom_page", "btn_free_trial", "subscription_splash");
                PageMultiDexApplication.LOG_EVENT_PURCHASE_BUTTON_ID = "btn_free_trial";
                billingViewModel.subscribeNow(PageMultiDexApplication.BIG_FREE_TRIAL_SPLASH_SKU);
            }
        });
    }

    /**
     * Needs binding to be set, so onCreate inflates it first.
     */
    private void initView() {
        binding.tvButtonWeeklyPrice.setText(PageMultiDexApplication.getPrefManager().getWeeklyPrice());
        binding.tvButtonMonthlyPrice.setText(PageMultiDexApplication.getPrefManager().getMonthlyPrice());
        String freeTrialDesc = getResources().getString(R.string.button_free_trial_desc);
        // "####" in the resource text is replaced by the saved free-trial price. For example, "Try
        // free, then ####" with a price of "4.99" becomes "Try free, then 4.99".
        freeTrialDesc = freeTrialDesc.replace("####", PageMultiDexApplication.getPrefManager().getFreeTrialPrice());
        // The fromHtml overload that takes a flag exists only from API 24 (N). Older devices use
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.tvButtonFreeTrialDesc.setText(Html.fromHtml(freeTrialDesc, Html.FROM_HTML_MODE_COMPACT));
        } else {
            binding.tvButtonFreeTrialDesc.setText(Html.fromHtml(freeTrialDesc));
        }

        String policyText = getResources().getString(R.string.subscription_terms_custom_sub);
        // An empty policy string leaves tvPolicyDesc with the text it has in the layout.
        if (!policyText.equals("")) {
            policyText = policyText.replace("####", PageMultiDexApplication.getPrefManager().getFreeTrialPrice());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.tvPolicyDesc.setText(Html.fromHtml(policyText, Html.FROM_HTML_MODE_COMPACT));
            } else {
                binding.tvPolicyDesc.setText(Html.fromHtml(policyText));
            }
        }

        exoPlayer = new SimpleExoPlayer.Builder(this).build();
        // every callback keeps the listener's default behaviour, except onPlayerStateChanged
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            }
        });

        // The android.resource URI points the player at the raw video by its resource id inside
        // this package.
        Uri videoUri = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.sub_splash_custom);

        MediaItem mediaItem = MediaItem.fromUri(videoUri);
        exoPlayer.setMediaItem(mediaItem);
        exoPlayer.setMediaItem(mediaItem);

        exoPlayer.prepare(); // prepare source
        // Playback starts by itself once preparation finishes.
        exoPlayer.setPlayWhenReady(true); // playWhenReady
        // REPEAT_MODE_ONE loops the single item without end, so the video keeps playing as a
        // background.
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        binding.videoView.setPlayer(null);
        binding.videoView.setPlayer(exoPlayer); // initialize player
        // With the controller hidden, the user cannot pause or seek the video.
        binding.videoView.setUseController(false); // hide controller
    }

    private void registerPurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // Only the first SKU of each purchase is registered, along with that purchase's token.
            String sku = purchase.getSkus().get(0);
            String purchaseToken = purchase.getPurchaseToken();
            subscriptionViewModel.registerSubscription(sku, purchaseToken);
        }
    }

    /**
     * A null player means initView never built one, and then nothing is done. Release frees the
     * player's resources, so it cannot be used afterwards.
     */
    private void stopVideoPlayer() {
        if (exoPlayer != null) {
            exoPlayer.stop(); //stop video player
            exoPlayer.release();
        }
    }

    @Override
    public void onBackPressed() {
        // The same routing as the close button. A screen opened from a notification moves on to
        // the main screen instead of the normal back behaviour.
        if (PageMultiDexApplication.LOG_EVENT_PURCHASE_FROM.equals("notification_page")) {
            startMainActivity();
        } else {
            // While the splash-visible flag is on, the press is swallowed and the screen stays open.
            if (!PageMultiDexApplication.getPrefManager().isSplashVisible()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assigned inside this call so that initView and initEvent can use it.
        setContentView((binding = ActivitySubSplashCustomBinding.inflate(this.getLayoutInflater())).getRoot());

        AnalyticsLogger.logScreenView("sub_splash_custom_page", "screen");
        initView();
        initEvent();

        // initial billing
        initBilling();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing this screen turns open ads back on and clears the splash-visible flag that
        // SplashActivity set.
        PageMultiDexApplication.setOpenAds(true);
        PageMultiDexApplication.getPrefManager().setSplashVisible(false);

        // stop video player
        stopVideoPlayer();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Needed because onStop sets the receiver to null. Each start after a stop registers a
        // fresh instance.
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
        // set the filter on broadcast receiver
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_SUCCESSFUL_PURCHASE");
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the receiver. Only
        // broadcasts from inside this app reach it.
        ContextCompat.registerReceiver(this, mBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBroadcastReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered. The catch logs it so that onStop still completes.
                unregisterReceiver(mBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared so that the next onStart creates and registers a new receiver.
            mBroadcastReceiver = null;
        }
    }
}
