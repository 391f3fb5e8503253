/*
 * A QuickQuad that also carries purchase data: a price, a hex count, a product id and the Google
 * Play Billing SkuDetails for that product. All of it is stored and returned through plain
 * accessors with no checks.
 */
package com.quavolio.hex.color.puzzle.quickquad;

import com.android.billingclient.api.SkuDetails;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

public class QuickQuadPrice extends QuickQuad {

    /**
     * Price and count stay 0, and product id and SkuDetails stay null, until their setters run.
     */
    private float priceValue;
    private int totalHex;
    private String productId;
    private SkuDetails skuDetails;

    /**
     * The only constructor, so callers must state whether the quad has a parent.
     */
    public QuickQuadPrice(Vector3f position, Vector3f scale, float rotation, boolean hasParent) {
        super(position, scale, rotation, hasParent);
    }

    public float getPriceValue() {
        return priceValue;
    }

    public void setPriceValue(float priceValue) {
        this.priceValue = priceValue;
    }

    public int getTotalHex() {
        return totalHex;
    }

    public void setTotalHex(int totalHex) {
        this.totalHex = totalHex;
    }

    public void setSkuDetails(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public SkuDetails getSkuDetails() {

        return skuDetails;

    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
