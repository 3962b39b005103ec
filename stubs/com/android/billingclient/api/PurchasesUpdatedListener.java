// Stand-in for Play Billing's PurchasesUpdatedListener (not served): the purchase updates callback.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** purchases may be null. */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
