// Stand-in for the Play Billing Library's BillingClient (SkuDetails API) and the Play billing
// service behind it. The connection always succeeds. SKU details come from a small local catalogue
// of the app's SKUs and prices. A billing flow answers unpaid: the listener gets USER_CANCELED.
// Queried purchases are those the account owns, which is none until a test calls completePurchase.
// Every answer reaches its listener on the main thread, as with the real library.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {

    public static final class SkuType {
        public static final String SUBS = "subs";
        public static final String INAPP = "inapp";
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    /**
     * The store's catalogue: the SKU defaults of PageMultiDexApplication with their prices.
     */
    private static final SkuDetails[] CATALOGUE = {
            new SkuDetails("weekly_sku_4_99", SkuType.SUBS, "$4.99", 4_990_000L, "", 0),
            new SkuDetails("monthly_sku_9_99", SkuType.SUBS, "$9.99", 9_990_000L, "", 0),
            new SkuDetails("yearly_sku_19_99", SkuType.SUBS, "$19.99", 19_990_000L, "", 0),
            new SkuDetails("yearly_free_trial_sku_14_99", SkuType.SUBS, "$14.99", 14_990_000L, "", 0),
            new SkuDetails("yearly_free_trial_sku_19_99", SkuType.SUBS, "$19.99", 19_990_000L, "", 0),
            new SkuDetails("ps_free_trial_sale_yearly_5_99", SkuType.SUBS, "$19.99", 19_990_000L, "$5.99", 5_990_000L),
            new SkuDetails("lifetime_sku_39_99", SkuType.INAPP, "$39.99", 39_990_000L, "", 0),
    };

    /** Purchases the account owns. */
    private static final List<Purchase> owned = new ArrayList<>();
    /** SKU of every billing flow launched, in order. */
    private static final List<String> launchedSkus = new ArrayList<>();
    /** The client that launched the last flow for a SKU, which a completed purchase goes to. */
    private static final Map<String, BillingClient> flowClients = new HashMap<>();

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        // ready turns true at once, before the callback runs; the library's client reports ready
        // only after its service has connected.
        ready = true;
        post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        if (!ready) {
            post(new Runnable() {
                @Override
                public void run() {
                    responseListener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
                }
            });
            return;
        }
        final List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : CATALOGUE) {
            if (details.getType().equals(params.skuType) && params.skus.contains(details.getSku())) {
                found.add(details);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), found);
            }
        });
    }

    /**
     * Opens no payment sheet: the user is taken to have cancelled, and the listener gets
     * USER_CANCELED. The flow is recorded, so that a test may complete it with completePurchase.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        String sku = params.skuDetails.getSku();
        launchedSkus.add(sku);
        flowClients.put(sku, this);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return result(BillingResponseCode.OK);
    }

    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener responseListener) {
        // Readiness is not checked here; when not connected, the library answers
        // SERVICE_DISCONNECTED.
        final List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : owned) {
            if (skuType.equals(typeOf(purchase.getSkus().get(0)))) {
                found.add(purchase);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), found);
            }
        });
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        // Neither readiness nor the token is checked here; the library answers
        // SERVICE_DISCONNECTED, or DEVELOPER_ERROR for an empty token.
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (int i = 0; i < owned.size(); i++) {
            Purchase purchase = owned.get(i);
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                owned.set(i, new Purchase(purchase.getSkus().get(0), purchase.getPurchaseToken(), true));
                code = BillingResponseCode.OK;
            }
        }
        final int responseCode = code;
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onAcknowledgePurchaseResponse(result(responseCode));
            }
        });
    }

    // ---- calls for tests only ----

    /**
     * Completes a purchase of sku, as if the user had paid in the last billing flow launched for
     * it: the account owns a new unacknowledged purchase, and the listener of the client that
     * launched that flow gets it. Only a test calls this.
     */
    public static Purchase completePurchase(String sku) {
        final BillingClient client = flowClients.get(sku);
        if (client == null) {
            throw new IllegalStateException("No billing flow was launched for " + sku);
        }
        final Purchase purchase = new Purchase(sku, "token-" + UUID.randomUUID(), false);
        owned.add(purchase);
        client.post(new Runnable() {
            @Override
            public void run() {
                client.listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase));
            }
        });
        return purchase;
    }

    /** The SKUs of the billing flows launched so far, oldest first. */
    public static List<String> getLaunchedSkus() {
        return new ArrayList<>(launchedSkus);
    }

    /** Forgets owned purchases and launched flows. */
    public static void reset() {
        owned.clear();
        launchedSkus.clear();
        flowClients.clear();
    }

    private static String typeOf(String sku) {
        for (SkuDetails details : CATALOGUE) {
            if (details.getSku().equals(sku)) {
                return details.getType();
            }
        }
        return null;
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, "");
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Nothing is checked here. The library's build throws IllegalArgumentException when no
         * context or listener is given or enablePendingPurchases was not called.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
