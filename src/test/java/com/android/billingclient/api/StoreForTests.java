package com.android.billingclient.api;

/**
 * Lets a test stock the stand-in store and have its purchases come back paid. It sits among the
 * tests, so the game's own code has no way to either.
 */
public class StoreForTests {

    public static void addProduct(String sku, String price, String type) {
        BillingClient.products.put(sku, new SkuDetails(sku, price, type));
    }

    public static void setPaid(boolean paid) {
        BillingClient.paid = paid;
    }

    /**
     * Empties the store, forgets what was bought and makes purchases unpaid again.
     */
    public static void reset() {
        BillingClient.products.clear();
        BillingClient.owned.clear();
        BillingClient.paid = false;
    }
}
