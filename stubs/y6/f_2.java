/* Stand-in for an internal class of the AppMetrica SDK: a Runnable whose work, a(), may throw; what it throws is dropped. */
package y6;

public abstract class f_2 implements Runnable {
    public abstract void a() throws Throwable;

    @Override
    public final void run() {
        try {
            a();
        } catch (Throwable ignored) {
        }
    }
}
