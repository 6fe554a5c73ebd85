/* Stand-in for an internal type of the AppMetrica SDK, as billing/ uses it: the provider that BillingInitializer exposes. */
package com.yandex.metrica.impl.ob;

public interface v_2 {
}
