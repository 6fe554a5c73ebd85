/* Stand-in for a Kotlin stdlib multifile part of kotlin.text.StringsKt, which the stdlib does not expose; each member hands on to the public facade. A "$default" form fills in the parameters whose bit is set in mask (bit 0 is the first parameter after the receiver). */
package w7;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public class h_2 {
	/** appendElement. */
	public static void a(Appendable appendable, Object element, Function1 transform) {
		StringsKt.appendElement(appendable, element, transform);
	}
}
