/* Stand-in for an internal type of the AppMetrica SDK, as billing/ uses it: a billing monitor, given its listener, then started. */
package com.yandex.metrica.impl.ob;

public interface r_2 {
    void a(p_2 listener);

    void b() throws Throwable;
}
