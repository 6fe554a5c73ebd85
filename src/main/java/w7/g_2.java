package w7;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.StringCompanionObject;

/**
 * Static forwarders. Each method passes its arguments unchanged to the same-named method on p_2,
 * q_2, s_2, h_2, i_2 or o_2 and returns that result. Nothing here checks, converts or defaults an
 * argument, so null handling, exceptions and the meaning of the trailing int and Object parameters
 * are those of the target method. F0, G0, H0 and I0 are declared again although g_2 extends s_2,
 * and they still call s_2 by name. A method added here should forward the same way, so callers see
 * the same behaviour whether they go through g_2 or call the helper class directly.
 */
public final class g_2 extends s_2 {
	public static boolean A(String s, String s1, boolean z, int i, Object o) {
		return p_2.A(s, s1, z, i, o);
	}

	public static String A0(String s, char c, String s1, int i, Object o) {
		return q_2.A0(s, c, s1, i, o);
	}

	public static Boolean B0(String s) {
		return q_2.B0(s);
	}

	public static CharSequence C0(CharSequence sequence) {
		return q_2.C0(sequence);
	}

	public static boolean D(CharSequence sequence, CharSequence sequence1, boolean z) {
		return q_2.D(sequence, sequence1, z);
	}

	public static CharSequence D0(CharSequence sequence) {
		return q_2.D0(sequence);
	}

	public static boolean E(CharSequence sequence, char c, boolean z, int i, Object o) {
		return q_2.E(sequence, c, z, i, o);
	}

	public static CharSequence E0(CharSequence sequence) {
		return q_2.E0(sequence);
	}

	public static boolean F(CharSequence sequence, CharSequence sequence1, boolean z, int i, Object o) {
		return q_2.F(sequence, sequence1, z, i, o);
	}

	public static String F0(String s, int i) {
		return s_2.F0(s, i);
	}

	public static char G0(CharSequence sequence) {
		return s_2.G0(sequence);
	}

	public static CharSequence H0(CharSequence sequence) {
		return s_2.H0(sequence);
	}

	public static String I0(String s, int i) {
		return s_2.I0(s, i);
	}

	public static int K(CharSequence sequence) {
		return q_2.K(sequence);
	}

	public static int P(CharSequence sequence, char c, int i, boolean z, int i1, Object o) {
		return q_2.P(sequence, c, i, z, i1, o);
	}

	public static int Q(CharSequence sequence, String s, int i, boolean z, int i1, Object o) {
		return q_2.Q(sequence, s, i, z, i1, o);
	}

	public static int U(CharSequence sequence, char c, int i, boolean z, int i1, Object o) {
		return q_2.U(sequence, c, i, z, i1, o);
	}

	public static int V(CharSequence sequence, String s, int i, boolean z, int i1, Object o) {
		return q_2.V(sequence, s, i, z, i1, o);
	}

	/**
	 * Declares IOException because appending to an Appendable can throw it; the exception is
	 * passed on, not caught.
	 */
	public static void a(Appendable appendable, Object o, Function1 transform) throws IOException {
		h_2.a(appendable, o, transform);
	}

	public static String a0(String s, int i, char c) {
		return q_2.a0(s, i, c);
	}

	public static String f(String s) {
		return i_2.f(s);
	}

	public static String g0(String s, CharSequence sequence) {
		return q_2.g0(s, sequence);
	}

	public static String h(String s, String s1, int i, Object o) {
		return i_2.h(s, s1, i, o);
	}

	public static String h0(String s, CharSequence sequence) {
		return q_2.h0(s, sequence);
	}

	public static Integer i(String s) {
		return o_2.i(s);
	}

	public static String k(String s) {
		return p_2.k(s);
	}

	public static List m0(CharSequence sequence, char[] cs, boolean z, int i, int i1, Object o) {
		return q_2.m0(sequence, cs, z, i, i1, o);
	}

	public static boolean n(String s, String s1, boolean z, int i, Object o) {
		return p_2.n(s, s1, z, i, o);
	}

	public static List n0(CharSequence sequence, String[] ss, boolean z, int i, int i1, Object o) {
		return q_2.n0(sequence, ss, z, i, i1, o);
	}

	public static boolean o(String s, String s1, boolean z) {
		return p_2.o(s, s1, z);
	}

	public static Comparator p(StringCompanionObject target) {
		return p_2.p(target);
	}

	public static boolean q(CharSequence sequence) {
		return p_2.q(sequence);
	}

	public static String s(CharSequence sequence, int i) {
		return p_2.s(sequence, i);
	}

	public static boolean s0(CharSequence sequence, char c, boolean z, int i, Object o) {
		return q_2.s0(sequence, c, z, i, o);
	}

	public static String u(String s, String s1, String s2, boolean z) {
		return p_2.u(s, s1, s2, z);
	}

	public static String v(String s, char c, char c1, boolean z, int i, Object o) {
		return p_2.v(s, c, c1, z, i, o);
	}

	public static String w(String s, String s1, String s2, boolean z, int i, Object o) {
		return p_2.w(s, s1, s2, z, i, o);
	}

	public static boolean x(String s, String s1, int i, boolean z) {
		return p_2.x(s, s1, i, z);
	}

	public static String x0(String s, char c, String s1, int i, Object o) {
		return q_2.x0(s, c, s1, i, o);
	}

	public static String y0(String s, String s1, String s2, int i, Object o) {
		return q_2.y0(s, s1, s2, i, o);
	}

	public static boolean z(String s, String s1, int i, boolean z, int i1, Object o) {
		return p_2.z(s, s1, i, z, i1, o);
	}
}
