/*
 * Stand-in for Google Play Billing 1.x (a store service, not rebuilt): a product the store offers.
 */
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String type;
    private final String title;

    /**
     * No price or description, unlike the library's JSON-built details.
     */
    SkuDetails(String sku, String type, String title) {
        this.sku = sku;
        this.type = type;
        this.title = title;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
