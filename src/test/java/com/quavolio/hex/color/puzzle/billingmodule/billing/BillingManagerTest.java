/*
 * Tests drive the store through a freshly started game. StoreForTests is seeded with products and
 * a paid flag, and GameDriver starts the game. The assertions read the game's price list, its hex
 * currency and the static OutOfMoves.rewarded flag. The store and that flag are static, so they
 * are cleared around every test. A purchase uses details taken from the price list, so a product
 * has to be in the store before the game starts, or before a reconnect, for buy to find it.
 */
package com.quavolio.hex.color.puzzle.billingmodule.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient.SkuType;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.StoreForTests;
import com.quavolio.hex.color.puzzle.GameDriver;
import com.quavolio.hex.color.puzzle.dilogebox.OutOfMoves;
import com.quavolio.hex.color.puzzle.impl.GLGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The store through the game's own BillingManager, as GLGame creates and connects it at start.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    // the packs and amounts HexPrice lists
    private static final String[] PACKS = {"first_hex_price", "second_hex_price", "third_hex_price",
            "forth_hex_price", "fifth_hex_price_new", "six_hex_price_new", "seven_hex_price"};
    /**
     * Paired with PACKS by index, so both arrays must keep the same length and order: PACKS[3],
     * "forth_hex_price", is expected to add AMOUNTS[3] = 200 hex.
     */
    private static final int[] AMOUNTS = {20, 50, 100, 200, 300, 500, 1000};

    /**
     * Runs both before and after each test, so products, the paid flag and the reward flag set by
     * one test never reach the next.
     */
    @Before
    @After
    public void emptyTheStore() {
        StoreForTests.reset();
        OutOfMoves.rewarded = false;
    }

    private GLGame startGame() {
        return new GameDriver().game;
    }

    private int hex(GLGame game) {
        return game.getPreferences().getHexCurrency().getLeftCurrency();
    }

    /**
     * Buys as the shop and OutOfMoves do, with the details from the price list.
     */
    private void buy(GLGame game, String sku) {
        // Null for a SKU the store did not list, which makes the next line throw a
        // NullPointerException.
        SkuDetails details = game.getBillingManager().getPriceList().get(sku);
        game.getBillingManager().initiatePurchaseFlow(details, details.getType());
    }

    @Test
    public void withNoProductsThePriceListStaysEmptyAndHexStaysTheSame() {
        GLGame game = startGame();
        int hex = hex(game);
        // the shop's reconnect when it shows with no prices
        game.getBillingManager().startServiceConnection(game::onBillingClientSetupFinished);
        assertTrue(game.getBillingManager().getPriceList().isEmpty());
        assertEquals(hex, hex(game));
    }

    @Test
    public void productsGivenToTheStoreAreListedWithTheirPrices() {
        StoreForTests.addProduct("first_hex_price", "$0.99", SkuType.INAPP);
        GLGame game = startGame();
        Map<String, SkuDetails> prices = game.getBillingManager().getPriceList();
        assertEquals(1, prices.size());
        assertEquals("$0.99", prices.get("first_hex_price").getPrice());

        // one the store offers later shows up in the same list once the shop reconnects
        StoreForTests.addProduct("free_live", "$0.49", SkuType.INAPP);
        game.getBillingManager().startServiceConnection(game::onBillingClientSetupFinished);
        // prices was read before the reconnect, so this passes only if the reconnect adds to that
        // same map rather than handing back a new one.
        assertEquals(2, prices.size());
        assertEquals("$0.49", prices.get("free_live").getPrice());
    }

    @Test
    public void aPaidPackAddsItsHexOnceAndIsConsumed() {
        for (String pack : PACKS) {
            StoreForTests.addProduct(pack, "$1.00", SkuType.INAPP);
        }
        // Without this the flow adds nothing, as anUnpaidPurchaseAddsNothing checks.
        StoreForTests.setPaid(true);
        GLGame game = startGame();
        for (int i = 0; i < PACKS.length; i++) {
            int hex = hex(game);
            buy(game, PACKS[i]);
            // The pack name is the failure message; for i = 0 the balance must rise by exactly 20.
            assertEquals(PACKS[i], hex + AMOUNTS[i], hex(game));
        }
        // consumed, so the store sells it again
        int hex = hex(game);
        buy(game, "first_hex_price");
        assertEquals(hex + 20, hex(game));
        // Hex packs must leave the extra-chance flag alone.
        assertFalse(OutOfMoves.rewarded);
    }

    @Test
    public void paidFreeLiveGivesTheExtraChance() {
        StoreForTests.addProduct("free_live", "$0.49", SkuType.INAPP);
        StoreForTests.setPaid(true);
        GLGame game = startGame();
        int hex = hex(game);
        buy(game, "free_live");
        assertTrue(OutOfMoves.rewarded);
        // free_live pays out as the flag and adds no hex.
        assertEquals(hex, hex(game));
    }

    @Test
    public void anUnpaidPurchaseAddsNothing() {
        StoreForTests.addProduct("seven_hex_price", "$9.99", SkuType.INAPP);
        StoreForTests.addProduct("free_live", "$0.49", SkuType.INAPP);
        // The paid flag is still false from the reset, so both purchases go through the flow
        // unpaid.
        GLGame game = startGame();
        int hex = hex(game);
        buy(game, "seven_hex_price");
        buy(game, "free_live");
        assertEquals(hex, hex(game));
        assertFalse(OutOfMoves.rewarded);
    }
}
