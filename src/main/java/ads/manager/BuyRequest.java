package ads.manager;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * What a screen asks the billing client to buy: the SKU details of the product.
 */
public class BuyRequest {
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
        private final List<SkuDetails> skuDetailsList = new ArrayList<>();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            skuDetailsList.clear();
            skuDetailsList.add(skuDetails);
            return this;
        }

        public BuyRequest build() {
            return new BuyRequest(new ArrayList<>(skuDetailsList));
        }
    }
}
