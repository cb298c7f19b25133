/*
 * Stand-in for Google Play Billing (not rebuilt): the store lists the plans of
 * stubs/resources/billing/plans.properties; a launched purchase is never completed and nothing is
 * owned, unless a test calls BillingClient.completeLaunchedPurchase.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
