/* Stand-in for Google Play Billing (no store here): it connects and answers unpaid, with no purchases. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
