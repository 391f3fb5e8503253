package com.quavolio.hex.color.puzzle.billingmodule.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.quavolio.hex.color.puzzle.dilogebox.OutOfMoves;
import com.quavolio.hex.color.puzzle.impl.GLGame;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The game's side of the store: it connects the billing client, keeps the products' details by
 * product id, starts purchases, and consumes each paid purchase before granting what it buys.
 */
public class BillingManager implements PurchasesUpdatedListener {

    private GLGame game;
    private BillingClient billingClient;
    // HexPrice and OutOfMoves keep this map and read it again, so it is filled in place.
    private Map<String, SkuDetails> priceList = new HashMap<>();

    public BillingManager(GLGame game) {
        this.game = game;
        billingClient = BillingClient.newBuilder(game).setListener(this).enablePendingPurchases().build();
    }

    /**
     * Runs executeOnSuccess once the client is connected, at once if it already is.
     */
    public void startServiceConnection(Runnable executeOnSuccess) {
        if (billingClient.isReady()) {
            executeOnSuccess.run();
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    executeOnSuccess.run();
                }
            }

            /**
             * Nothing to do: the shop calls startServiceConnection again while it has no prices.
             */
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Asks the store for these in-app products and puts each answer in the price list.
     */
    public void querySkuDetails(List<String> skuList) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP).build();
        billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                for (SkuDetails skuDetails : skuDetailsList) {
                    priceList.put(skuDetails.getSku(), skuDetails);
                }
            }
        });
    }

    public Map<String, SkuDetails> getPriceList() {
        return priceList;
    }

    /**
     * The result comes back through onPurchasesUpdated. skuType is the type the details carry.
     */
    public void initiatePurchaseFlow(SkuDetails skuDetails, String skuType) {
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        billingClient.launchBillingFlow(game, params);
    }

    /**
     * Only purchases that come back paid are consumed and granted; the rest change nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() != BillingResponseCode.OK) {
            return;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                consumePurchase(purchase);
            }
        }
    }

    /**
     * Every product can be bought again, so each one is consumed, and granted once that succeeds.
     */
    private void consumePurchase(Purchase purchase) {
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.consumeAsync(params, (billingResult, purchaseToken) -> {
            if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                grant(purchase.getSku());
            }
        });
    }

    /**
     * A hex pack adds the amount HexPrice shows for it; free_live gives one extra chance, which
     * LevelScreen takes from OutOfMoves.rewarded.
     */
    private void grant(String sku) {
        switch (sku) {
            case "first_hex_price":
                addHexCurrency(20);
                break;
            case "second_hex_price":
                addHexCurrency(50);
                break;
            case "third_hex_price":
                addHexCurrency(100);
                break;
            case "forth_hex_price":
                addHexCurrency(200);
                break;
            case "fifth_hex_price_new":
                addHexCurrency(300);
                break;
            case "six_hex_price_new":
                addHexCurrency(500);
                break;
            case "seven_hex_price":
                addHexCurrency(1000);
                break;
            case "free_live":
                OutOfMoves.rewarded = true;
                break;
        }
    }

    private void addHexCurrency(int hex) {
        game.getPreferences().getHexCurrency().addHexCurrency(hex);
    }
}
