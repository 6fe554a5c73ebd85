/* Stand-in for an internal type of the AppMetrica SDK, as billing/ uses it: the listener that BillingInitializer hands to its connection. */
package com.yandex.metrica.impl.ob;

public interface p_2 {
}
