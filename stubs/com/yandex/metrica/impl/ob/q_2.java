/* Stand-in for an internal type of the AppMetrica SDK, as billing/ uses it: what a billing connection reads its executors, config, utilities and provider from. */
package com.yandex.metrica.impl.ob;

import java.util.concurrent.Executor;

public interface q_2 {
    Executor a();

    Executor c();

    t_2 d();

    s_2 e();

    v_2 f();
}
