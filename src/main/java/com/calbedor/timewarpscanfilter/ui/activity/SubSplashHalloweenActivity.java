/*
 * Runs a subscription paywall that loops a bundled video, shows stored weekly, monthly and
 * free-trial prices, and starts a purchase when a plan button is tapped. Each plan button logs
 * analytics, records its button id and passes a SKU to BillingViewModel.subscribeNow. The view
 * model's buyEvent, observed in initBilling, fills static logging fields on
 * PageMultiDexApplication and launches the billing flow. Purchases from purchaseUpdateEvent go to
 * SubscriptionStatusViewModel one at a time. A broadcast received between onStart and onStop
 * confirms success, marks the user VIP and opens the main screen.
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
import com.calbedor.timewarpscanfilter.databinding.ActivitySubSplashHalloweenBinding;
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

public class SubSplashHalloweenActivity extends BaseSubActivity {
    /**
     * Shared instance taken from the application, not created here, so its state outlives this
     * screen.
     */
    private BillingClientLifecycle billingClientLifecycle;
    private BillingViewModel billingViewModel;
    private SubscriptionStatusViewModel subscriptionViewModel;
    private ActivitySubSplashHalloweenBinding binding;
    /**
     * Built in initView during onCreate and released in onDestroy.
     */
    private ExoPlayer exoPlayer;

    /**
     * Set here for the first start. onStop nulls it and onStart builds a new one before
     * registering.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This action is the only one that leads to buySuccess, and it is also the only action
            // onStart registers for.
            if (intent.getAction().equals("ACTION_SUCCESSFUL_PURCHASE"))
                buySuccess();
        }
    };

    private void initBilling() {
        billingClientLifecycle = ((PageMultiDexApplication) getApplication()).getBillingClientLifecycle();
        // Registering the shared billing object as an observer lets it react to this activity's
        // lifecycle events.
        getLifecycle().addObserver(billingClientLifecycle);
        // ViewModelProviders.of(this) scopes both view models to this activity, so they are kept
        // across configuration changes.
        billingViewModel = ViewModelProviders.of(this).get(BillingViewModel.class);
        subscriptionViewModel = ViewModelProviders.of(this).get(SubscriptionStatusViewModel.class);

        billingViewModel.buyEvent.observe(this, new Observer<BuyRequest>() {
            @Override
            public void onChanged(BuyRequest buyRequest) {
                if (buyRequest != null) {
                    // Only the first SkuDetails in the request is read, and the cast relies on the
                    // list holding SkuDetails objects.
                    PageMultiDexApplication.CURRENT_SKU = ((SkuDetails) buyRequest.getSkuDetailsList().get(0)).getSku();
                    PageMultiDexApplication.LOG_EVENT_CLICK_BUY = true;
                    PageMultiDexApplication.LOG_EVENT_PURCHASE_SCREEN_TITLE = "sub_splash_halloween_page";
                    PageMultiDexApplication.LOG_EVENT_PURCHASE_TYPE = "subscription";
                    PageMultiDexApplication.setNumberOfAttempts();
                    // The billing flow is launched with this activity because the purchase dialog
                    // is shown over it.
                    billingClientLifecycle.launchBillingFlow(SubSplashHalloweenActivity.this, buyRequest);
                }
            }
        });

        billingClientLifecycle.purchaseUpdateEvent.observe(this, new Observer<List<Purchase>>() {
            @Override
            public void onChanged(List<Purchase> purchases) {
                // A null list is skipped, and an empty list registers nothing.
                if (purchases != null) {
                    registerPurchases(purchases);
                }
            }
        });
    }

    private void registerPurchases(List<Purchase> purchases) {
        for (final Purchase purchase : purchases) {
            // Only the first SKU of each purchase is registered, so a purchase listing several
            // SKUs sends just one.
            final String sku = (String) purchase.getSkus().get(0);
            final String purchaseToken = purchase.getPurchaseToken();
            subscriptionViewModel.registerSubscription(sku, purchaseToken);
        }
    }

    private void buySuccess() {
        Toast.makeText(this, getResources().getString(R.string.purchase_success), Toast.LENGTH_SHORT).show();
        // The VIP flag is set before navigation, so it is already in place when the main screen
        // opens.
        PageMultiDexApplication.setVipMember(true);
        startMainActivity();
    }

    @Override
    public void onBackPressed() {
        // A visit that came from a notification always goes back to the main screen. Otherwise
        // Back only works when the splash flag is false; while it is true, the press is ignored.
        if (PageMultiDexApplication.LOG_EVENT_PURCHASE_FROM.equals("notification_page"))
            startMainActivity();
        else if (!PageMultiDexApplication.getPrefManager().isSplashVisible())
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySubSplashHalloweenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AnalyticsLogger.logScreenView("sub_splash_halloween_page", "screen");
        initView();
        initEvent();
        initBilling();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, so open ads come back on and the splash flag is cleared even if
        // no purchase was made.
        PageMultiDexApplication.setOpenAds(true);
        PageMultiDexApplication.getPrefManager().setSplashVisible(false);
        // Frees the player only after the other cleanup, because exoPlayer keeps decoding until it
        // is released.
        stopVideoPlayer();
    }

    private void initEvent() {
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.logEvent("sub_splash_halloween_page", "screen", "btn_x");
                AnalyticsLogger.logClickSource("sub_splash_halloween_page", "btn_x", "subscription_splash");
                AnalyticsLogger.logEvent("tw_close_sub_splash");

                // Same routing as onBackPressed for notification visits. Otherwise exitPage runs,
                // without the splash-flag check that Back uses.
                if (PageMultiDexApplication.LOG_EVENT_PURCHASE_FROM.equals("notification_page"))
                    startMainActivity();
                else
                    exitPage();
            }
        });

        binding.btnWeekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event name is built from the SKU, so "tw_click_" plus a SKU of "weekly" logs
                // "tw_click_weekly".
                AnalyticsLogger.logEvent("tw_click_" + PageMultiDexApplication.BIG_WEEKLY_SPLASH_SKU);
                AnalyticsLogger.logEvent("sub_splash_halloween_page", "screen", "btn_weekly");
                AnalyticsLogger.logClickSource("sub_splash_halloween_page", "btn_weekly", "subscription_splash");
                // Stored in static state before subscribeNow, so the purchase path that follows
                // can report which button started it.
                PageMultiDexApplication.LOG_EVENT_PURCHASE_BUTTON_ID = "btn_weekly";
                billingViewModel.subscribeNow(PageMultiDexApplication.BIG_WEEKLY_SPLASH_SKU);
            }
        });

        binding.btnMonthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.logEvent("tw_click_" + PageMultiDexApplication.BIG_MONTHLY_SPLASH_SKU);
                AnalyticsLogger.logEvent("sub_splash_halloween_page", "screen", "btn_monthly");
                AnalyticsLogger.logClickSource("sub_splash_halloween_page", "btn_monthly", "subscription_splash");
                PageMultiDexApplication.LOG_EVENT_PURCHASE_BUTTON_ID = "btn_monthly";
                billingViewModel.subscribeNow(PageMultiDexApplication.BIG_MONTHLY_SPLASH_SKU);
            }
        });

        binding.btnFreeTrial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.logEvent("tw_click_" + PageMultiDexApplication.BIG_FREE_TRIAL_SPLASH_SKU);
                AnalyticsLogger.logEvent("sub_splash_halloween_page", "screen", "btn_free_trial");
                AnalyticsLogger.logClickSource("sub_splash_halloween_page", "btn_free_trial", "subscription_splash");
                PageMultiDexApplication.LOG_EVENT_PURCHASE_BUTTON_ID = "btn_free_trial";
                // The free-trial SKU goes through the same subscribeNow path as the paid plans.
                billingViewModel.subscribeNow(PageMultiDexApplication.BIG_FREE_TRIAL_SPLASH_SKU);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop sets the field to null, so a screen started again after being stopped needs a new
        // receiver.
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("ACTION_SUCCESSFUL_PURCHASE"))
                        buySuccess();
                }
            };
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_SUCCESSFUL_PURCHASE");
        // RECEIVER_NOT_EXPORTED means the receiver only gets broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, mBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart. A failed unregister, for example when the
        // receiver is not registered, is printed and not rethrown. The field is nulled in either
        // case.
        if (mBroadcastReceiver != null) {
            try {
                unregisterReceiver(mBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mBroadcastReceiver = null;
        }
    }

    private void initView() {
        binding.tvButtonWeeklyPrice.setText(PageMultiDexApplication.getPrefManager().getWeeklyPrice());
        binding.tvButtonMonthlyPrice.setText(PageMultiDexApplication.getPrefManager().getMonthlyPrice());

        // The "####" placeholder is replaced with the stored free-trial price before the text is
        // parsed as HTML.
        String freeTrialDesc = getResources().getString(R.string.button_free_trial_desc).replace("####", PageMultiDexApplication.getPrefManager().getFreeTrialPrice());
        // API 24 and higher use the mode-taking fromHtml, and older versions fall back to the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            binding.tvButtonFreeTrialDesc.setText(Html.fromHtml(freeTrialDesc, Html.FROM_HTML_MODE_COMPACT));
        else
            binding.tvButtonFreeTrialDesc.setText(Html.fromHtml(freeTrialDesc));

        String desc = getResources().getString(R.string.subscription_terms_custom_sub);

        // An empty terms string leaves tvPolicyDesc with whatever text the layout gives it.
        if (!desc.equals("")) {
            desc = desc.replace("####", PageMultiDexApplication.getPrefManager().getFreeTrialPrice());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                binding.tvPolicyDesc.setText(Html.fromHtml(desc, Html.FROM_HTML_MODE_COMPACT));
            else
                binding.tvPolicyDesc.setText(Html.fromHtml(desc));
        }

        exoPlayer = new SimpleExoPlayer.Builder(this).build();

        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }
        });

        // The android.resource URI finds the raw video by its integer resource id under this
        // package name.
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse("android.resource://com.calbedor.timewarpscanfilter/" + R.raw.sub_splash_halloween));

        exoPlayer.setMediaItem(mediaItem);
        exoPlayer.setMediaItem(mediaItem);
        // prepare loads the media, and setPlayWhenReady(true) then starts playback as soon as it
        // can.
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
        // REPEAT_MODE_ONE loops the single video for as long as the screen is shown.
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);

        binding.videoView.setPlayer(null);
        binding.videoView.setPlayer(exoPlayer);
        // Hiding the controller keeps the video as a background, with no playback controls on
        // screen.
        binding.videoView.setUseController(false);
    }

    private void stopVideoPlayer() {
        // The null check only matters if onDestroy runs before initView has created the player.
        if (exoPlayer != null) {
            exoPlayer.stop();
            exoPlayer.release();
        }

    }
}
