/* Stand-in for a Kotlin stdlib multifile part of kotlin.text.StringsKt, which the stdlib does not expose; each member hands on to the public facade. A "$default" form fills in the parameters whose bit is set in mask (bit 0 is the first parameter after the receiver). */
package w7;

import kotlin.text.StringsKt;

public class i_2 {
	/** trimIndent. */
	public static String f(String s) {
		return StringsKt.trimIndent(s);
	}

	/** trimMargin, marginPrefix defaulting to "|". */
	public static String h(String s, String marginPrefix, int mask, Object marker) {
		return StringsKt.trimMargin(s, (mask & 1) != 0 ? "|" : marginPrefix);
	}
}
