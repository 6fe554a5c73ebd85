/* Stand-in for an internal type of the AppMetrica SDK, as billing/ uses it: the utilities that BillingInitializer exposes. */
package com.yandex.metrica.impl.ob;

public interface s_2 {
}
