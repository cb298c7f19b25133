/*
 * Stand-in for Google Play Billing (not rebuilt): the store lists the plans of
 * stubs/resources/billing/plans.properties; a launched purchase is never completed and nothing is
 * owned, unless a test calls BillingClient.completeLaunchedPurchase.
 */
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
