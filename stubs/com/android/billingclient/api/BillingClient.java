// A plain stand-in for the Play Billing client (com.android.billingclient), which Maven can't put
// on the class path (it is served only as an AAR from Google's repository) and which is a billing
// service not rebuilt here. It holds only the members the game calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The store: it connects at once, offers only the products a test has given it and answers every
 * purchase unpaid unless a test has set it to paid. Answers come at once, on the caller's thread.
 */
public class BillingClient {

    /** Products on offer by id: none unless a test adds some. */
    static final Map<String, SkuDetails> products = new HashMap<>();
    /** Whether purchases come back paid: only a test sets it. */
    static boolean paid = false;
    /** The token of each bought product not yet consumed, by product id. */
    static final Map<String, String> owned = new HashMap<>();
    private static int lastToken = 0;

    private final PurchasesUpdatedListener listener;
    private boolean ready = false;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Answers with the asked products it has of the asked type.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            SkuDetails details = products.get(sku);
            if (details != null && details.getType().equals(params.getSkuType())) {
                found.add(details);
            }
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    /**
     * Hands the result to the purchases listener. Unpaid, the purchase comes back cancelled and not
     * purchased. Paid, the product is owned until consumed; buying it again before that answers
     * ITEM_ALREADY_OWNED.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.getSkuDetails().getSku();
        if (!paid) {
            Purchase purchase = new Purchase(sku, "token" + (++lastToken), Purchase.PurchaseState.UNSPECIFIED_STATE);
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED),
                    Collections.singletonList(purchase));
        } else if (owned.containsKey(sku)) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED), null);
        } else {
            String token = "token" + (++lastToken);
            owned.put(sku, token);
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                    Collections.singletonList(new Purchase(sku, token, Purchase.PurchaseState.PURCHASED)));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    /**
     * Consuming an owned product lets it be bought again.
     */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        String token = params.getPurchaseToken();
        int responseCode = owned.values().remove(token) ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        responseListener.onConsumeResponse(new BillingResult(responseCode), token);
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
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
