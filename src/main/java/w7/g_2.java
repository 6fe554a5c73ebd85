package w7;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

/**
 * Static forwarders to the string functions of kotlin.text.StringsKt. A "$default" form (one that
 * ends in an int mask and an Object) fills in the parameters whose bit is set in mask (bit 0 is the
 * first parameter after the receiver).
 */
public final class g_2 {
	/** startsWith, ignoreCase defaulting to false. */
	public static boolean A(String s, String prefix, boolean ignoreCase, int mask, Object marker) {
		return StringsKt.startsWith(s, prefix, (mask & 2) == 0 && ignoreCase);
	}

	/** substringAfterLast of a char, missingDelimiterValue defaulting to s. */
	public static String A0(String s, char delimiter, String missing, int mask, Object marker) {
		return StringsKt.substringAfterLast(s, delimiter, (mask & 2) != 0 ? s : missing);
	}

	/** toBooleanStrictOrNull. */
	public static Boolean B0(String s) {
		return StringsKt.toBooleanStrictOrNull(s);
	}

	/** trim. */
	public static CharSequence C0(CharSequence sequence) {
		return StringsKt.trim(sequence);
	}

	/** contains. */
	public static boolean D(CharSequence sequence, CharSequence other, boolean ignoreCase) {
		return StringsKt.contains(sequence, other, ignoreCase);
	}

	/** trimEnd. */
	public static CharSequence D0(CharSequence sequence) {
		return StringsKt.trimEnd(sequence);
	}

	/** contains of a char, ignoreCase defaulting to false. */
	public static boolean E(CharSequence sequence, char c, boolean ignoreCase, int mask, Object marker) {
		return StringsKt.contains(sequence, c, (mask & 2) == 0 && ignoreCase);
	}

	/** trimStart. */
	public static CharSequence E0(CharSequence sequence) {
		return StringsKt.trimStart(sequence);
	}

	/** contains, ignoreCase defaulting to false. */
	public static boolean F(CharSequence sequence, CharSequence other, boolean ignoreCase, int mask, Object marker) {
		return StringsKt.contains(sequence, other, (mask & 2) == 0 && ignoreCase);
	}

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

	/** lastIndex. */
	public static int K(CharSequence sequence) {
		return StringsKt.getLastIndex(sequence);
	}

	/** indexOf of a char, startIndex defaulting to 0 and ignoreCase to false. */
	public static int P(CharSequence sequence, char c, int startIndex, boolean ignoreCase, int mask, Object marker) {
		return StringsKt.indexOf(sequence, c, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
	}

	/** indexOf, startIndex defaulting to 0 and ignoreCase to false. */
	public static int Q(CharSequence sequence, String s, int startIndex, boolean ignoreCase, int mask, Object marker) {
		return StringsKt.indexOf(sequence, s, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
	}

	/** lastIndexOf of a char, startIndex defaulting to the last index and ignoreCase to false. */
	public static int U(CharSequence sequence, char c, int startIndex, boolean ignoreCase, int mask, Object marker) {
		return StringsKt.lastIndexOf(sequence, c, (mask & 2) != 0 ? StringsKt.getLastIndex(sequence) : startIndex, (mask & 4) == 0 && ignoreCase);
	}

	/** lastIndexOf, startIndex defaulting to the last index and ignoreCase to false. */
	public static int V(CharSequence sequence, String s, int startIndex, boolean ignoreCase, int mask, Object marker) {
		return StringsKt.lastIndexOf(sequence, s, (mask & 2) != 0 ? StringsKt.getLastIndex(sequence) : startIndex, (mask & 4) == 0 && ignoreCase);
	}

	/**
	 * Declares IOException because appending to an Appendable can throw it; the exception is
	 * passed on, not caught.
	 */
	public static void a(Appendable appendable, Object element, Function1 transform) throws IOException {
		StringsKt.appendElement(appendable, element, transform);
	}

	/** padStart. */
	public static String a0(String s, int length, char padChar) {
		return StringsKt.padStart(s, length, padChar);
	}

	/** trimIndent. */
	public static String f(String s) {
		return StringsKt.trimIndent(s);
	}

	/** removePrefix. */
	public static String g0(String s, CharSequence prefix) {
		return StringsKt.removePrefix(s, prefix);
	}

	/** trimMargin, marginPrefix defaulting to "|". */
	public static String h(String s, String marginPrefix, int mask, Object marker) {
		return StringsKt.trimMargin(s, (mask & 1) != 0 ? "|" : marginPrefix);
	}

	/** removeSuffix. */
	public static String h0(String s, CharSequence suffix) {
		return StringsKt.removeSuffix(s, suffix);
	}

	/** toIntOrNull. */
	public static Integer i(String s) {
		return StringsKt.toIntOrNull(s);
	}

	/** capitalize. */
	public static String k(String s) {
		return StringsKt.capitalize(s);
	}

	/** split on chars, ignoreCase defaulting to false and limit to 0. */
	public static List m0(CharSequence sequence, char[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
		return StringsKt.split(sequence, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) != 0 ? 0 : limit);
	}

	/** endsWith, ignoreCase defaulting to false. */
	public static boolean n(String s, String suffix, boolean ignoreCase, int mask, Object marker) {
		return StringsKt.endsWith(s, suffix, (mask & 2) == 0 && ignoreCase);
	}

	/** split on strings, ignoreCase defaulting to false and limit to 0. */
	public static List n0(CharSequence sequence, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
		return StringsKt.split(sequence, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) != 0 ? 0 : limit);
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

	/** startsWith of a char, ignoreCase defaulting to false. */
	public static boolean s0(CharSequence sequence, char c, boolean ignoreCase, int mask, Object marker) {
		return StringsKt.startsWith(sequence, c, (mask & 2) == 0 && ignoreCase);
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

	/** substringAfter of a char, missingDelimiterValue defaulting to s. */
	public static String x0(String s, char delimiter, String missing, int mask, Object marker) {
		return StringsKt.substringAfter(s, delimiter, (mask & 2) != 0 ? s : missing);
	}

	/** substringAfter, missingDelimiterValue defaulting to s. */
	public static String y0(String s, String delimiter, String missing, int mask, Object marker) {
		return StringsKt.substringAfter(s, delimiter, (mask & 2) != 0 ? s : missing);
	}

	/** startsWith from startIndex, ignoreCase defaulting to false. */
	public static boolean z(String s, String prefix, int startIndex, boolean ignoreCase, int mask, Object marker) {
		return StringsKt.startsWith(s, prefix, startIndex, (mask & 4) == 0 && ignoreCase);
	}
}
