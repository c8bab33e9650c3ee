/*
 * Runs a holiday-themed subscription splash screen. It shows stored plan prices, loops a bundled
 * video and turns plan button clicks into billing requests through the billing view model. Its
 * buyEvent observer copies purchase context into static fields on the application class, then
 * launches the shared billing client's flow. Updated purchases are passed to the subscription view
 * model to be registered. A separate in-app ACTION_SUCCESSFUL_PURCHASE broadcast, listened for
 * only between onStart and onStop, shows a toast, sets VIP membership and opens the main activity.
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
import com.calbedor.timewarpscanfilter.databinding.ActivitySubSplashXmasBinding;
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

public class SubSplashXmasActivity extends BaseSubActivity {
    /**
     * Comes from the application object, so every screen that asks for it gets the same client,
     * not one made for this activity.
     */
    private BillingClientLifecycle billingClientLifecycle;
    private BillingViewModel billingViewModel;
    private SubscriptionStatusViewModel subscriptionViewModel;
    private ActivitySubSplashXmasBinding binding;
    /**
     * Built in initView and released in stopVideoPlayer from onDestroy; it is never rebuilt after
     * that.
     */
    private ExoPlayer exoPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before initView and initEvent, because both reach views through
        // it.
        binding = ActivitySubSplashXmasBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AnalyticsLogger.logScreenView("sub_splash_christmas_page", "screen");
        initView();
        initEvent();
        // The click listeners set up in initEvent read billingViewModel, which is assigned here.
        // That works because clicks can only arrive after onCreate has returned.
        initBilling();
    }

    private void initBilling(){
        billingClientLifecycle = ((PageMultiDexApplication)getApplication()).getBillingClientLifecycle();
        // Adds the shared client as an observer of this activity's lifecycle, so its lifecycle
        // callbacks follow this screen.
        getLifecycle().addObserver(billingClientLifecycle);

        // ViewModelProviders.of(this) scopes both view models to this activity, so they outlive
        // configuration changes such as rotation.
        billingViewModel = ViewModelProviders.of(this).get(BillingViewModel.class);
        subscriptionViewModel = ViewModelProviders.of(this).get(SubscriptionStatusViewModel.class);

        // With this activity as the LiveData owner, events are delivered only while it is at least
        // started, and the observer is removed on destroy.
        billingViewModel.buyEvent.observe(this, new Observer<BuyRequest>() {
            @Override
            public void onChanged(BuyRequest request) {
                if (request != null) {
                    // Only the first SKU of the request is recorded, and an empty SKU list throws
                    // here before any flow is launched.
                    PageMultiDexApplication.CURRENT_SKU = request.getSkuDetailsList().get(0).getSku();
                    PageMultiDexApplication.LOG_EVENT_CLICK_BUY = true;
                    PageMultiDexApplication.LOG_EVENT_PURCHASE_SCREEN_TITLE = "sub_splash_christmas_page";
                    PageMultiDexApplication.LOG_EVENT_PURCHASE_TYPE = "subscription";
                    PageMultiDexApplication.setNumberOfAttempts();

                    // The static fields above are assigned before this call, so they already hold
                    // this screen's values when the billing flow starts.
                    billingClientLifecycle.launchBillingFlow(SubSplashXmasActivity.this, request);
                }
            }
        });
        // A null list is skipped. An empty list reaches registerPurchases and registers nothing.
        billingClientLifecycle.purchaseUpdateEvent.observe(this, new Observer<List<Purchase>>() {
            @Override
            public void onChanged(List<Purchase> purchases) {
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
                AnalyticsLogger.logEvent("sub_splash_christmas_page", "screen", "btn_x");
                AnalyticsLogger.logClickSource("sub_splash_christmas_page", "btn_x", "subscription_splash");
                AnalyticsLogger.logEvent("tw_close_sub_splash");

                // A screen opened from a notification has nothing useful behind it, so closing
                // goes to the main activity instead of simply exiting.
                if(PageMultiDexApplication.LOG_EVENT_PURCHASE_FROM.equals("notification_page"))
                    startMainActivity();
                else
                    exitPage();
            }
        });

        binding.btnWeekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three plan buttons differ only in SKU and button id. Each logs the click,
                // stores the button id in a static field and then calls subscribeNow.
                AnalyticsLogger.logEvent("tw_click_" + PageMultiDexApplication.BIG_WEEKLY_SPLASH_SKU);
                AnalyticsLogger.logEvent("sub_splash_christmas_page", "screen", "btn_weekly");
                AnalyticsLogger.logClickSource("sub_splash_christmas_page", "btn_weekly", "subscription_splash");
                PageMultiDexApplication.LOG_EVENT_PURCHASE_BUTTON_ID = "btn_weekly";

                billingViewModel.subscribeNow(PageMultiDexApplication.BIG_WEEKLY_SPLASH_SKU);
            }
        });
        binding.btnMonthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logEvent("tw_click_" + PageMultiDexApplication.BIG_MONTHLY_SPLASH_SKU);
                AnalyticsLogger.logEvent("sub_splash_christmas_page", "screen", "btn_monthly");
                AnalyticsLogger.logClickSource("sub_splash_christmas_page", "btn_monthly", "subscription_splash");
                PageMultiDexApplication.LOG_EVENT_PURCHASE_BUTTON_ID = "btn_monthly";

                billingViewModel.subscribeNow(PageMultiDexApplication.BIG_MONTHLY_SPLASH_SKU);
            }
        });

        binding.btnFreeTrial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logEvent("tw_click_" + PageMultiDexApplication.BIG_FREE_TRIAL_SPLASH_SKU);
                AnalyticsLogger.logEvent("sub_splash_christmas_page", "screen", "btn_free_trial");
                AnalyticsLogger.logClickSource("sub_splash_christmas_page", "btn_free_trial", "subscription_splash");
                PageMultiDexApplication.LOG_EVENT_PURCHASE_BUTTON_ID = "btn_free_trial";

                billingViewModel.subscribeNow(PageMultiDexApplication.BIG_FREE_TRIAL_SPLASH_SKU);
            }
        });
    }

    private void initView()
    {
        // Read once so that both HTML blocks below pick the same Html.fromHtml overload.
        int sdkVersion = Build.VERSION.SDK_INT;

        // Button prices
        binding.tvButtonWeeklyPrice.setText(PageMultiDexApplication.getPrefManager().getWeeklyPrice());
        binding.tvButtonMonthlyPrice.setText(PageMultiDexApplication.getPrefManager().getMonthlyPrice());

        String sFreeTrialDesc = getResources().getString(R.string.button_free_trial_desc);
        // The placeholder is replaced before HTML parsing, so the price becomes part of the
        // markup. For example, "Try <b>####</b>" with price "$0.99" renders "$0.99" in bold.
        sFreeTrialDesc = sFreeTrialDesc.replace("####", PageMultiDexApplication.getPrefManager().getFreeTrialPrice());
        // The two-argument form with FROM_HTML_MODE_COMPACT exists from API 24 on. Older devices
        // fall back to the single-argument form.
        if (sdkVersion >= Build.VERSION_CODES.N) {
            binding.tvButtonFreeTrialDesc.setText(Html.fromHtml(sFreeTrialDesc, Html.FROM_HTML_MODE_COMPACT));
        } else {
            binding.tvButtonFreeTrialDesc.setText(Html.fromHtml(sFreeTrialDesc));
        }

        String sPolicyFree = getResources().getString(R.string.subscription_terms_custom_sub);
        // If the terms resource is empty, tvPolicyDesc keeps whatever text the layout gave it.
        if (!sPolicyFree.equals("")) {
            sPolicyFree = sPolicyFree.replace("####", PageMultiDexApplication.getPrefManager().getFreeTrialPrice());
            if (sdkVersion >= Build.VERSION_CODES.N) {
                binding.tvPolicyDesc.setText(Html.fromHtml(sPolicyFree, Html.FROM_HTML_MODE_COMPACT));
            } else {
                binding.tvPolicyDesc.setText(Html.fromHtml(sPolicyFree));
            }
        }


        exoPlayer = new SimpleExoPlayer.Builder(this).build();
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

            }
        });

        // Prepare the player with the source.
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse("android.resource://com.calbedor.timewarpscanfilter/" + R.raw.sub_splash_xmas));
        exoPlayer.setMediaItem(mediaItem);
        exoPlayer.setMediaItem(mediaItem);
        // Preparing and then setting playWhenReady starts playback as soon as buffering allows.
        // REPEAT_MODE_ONE loops the single bundled clip indefinitely.
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);

        // Detaching any current player first makes the view switch cleanly to this instance.
        binding.videoView.setPlayer(null);
        binding.videoView.setPlayer(exoPlayer);
        binding.videoView.setUseController(false); // hide the controller
    }

    /**
     * Called only from the ACTION_SUCCESSFUL_PURCHASE receivers. Membership is set before leaving,
     * so the main activity already sees the VIP state.
     */
    private void buySuccess(){
        Toast.makeText(SubSplashXmasActivity.this, getResources().getString(R.string.purchase_success), Toast.LENGTH_SHORT).show();
        PageMultiDexApplication.setVipMember(true);
        startMainActivity();
    }

    private void registerPurchases(List<Purchase> purchaseList) {
        for (Purchase purchase : purchaseList) {
            // Only the first entry of getSkus() is registered for each purchase. An empty list there
            // throws.
            String productId = purchase.getSkus().get(0);
            // The purchase token, not an order id, is what the subscription view model receives as
            // its second argument.
            String orderId = purchase.getPurchaseToken();
            subscriptionViewModel.registerSubscription(productId, orderId);
        }
    }

    private void stopVideoPlayer() {
        // After release the player cannot be reused, so this is only called from onDestroy.
        if (exoPlayer != null) {
            exoPlayer.stop();
            exoPlayer.release();
        }
    }

    @Override
    public void onBackPressed() {
        // For example, a non-VIP user coming from anywhere but a notification leaves normally. A
        // VIP user on the same path stays, because back does nothing.
        if(PageMultiDexApplication.LOG_EVENT_PURCHASE_FROM.equals("notification_page"))
            startMainActivity();
        else if (!PageMultiDexApplication.getPrefManager().isVipMember()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including after a purchase: open ads are turned back on and the
        // splash-visible flag that SplashActivity set is cleared.
        PageMultiDexApplication.setOpenAds(true);
        PageMultiDexApplication.getPrefManager().setSplashVisible(false);
        // Releasing the player in onDestroy frees the video decoder even when the activity ends
        // through startMainActivity or exitPage.
        stopVideoPlayer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop nulls the receiver after unregistering it, so each start after a stop registers
        // a fresh instance. The first start registers the one built in the field initializer.
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Does the same as the field receiver: each one reacts only to the purchase
                    // action.
                    if (intent.getAction().equals("ACTION_SUCCESSFUL_PURCHASE"))
                        buySuccess();
                }
            };
        }
        /* Filter to receive only ACTION_SUCCESSFUL_PURCHASE broadcast massage */
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_SUCCESSFUL_PURCHASE");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver, so
        // only sends from inside the app trigger buySuccess.
        ContextCompat.registerReceiver(this, mBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mBroadcastReceiver != null) {
            // Unregistering a receiver that is not registered throws. The exception is caught and
            // printed so that onStop still finishes and the field is still cleared.
            try {
                unregisterReceiver(mBroadcastReceiver );
            } catch (final Exception e) {
                e.printStackTrace();
            }
            mBroadcastReceiver = null;
        }
    }

    /**
     * Created with the activity so the first onStart can register it without building one.
     */
    private BroadcastReceiver mBroadcastReceiver  = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is compared even though the filter admits only this one, so any other
            // intent is ignored.
            if (intent.getAction().equals("ACTION_SUCCESSFUL_PURCHASE"))
                buySuccess();
        }
    };
}
