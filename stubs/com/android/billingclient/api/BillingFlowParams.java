/*
 * Stand-in for Google Play Billing 1.x (a store service, not rebuilt): the product of a purchase
 * flow.
 */
package com.android.billingclient.api;

public class BillingFlowParams {
    private String sku;
    private String skuType;

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSku() {
        return sku;
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        /**
         * Stored but never read: the library's getSkuType is absent here.
         */
        public Builder setType(String type) {
            params.skuType = type;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
