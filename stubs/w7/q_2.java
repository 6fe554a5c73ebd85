/* Stand-in for a Kotlin stdlib multifile part of kotlin.text.StringsKt, which the stdlib does not expose; each member hands on to the public facade. A "$default" form fills in the parameters whose bit is set in mask (bit 0 is the first parameter after the receiver). */
package w7;

import java.util.List;

import kotlin.text.StringsKt;

public class q_2 {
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

	/** padStart. */
	public static String a0(String s, int length, char padChar) {
		return StringsKt.padStart(s, length, padChar);
	}

	/** removePrefix. */
	public static String g0(String s, CharSequence prefix) {
		return StringsKt.removePrefix(s, prefix);
	}

	/** removeSuffix. */
	public static String h0(String s, CharSequence suffix) {
		return StringsKt.removeSuffix(s, suffix);
	}

	/** split on chars, ignoreCase defaulting to false and limit to 0. */
	public static List m0(CharSequence sequence, char[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
		return StringsKt.split(sequence, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) != 0 ? 0 : limit);
	}

	/** split on strings, ignoreCase defaulting to false and limit to 0. */
	public static List n0(CharSequence sequence, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
		return StringsKt.split(sequence, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) != 0 ? 0 : limit);
	}

	/** startsWith of a char, ignoreCase defaulting to false. */
	public static boolean s0(CharSequence sequence, char c, boolean ignoreCase, int mask, Object marker) {
		return StringsKt.startsWith(sequence, c, (mask & 2) == 0 && ignoreCase);
	}

	/** substringAfter of a char, missingDelimiterValue defaulting to s. */
	public static String x0(String s, char delimiter, String missing, int mask, Object marker) {
		return StringsKt.substringAfter(s, delimiter, (mask & 2) != 0 ? s : missing);
	}

	/** substringAfter, missingDelimiterValue defaulting to s. */
	public static String y0(String s, String delimiter, String missing, int mask, Object marker) {
		return StringsKt.substringAfter(s, delimiter, (mask & 2) != 0 ? s : missing);
	}
}
