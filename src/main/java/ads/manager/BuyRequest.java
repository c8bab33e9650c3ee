/*
 * Immutable request, built through a builder, that wraps one SkuDetails in a one-element list for
 * the purchase flow.
 */
package ads.manager;

import com.android.billingclient.api.SkuDetails;

import java.util.Collections;
import java.util.List;

/**
 * What a screen asks the billing client to buy: the SKU details of the product.
 */
public class BuyRequest {
    /**
     * Always holds exactly one element, the builder's SkuDetails, which is null if setSkuDetails
     * was never called.
     */
    private final List<SkuDetails> skuDetailsList;

    private BuyRequest(List<SkuDetails> skuDetailsList) {
        this.skuDetailsList = skuDetailsList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<SkuDetails> getSkuDetailsList() {
        return skuDetailsList;
    }

    public static class Builder {
        private SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BuyRequest build() {
            // singletonList returns an unmodifiable list, so callers cannot add more products to
            // the request.
            return new BuyRequest(Collections.singletonList(skuDetails));
        }
    }
}
