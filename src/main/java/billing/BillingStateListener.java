/*
 * Receives the connection-state callbacks of the one BillingClient it was made for.
 * BillingInitializer passes it to startConnection together with the listener it stored, both
 * executors, the client, itself and a CallbackRegistry bound to that same client.
 */
package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.yandex.metrica.impl.ob.p_2;
import com.yandex.metrica.impl.ob.q_2;

import java.util.concurrent.Executor;

class BillingStateListener implements BillingClientStateListener {
	private final BillingClient billingClient;
	/**
	 * The BillingInitializer that created it, held through its q_2 interface.
	 */
	private final q_2 utilsProvider;
	private final Executor workerExecutor;
	private final Executor uiExecutor;
	private final p_2 callback;
	private final CallbackRegistry registry;

	BillingStateListener(
			final p_2 callback,
			final Executor workerExecutor,
			final Executor uiExecutor,
			final BillingClient billingClient,
			final q_2 utilsProvider,
			final CallbackRegistry registry
	) {
		this.billingClient = billingClient;
		this.utilsProvider = utilsProvider;
		this.workerExecutor = workerExecutor;
		this.uiExecutor = uiExecutor;
		this.callback = callback;
		this.registry = registry;
	}

	@Override
	public void onBillingServiceDisconnected() {

	}

	@Override
	public void onBillingSetupFinished(BillingResult billingResult) {

	}
}
