/* Stand-in for a Kotlin stdlib multifile part of kotlin.text.StringsKt, which the stdlib does not expose; each member hands on to the public facade. A "$default" form fills in the parameters whose bit is set in mask (bit 0 is the first parameter after the receiver). */
package w7;

import kotlin.text.StringsKt;

public class s_2 {
	/** drop. */
	public static String F0(String s, int n) {
		return StringsKt.drop(s, n);
	}

	/** first. */
	public static char G0(CharSequence sequence) {
		return StringsKt.first(sequence);
	}

	/** reversed. */
	public static CharSequence H0(CharSequence sequence) {
		return StringsKt.reversed(sequence);
	}

	/** take. */
	public static String I0(String s, int n) {
		return StringsKt.take(s, n);
	}
}
