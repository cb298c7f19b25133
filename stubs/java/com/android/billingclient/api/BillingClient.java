/*
 * Stand-in for Google Play Billing (not rebuilt): the store lists the plans of
 * stubs/resources/billing/plans.properties; a launched purchase is never completed and nothing is
 * owned, unless a test calls BillingClient.completeLaunchedPurchase.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class BillingClient {
    private static BillingClient launched;
    private static String launchedSku;

    private final PurchasesUpdatedListener listener;
    final List<Purchase> owned = new ArrayList<>();

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * This stub always reports OK on the next main-looper turn and never calls
     * onBillingServiceDisconnected. The library instead connects to Google Play and can report a
     * failed or lost connection.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        new Handler(Looper.getMainLooper()).post(() ->
                stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    /** Opens the store's sheet: nothing is bought until a test completes it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        launched = this;
        launchedSku = params.skuDetails.getSku();
        return new BillingResult(BillingResponseCode.OK);
    }

    /**
     * Test control: the purchase last launched goes through, once, and the app's listener hears of
     * it. Returns its sku.
     */
    public static String completeLaunchedPurchase() {
        Purchase purchase = new Purchase(launchedSku, "token-" + launchedSku);
        launched.owned.add(purchase);
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        launched.listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), purchases);
        launched = null;
        return launchedSku;
    }

    List<SkuDetails> skuDetails(List<String> skus) {
        Properties plans = new Properties();
        try (InputStream in = BillingClient.class.getResourceAsStream("/billing/plans.properties")) {
            plans.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        List<SkuDetails> result = new ArrayList<>();
        for (String sku : skus) {
            String price = plans.getProperty(sku);
            if (price != null) result.add(new SkuDetails(sku, price));
        }
        return result;
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
