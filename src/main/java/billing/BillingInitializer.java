/*
 * Holds an Android context, a worker and a UI executor and three collaborators, hands each back
 * through the interface getters, and on b() opens a BillingClient connection. a(listener) must
 * come before b(): b reads the stored listener once and does nothing while it is null. The client
 * is built and connected inside the task given to uiExecutor. Its state callbacks go to a
 * BillingStateListener, which gets the listener, both executors, the new client, this object and a
 * CallbackRegistry bound to the same client.
 */
package billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.yandex.metrica.impl.ob.p_2;
import com.yandex.metrica.impl.ob.q_2;
import com.yandex.metrica.impl.ob.r_2;
import com.yandex.metrica.impl.ob.s_2;
import com.yandex.metrica.impl.ob.t_2;
import com.yandex.metrica.impl.ob.v_2;

import java.util.concurrent.Executor;

import y6.f_2;

public class BillingInitializer implements r_2, q_2 {
	private final Context context;
	private final Executor workerExecutor;
	private final Executor uiExecutor;
	private final s_2 utils;
	private final v_2 provider;
	private final t_2 config;

	private p_2 listener;

	public BillingInitializer(
			final Context context,
			final Executor workerExecutor,
			final Executor uiExecutor,
			final s_2 utils,
			final v_2 provider,
			final t_2 config
	) {
		this.context = context;
		this.workerExecutor = workerExecutor;
		this.uiExecutor = uiExecutor;
		this.utils = utils;
		this.provider = provider;
		this.config = config;
	}

	@Override
	public Executor c() {
		return uiExecutor;
	}

	@Override
	public s_2 e() {
		return utils;
	}

	@Override
	public v_2 f() {
		return provider;
	}

	@Override
	public synchronized void a(final p_2 listener) {
		this.listener = listener;
	}

	@Override
	public void b() throws Throwable {
		// Read once into a local so the task uses the listener seen at call time, even if a()
		// replaces it later.
		final p_2 currentListener = listener;
		if (currentListener != null) {
			uiExecutor.execute(new f_2() {
				@Override
				public void a() {
					// Each b() call with a listener set builds a new client with its own
					// PurchasesListener.
					final BillingClient billingClient = BillingClient.newBuilder(context)
							.setListener(new PurchasesListener())
							.enablePendingPurchases()
							.build();

					billingClient.startConnection(new BillingStateListener(
							currentListener,
							workerExecutor,
							uiExecutor,
							billingClient,
							BillingInitializer.this,
							new CallbackRegistry(billingClient)
					));
				}
			});
		}
	}

	@Override
	public t_2 d() {
		return config;
	}

	@Override
	public Executor a() {
		// The worker executor, the same one the BillingStateListener receives.
		return workerExecutor;
	}
}
