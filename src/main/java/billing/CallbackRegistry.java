/*
 * Keeps a billing client, a main-thread Handler and a set of pending callbacks that starts empty.
 */
package billing;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;

import java.util.HashSet;
import java.util.Set;

class CallbackRegistry {
	private final Set<Object> pendingCallbacks;
	private final BillingClient billingClient;
	private final Handler mainHandler;

	CallbackRegistry(final BillingClient client) {
		// The one-argument form binds the handler to the main looper, while the two-argument form
		// takes any handler.
		this(client, new Handler(Looper.getMainLooper()));
	}

	CallbackRegistry(final BillingClient billingClient, final Handler mainHandler) {
		this.billingClient = billingClient;
		this.pendingCallbacks = new HashSet<>();
		this.mainHandler = mainHandler;
	}
}
