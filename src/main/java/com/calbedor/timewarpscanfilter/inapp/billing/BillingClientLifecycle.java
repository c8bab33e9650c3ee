/*
 * Acts both as the billing client's listener and as the source of LiveData for the rest of the
 * app. Control runs from onCreate to startConnection to onBillingSetupFinished, which sends the
 * SKU-details query and the owned-purchases query. Their answers, and any purchase made through
 * launchBillingFlow, come back to the listener methods here. Results are published with postValue,
 * so callbacks can arrive on any thread, and BillingViewModel reads purchases and
 * skusWithSkuDetails from the shared instance.
 */
package com.calbedor.timewarpscanfilter.inapp.billing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.calbedor.timewarpscanfilter.PageMultiDexApplication;
import com.calbedor.timewarpscanfilter.inapp.SingleLiveEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.manager.BuyRequest;
import ads.manager.TimeWarpPrefs;

/**
 * The one billing client for subscriptions. Each screen that sells adds it as a lifecycle
 * observer: it connects on create and disconnects on destroy. Once connected it loads the SKU
 * details, stores their prices for the offer screens, and loads the subscriptions the account
 * owns. An owned, acknowledged purchase makes the user VIP; a new one is acknowledged, then the
 * user is VIP and ACTION_SUCCESSFUL_PURCHASE is sent.
 */
public class BillingClientLifecycle implements DefaultLifecycleObserver, PurchasesUpdatedListener,
        BillingClientStateListener, SkuDetailsResponseListener, PurchasesResponseListener {
    private static final String TAG = "BillingLifecycle";

    /**
     * volatile, so the double-checked getInstance never hands out a half-built object.
     */
    private static volatile BillingClientLifecycle INSTANCE;

    /**
     * Each purchase update, delivered once.
     */
    public SingleLiveEvent<List<Purchase>> purchaseUpdateEvent = new SingleLiveEvent<>();

    /**
     * The subscriptions the account owns.
     */
    public MutableLiveData<List<Purchase>> purchases = new MutableLiveData<>();

    /**
     * Maps each SKU string to its details once the details query succeeds; BillingViewModel looks
     * SKUs up here.
     */
    public MutableLiveData<Map<String, SkuDetails>> skusWithSkuDetails = new MutableLiveData<>();

    private final Application app;
    /**
     * Built on the first onCreate and kept afterwards; only its connection opens and closes.
     */
    private BillingClient billingClient;

    private BillingClientLifecycle(Application app) {
        this.app = app;
    }

    /**
     * The first Application passed in is kept, and later calls get the same instance whatever they
     * pass.
     */
    public static BillingClientLifecycle getInstance(Application app) {
        if (INSTANCE == null) {
            synchronized (BillingClientLifecycle.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BillingClientLifecycle(app);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Reusing the client keeps a single listener registration however many screens attach.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(app)
                    .setListener(this)
                    .enablePendingPurchases()
                    .build();
        }
        // Skips a second connect when the connection is already up, for example when another
        // screen opened it.
        if (!billingClient.isReady()) {
            billingClient.startConnection(this);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The next screen that sells connects again in its onCreate.
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Both queries wait for a working connection; if setup fails, only a warning is logged
            // and the next onCreate tries to connect again.
            querySkuDetails();
            queryPurchases();
        } else {
            Log.w(TAG, "onBillingSetupFinished: " + billingResult.getDebugMessage());
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only logged; no reconnect starts from here.
        Log.d(TAG, "onBillingServiceDisconnected");
    }

    private void querySkuDetails() {
        List<String> skus = new ArrayList<>();
        for (String sku : new String[]{
                PageMultiDexApplication.BIG_WEEKLY_SPLASH_SKU, PageMultiDexApplication.BIG_MONTHLY_SPLASH_SKU,
                PageMultiDexApplication.BIG_YEARLY_SPLASH_SKU, PageMultiDexApplication.BIG_FREE_TRIAL_SPLASH_SKU,
                PageMultiDexApplication.BIG_WEEKLY_OFFER_SKU, PageMultiDexApplication.BIG_MONTHLY_OFFER_SKU,
                PageMultiDexApplication.BIG_YEARLY_OFFER_SKU, PageMultiDexApplication.BIG_FREE_TRIAL_OFFER_SKU,
                PageMultiDexApplication.BIG_WEEKLY_NOTIFICATION_SKU, PageMultiDexApplication.BIG_MONTHLY_NOTIFICATION_SKU,
                PageMultiDexApplication.BIG_YEARLY_NOTIFICATION_SKU, PageMultiDexApplication.BIG_FREE_TRIAL_NOTIFICATION_SKU}) {
            // The SKU constants may share values, so each string is listed once. For example, if
            // the weekly splash and weekly offer SKUs were the same string, the query would carry
            // eleven entries instead of twelve.
            if (!skus.contains(sku)) {
                skus.add(sku);
            }
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.SUBS)
                .setSkusList(skus)
                .build();
        // A single query covers every subscription SKU, and the answer arrives in
        // onSkuDetailsResponse.
        billingClient.querySkuDetailsAsync(params, this);
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // A failed query or a missing list leaves the earlier map and the stored prices as they
        // were.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList == null) {
            Log.w(TAG, "onSkuDetailsResponse: " + billingResult.getDebugMessage());
            return;
        }
        Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
        for (SkuDetails skuDetails : skuDetailsList) {
            // Keyed by SKU string, so a lookup by any constant finds its details; SKUs the store
            // does not return are absent.
            skuDetailsMap.put(skuDetails.getSku(), skuDetails);
        }
        skusWithSkuDetails.postValue(skuDetailsMap);
        savePrices(skuDetailsMap);
    }

    /**
     * Stores the prices the offer screens show.
     */
    private void savePrices(Map<String, SkuDetails> skuDetailsMap) {
        TimeWarpPrefs prefs = PageMultiDexApplication.getPrefManager();
        // Only four of the SKUs have prices saved, and each price is written only when its SKU
        // came back, so a missing SKU keeps the last saved price.
        SkuDetails details = skuDetailsMap.get(PageMultiDexApplication.BIG_WEEKLY_SPLASH_SKU);
        if (details != null) {
            prefs.setWeeklySplashSkuPrice(details.getPrice());
        }
        details = skuDetailsMap.get(PageMultiDexApplication.BIG_MONTHLY_SPLASH_SKU);
        if (details != null) {
            prefs.setMonthlySplashSkuPrice(details.getPrice());
        }
        details = skuDetailsMap.get(PageMultiDexApplication.BIG_FREE_TRIAL_SPLASH_SKU);
        if (details != null) {
            prefs.setFreeTrialSplashSkuPrice(details.getPrice());
        }
        details = skuDetailsMap.get(PageMultiDexApplication.BIG_FREE_TRIAL_OFFER_SKU);
        if (details != null) {
            prefs.setFreeTrialOfferSkuPrice(details.getPrice());
            // Micros are the price times 1,000,000, so a price of 4.99 gives 4990000, a whole
            // number the screens can compute with.
            prefs.setFreeTrialOfferSkuPriceMicros(details.getPriceAmountMicros());
            prefs.setFreeTrialOfferSkuIntroductoryPrice(details.getIntroductoryPrice());
            prefs.setFreeTrialOfferSkuIntroductoryPriceMicros(details.getIntroductoryPriceAmountMicros());
        }
    }

    private void queryPurchases() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, this);
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchasesList) {
        // On success the owned subscriptions go through processPurchases; on error the earlier
        // value stays.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            processPurchases(purchasesList);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchasesList) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            if (purchasesList != null) {
                // Posted before processing, so the screen hears of the update while
                // acknowledgement may still be pending.
                purchaseUpdateEvent.postValue(purchasesList);
                processPurchases(purchasesList);
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.i(TAG, "onPurchasesUpdated: the user cancelled the purchase");
        } else {
            Log.w(TAG, "onPurchasesUpdated: " + responseCode + " " + billingResult.getDebugMessage());
        }
    }

    private void processPurchases(List<Purchase> purchasesList) {
        // The list is published as given, even when empty.
        purchases.postValue(purchasesList);
        for (Purchase purchase : purchasesList) {
            // Pending and other states are skipped; here VIP status is only ever set to true,
            // never cleared.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (purchase.isAcknowledged()) {
                    PageMultiDexApplication.setVipMember(true);
                } else {
                    // An unacknowledged purchase makes the user VIP only after the store confirms
                    // it in acknowledgePurchase.
                    acknowledgePurchase(purchase.getPurchaseToken());
                }
            }
        }
    }

    /**
     * Once the store has the acknowledgement, the user is VIP and the offer screens hear of it.
     */
    private void acknowledgePurchase(String purchaseToken) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    PageMultiDexApplication.setVipMember(true);
                    Intent intent = new Intent("ACTION_SUCCESSFUL_PURCHASE");
                    // Limited to this app's package, so only the app's own receivers get the
                    // broadcast.
                    intent.setPackage(app.getPackageName());
                    app.sendBroadcast(intent);
                } else {
                    Log.w(TAG, "acknowledgePurchase: " + billingResult.getDebugMessage());
                }
            }
        });
    }

    /**
     * The outcome reaches onPurchasesUpdated.
     */
    public void launchBillingFlow(Activity activity, BuyRequest buyRequest) {
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSkuDetails(buyRequest.getSkuDetailsList().get(0))
                .build();
        billingClient.launchBillingFlow(activity, params);
    }
}
