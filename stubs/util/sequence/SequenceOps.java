/* Stand-in for a Kotlin stdlib multifile part of kotlin.sequences.SequencesKt, which the stdlib does not expose; each member hands on to the public facade. */
package util.sequence;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public class SequenceOps {
    public static Iterable asIterable(Sequence sequence) {
        return SequencesKt.asIterable(sequence);
    }

    public static boolean contains(Sequence sequence, Object item) {
        return SequencesKt.contains(sequence, item);
    }

    public static int count(Sequence sequence) {
        return SequencesKt.count(sequence);
    }

    public static Sequence drop(Sequence sequence, int n) {
        return SequencesKt.drop(sequence, n);
    }

    public static Object elementAt(Sequence sequence, int index) {
        return SequencesKt.elementAt(sequence, index);
    }

    public static Sequence filter(Sequence sequence, Function1 predicate) {
        return SequencesKt.filter(sequence, predicate);
    }

    public static Sequence filterNotNull(Sequence sequence) {
        return SequencesKt.filterNotNull(sequence);
    }

    public static Object first(Sequence sequence) {
        return SequencesKt.first(sequence);
    }

    public static Sequence filterNot(Sequence sequence, Function1 predicate) {
        return SequencesKt.filterNot(sequence, predicate);
    }

    /** Bits 0 to 5 of mask stand for the parameters left at their defaults, separator to transform. */
    public static String joinToString$default(Sequence sequence, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) throws IOException {
        return SequencesKt.joinToString(sequence,
                (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix,
                (mask & 8) != 0 ? -1 : limit,
                (mask & 16) != 0 ? "..." : truncated,
                (mask & 32) != 0 ? null : transform);
    }

    public static Sequence map(Sequence sequence, Function1 transform) {
        return SequencesKt.map(sequence, transform);
    }

    public static Sequence takeWhile(Sequence sequence, Function1 predicate) {
        return SequencesKt.takeWhile(sequence, predicate);
    }

    /** The nullable form: null for an empty sequence. */
    public static Object maxWith(Sequence sequence, Comparator comparator) {
        return SequencesKt.maxWithOrNull(sequence, comparator);
    }

    public static List toList(Sequence sequence) {
        return SequencesKt.toList(sequence);
    }

    public static Set toSet(Sequence sequence) {
        return SequencesKt.toSet(sequence);
    }

    public static Sequence plus(Sequence sequence, Sequence elements) {
        return SequencesKt.plus(sequence, elements);
    }
}
