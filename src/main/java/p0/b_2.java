/*
 * One compile-time int constant, copied into classes compiled against it.
 */
package p0;

public final class b_2 {
   public static final int androidx_startup = 2131886163;
}
