/*
 * Lets UI code start a purchase by SKU. It shares the purchase and SKU-detail live data held by
 * the application's billing lifecycle object. buyNow turns a known SKU into a BuyRequest and posts
 * it on buyEvent for observers.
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

public class BillingInAppViewModel extends AndroidViewModel {
    public SingleLiveEvent<BuyRequest> buyEvent = new SingleLiveEvent<>();


    private MutableLiveData<List<Purchase>> purchases;

    private MutableLiveData<Map<String, SkuDetails>> skusWithSkuDetails;

    public BillingInAppViewModel(Application app) {
        super(app);

        // The cast throws unless the app is a PageMultiDexApplication. Both fields share the
        // lifecycle object's LiveData instances, so its updates are seen here.
        purchases = ((PageMultiDexApplication) app).getBillingInAppClientLifecycle().purchases;
        skusWithSkuDetails = ((PageMultiDexApplication) app).getBillingInAppClientLifecycle().skusWithSkuDetails;
    }

    public void buyNow(String sku) {
        // This is null when the details are not loaded yet or the SKU is missing from the map;
        // either case logs and aborts.
        SkuDetails skuDetails = skusWithSkuDetails.getValue() != null ? skusWithSkuDetails.getValue().get(sku) : null;

        if (skuDetails == null) {
            Log.e("Billing", "Could not find SkuDetails to make purchase.");
            return;
        }

        BuyRequest purchaseInfo = BuyRequest.newBuilder()
                .setSkuDetails(skuDetails)
                .build();

        buyEvent.postValue(purchaseInfo);
    }
}
