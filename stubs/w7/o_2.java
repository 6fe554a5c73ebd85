/* Stand-in for a Kotlin stdlib multifile part of kotlin.text.StringsKt, which the stdlib does not expose; each member hands on to the public facade. A "$default" form fills in the parameters whose bit is set in mask (bit 0 is the first parameter after the receiver). */
package w7;

import kotlin.text.StringsKt;

public class o_2 {
	/** toIntOrNull. */
	public static Integer i(String s) {
		return StringsKt.toIntOrNull(s);
	}
}
