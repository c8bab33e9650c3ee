/*
 * Reads the purchases and skusWithSkuDetails LiveData from the application's shared
 * BillingClientLifecycle, so it sees whatever the billing client last posted and holds no billing
 * state of its own. A screen calls subscribeNow with a SKU and observes buyEvent, which carries
 * the matching details once. What is done with the event is left to the observer.
 */
package com.calbedor.timewarpscanfilter.ui;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.calbedor.timewarpscanfilter.PageMultiDexApplication;
import com.calbedor.timewarpscanfilter.inapp.SingleLiveEvent;

import java.util.List;
import java.util.Map;

import ads.manager.BuyRequest;

/**
 * Turns a subscription SKU into a one-shot buy event for the screen to act on, and tells whether
 * the account owns a subscription.
 */
public class BillingViewModel extends AndroidViewModel {
    public SingleLiveEvent<BuyRequest> buyEvent = new SingleLiveEvent<>();

    private MutableLiveData<List<Purchase>> purchases;

    private MutableLiveData<Map<String, SkuDetails>> skusWithSkuDetails;

    public BillingViewModel(Application app) {
        super(app);
        // Both fields are the same objects the billing client posts to.
        purchases = ((PageMultiDexApplication) app).getBillingClientLifecycle().purchases;
        skusWithSkuDetails = ((PageMultiDexApplication) app).getBillingClientLifecycle().skusWithSkuDetails;
    }

    /**
     * False until the billing client has loaded the account's subscriptions.
     */
    public boolean deviceHasSubscription() {
        List<Purchase> list = purchases.getValue();
        if (list != null) {
            for (Purchase purchase : list) {
                // Any purchased subscription counts; pending ones do not, and acknowledgement is
                // not checked.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    return true;
                }
            }
        }
        return false;
    }

    public void subscribeNow(String sku) {
        // Null until the details query has succeeded, and also null for a SKU the store did not
        // return.
        SkuDetails skuDetails = skusWithSkuDetails.getValue() != null ? skusWithSkuDetails.getValue().get(sku) : null;

        if (skuDetails == null) {
            Log.e("Billing", "Could not find SkuDetails to make purchase.");
            return;
        }

        // postValue lets this be called from any thread, and the event reaches one observer once.
        buyEvent.postValue(BuyRequest.newBuilder()
                .setSkuDetails(skuDetails)
                .build());
    }
}
