/*
 * Stand-in for Google Play Billing 1.x (a store service, not rebuilt): result of a connection.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
