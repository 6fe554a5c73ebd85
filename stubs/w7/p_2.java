/* Stand-in for a Kotlin stdlib multifile part of kotlin.text.StringsKt, which the stdlib does not expose; each member hands on to the public facade. A "$default" form fills in the parameters whose bit is set in mask (bit 0 is the first parameter after the receiver). */
package w7;

import java.util.Comparator;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

public class p_2 {
	/** startsWith, ignoreCase defaulting to false. */
	public static boolean A(String s, String prefix, boolean ignoreCase, int mask, Object marker) {
		return StringsKt.startsWith(s, prefix, (mask & 2) == 0 && ignoreCase);
	}

	/** capitalize. */
	public static String k(String s) {
		return StringsKt.capitalize(s);
	}

	/** endsWith, ignoreCase defaulting to false. */
	public static boolean n(String s, String suffix, boolean ignoreCase, int mask, Object marker) {
		return StringsKt.endsWith(s, suffix, (mask & 2) == 0 && ignoreCase);
	}

	/** equals. */
	public static boolean o(String s, String other, boolean ignoreCase) {
		return StringsKt.equals(s, other, ignoreCase);
	}

	/** String.CASE_INSENSITIVE_ORDER. */
	public static Comparator p(StringCompanionObject target) {
		return StringsKt.getCASE_INSENSITIVE_ORDER(target);
	}

	/** isBlank. */
	public static boolean q(CharSequence sequence) {
		return StringsKt.isBlank(sequence);
	}

	/** repeat. */
	public static String s(CharSequence sequence, int n) {
		return StringsKt.repeat(sequence, n);
	}

	/** replace. */
	public static String u(String s, String oldValue, String newValue, boolean ignoreCase) {
		return StringsKt.replace(s, oldValue, newValue, ignoreCase);
	}

	/** replace of a char, ignoreCase defaulting to false. */
	public static String v(String s, char oldChar, char newChar, boolean ignoreCase, int mask, Object marker) {
		return StringsKt.replace(s, oldChar, newChar, (mask & 4) == 0 && ignoreCase);
	}

	/** replace, ignoreCase defaulting to false. */
	public static String w(String s, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
		return StringsKt.replace(s, oldValue, newValue, (mask & 4) == 0 && ignoreCase);
	}

	/** startsWith from startIndex. */
	public static boolean x(String s, String prefix, int startIndex, boolean ignoreCase) {
		return StringsKt.startsWith(s, prefix, startIndex, ignoreCase);
	}

	/** startsWith from startIndex, ignoreCase defaulting to false. */
	public static boolean z(String s, String prefix, int startIndex, boolean ignoreCase, int mask, Object marker) {
		return StringsKt.startsWith(s, prefix, startIndex, (mask & 4) == 0 && ignoreCase);
	}
}
