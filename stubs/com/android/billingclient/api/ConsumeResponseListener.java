/*
 * Stand-in for Google Play Billing 1.x (a store service, not rebuilt): result of a consume.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(int responseCode, String purchaseToken);
}
