/*
 * Runs the same connect, query and process cycle as the subscription client, but for one-time
 * products, with its own shared instance and listener. onBillingSetupFinished sends the details
 * query and the owned-products query together. The details land in skusWithSkuDetails, and
 * purchases go through processPurchases, which also handles purchases made in a billing flow.
 * Ownership is recorded only as the bought-lifetime preference.
 */
package com.calbedor.timewarpscanfilter.inapp.billing;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.calbedor.timewarpscanfilter.PageMultiDexApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The billing client for the one-time (lifetime) products. Added as a lifecycle observer, it
 * connects on create, loads the details of the lifetime SKUs and the products the account owns,
 * and disconnects on destroy. An owned lifetime SKU is saved as bought.
 */
public class BillingInAppClientLifecycle implements DefaultLifecycleObserver, PurchasesUpdatedListener,
        BillingClientStateListener, SkuDetailsResponseListener, PurchasesResponseListener {
    private static final String TAG = "BillingInAppLifecycle";

    /**
     * volatile, so the double-checked getInstance publishes a fully built object.
     */
    private static volatile BillingInAppClientLifecycle INSTANCE;

    /**
     * Holds the one-time products as last reported, posted from the billing callbacks.
     */
    public MutableLiveData<List<Purchase>> purchases = new MutableLiveData<>();

    public MutableLiveData<Map<String, SkuDetails>> skusWithSkuDetails = new MutableLiveData<>();

    private final Application app;
    private BillingClient billingClient;

    private BillingInAppClientLifecycle(Application app) {
        this.app = app;
    }

    /**
     * Only the first Application passed in is used.
     */
    public static BillingInAppClientLifecycle getInstance(Application app) {
        if (INSTANCE == null) {
            synchronized (BillingInAppClientLifecycle.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BillingInAppClientLifecycle(app);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // One client lasts for the life of the instance, and a later onCreate reconnects only when
        // the client is not ready.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(app)
                    .setListener(this)
                    .enablePendingPurchases()
                    .build();
        }
        if (!billingClient.isReady()) {
            billingClient.startConnection(this);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Without a working connection, neither query is sent.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, "onBillingSetupFinished: " + billingResult.getDebugMessage());
            return;
        }
        List<String> skus = new ArrayList<>();
        for (String sku : new String[]{PageMultiDexApplication.BIG_LIFETIME_SPLASH_SKU,
                PageMultiDexApplication.BIG_LIFETIME_OFFER_SKU, PageMultiDexApplication.BIG_LIFETIME_NOTIFICATION_SKU}) {
            // Drops repeated SKU strings; for example, if two of the lifetime constants share one
            // value, the list has two entries.
            if (!skus.contains(sku)) {
                skus.add(sku);
            }
        }
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.INAPP)
                .setSkusList(skus)
                .build(), this);
        // Sent right after the details query without waiting for it, so the two answers may come
        // back in either order.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, this);
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected");
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // On failure the earlier map stays published.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList == null) {
            Log.w(TAG, "onSkuDetailsResponse: " + billingResult.getDebugMessage());
            return;
        }
        Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
        for (SkuDetails skuDetails : skuDetailsList) {
            skuDetailsMap.put(skuDetails.getSku(), skuDetails);
        }
        skusWithSkuDetails.postValue(skuDetailsMap);
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchasesList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            processPurchases(purchasesList);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchasesList) {
        // Cancellations, errors and null lists are only logged.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchasesList != null) {
            processPurchases(purchasesList);
        } else {
            Log.i(TAG, "onPurchasesUpdated: " + billingResult.getResponseCode());
        }
    }

    private void processPurchases(List<Purchase> purchasesList) {
        // Published as given, even when empty.
        purchases.postValue(purchasesList);
        for (Purchase purchase : purchasesList) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // A purchase can list several SKUs, and a match with any of the three lifetime
                // SKUs marks the lifetime as bought; nothing here sets it back to false.
                for (String sku : purchase.getSkus()) {
                    if (sku.equals(PageMultiDexApplication.BIG_LIFETIME_SPLASH_SKU)
                            || sku.equals(PageMultiDexApplication.BIG_LIFETIME_OFFER_SKU)
                            || sku.equals(PageMultiDexApplication.BIG_LIFETIME_NOTIFICATION_SKU)) {
                        PageMultiDexApplication.getPrefManager().setBoughtLifetime(true);
                    }
                }
            }
        }
    }
}
