/*
 * Passes a screen's sku and purchase token to the app-wide repository, which registers and stores
 * them off the main thread.
 */
package com.calbedor.timewarpscanfilter.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.calbedor.timewarpscanfilter.PageMultiDexApplication;

import core.DataRepository;

/**
 * Registers the screen's purchases with the server, through the repository.
 */
public class SubscriptionStatusViewModel extends AndroidViewModel {
    private final DataRepository repository;

    public SubscriptionStatusViewModel(Application app) {
        super(app);
        // Fails with a ClassCastException unless the app's Application class is
        // PageMultiDexApplication.
        repository = ((PageMultiDexApplication) app).getRepository();
    }

    public void registerSubscription(String sku, String purchaseToken) {
        repository.registerSubscription(sku, purchaseToken);
    }
}
