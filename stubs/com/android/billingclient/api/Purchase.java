// Stand-in for Play Billing's Purchase (not served): the stand-in client never creates one; a test
// may build one and pass it to BillingClient.setTestPurchases.
package com.android.billingclient.api;

public final class Purchase {

    private final String purchaseToken;
    private final int purchaseState;
    private final boolean acknowledged;

    /** TEST ONLY. purchaseState 1 = purchased, as the app reads it. */
    public Purchase(String purchaseToken, int purchaseState, boolean acknowledged) {
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
