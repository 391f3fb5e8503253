// A plain stand-in for the Play Billing client (com.android.billingclient), which Maven can't put
// on the class path (it is served only as an AAR from Google's repository) and which is a billing
// service not rebuilt here. It holds only the members the game calls.
package com.android.billingclient.api;

public class BillingResult {

    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
