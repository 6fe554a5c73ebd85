/*
 * Set on each BillingClient that BillingInitializer builds, as the listener for purchase updates
 * and their result.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

class PurchasesListener implements PurchasesUpdatedListener {
	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

	}
}
