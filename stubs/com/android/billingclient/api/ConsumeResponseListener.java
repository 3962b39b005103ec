// Stand-in for Play Billing's ConsumeResponseListener (not served): the consume callback.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
