/*
 * Stand-in for Google Play Billing (not rebuilt): the store lists the plans of
 * stubs/resources/billing/plans.properties; a launched purchase is never completed and nothing is
 * owned, unless a test calls BillingClient.completeLaunchedPurchase.
 */
package com.android.billingclient.api;

public class Purchase {
    private final String sku;
    private final String purchaseToken;

    Purchase(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public int getPurchaseState() {
        // Always PURCHASED here; real purchases can also be PENDING.
        return PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }
}
