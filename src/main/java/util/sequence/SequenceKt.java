package util.sequence;

import java.io.IOException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Stateless static forwarders: each one passes its arguments unchanged to the same-named
 * SequencesKt method. No argument is checked here, so null, empty and range handling is whatever
 * those methods do.
 */
public final class SequenceKt {
   public static Sequence asSequence(Iterator $this$asSequence) {
	   return SequencesKt.asSequence($this$asSequence);
   }

   public static Iterable asIterable(Sequence $this$asIterable) {
	   return SequencesKt.asIterable($this$asIterable);
   }

   public static boolean contains(Sequence itemSequence, Object item) {
	   return SequencesKt.contains(itemSequence, item);
   }

   public static int count(Sequence counter) {
	   return SequencesKt.count(counter);
   }

   public static Sequence drop(Sequence $this$drop, int n) {
	   return SequencesKt.drop($this$drop, n);
   }

   /**
    * What an out-of-range index does is decided entirely by SequencesKt.elementAt.
    */
   public static Object elementAt(Sequence $this$elementAt, int index) {
      return SequencesKt.elementAt($this$elementAt, index);
   }

   public static Sequence filter(Sequence $this$filter, Function1 predicate) {
	   return SequencesKt.filter($this$filter, predicate);
   }

   public static Sequence filterNotNull(Sequence $this$filterNotNull) {
	   return SequencesKt.filterNotNull($this$filterNotNull);
   }

   public static Object first(Sequence $this$first) {
	   return SequencesKt.first($this$first);
   }

   public static Sequence filterNot(Sequence $this$filterNot, Function1 predicate) {
	   return SequencesKt.filterNot($this$filterNot, predicate);
   }

   /**
    * Bits 0 to 5 of mask stand for the parameters left at their defaults, separator to transform.
    */
   public static String joinToString$default(Sequence $this$joinToString, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) throws IOException {
	   return SequencesKt.joinToString($this$joinToString,
			   (mask & 1) != 0 ? ", " : separator,
			   (mask & 2) != 0 ? "" : prefix,
			   (mask & 4) != 0 ? "" : postfix,
			   (mask & 8) != 0 ? -1 : limit,
			   (mask & 16) != 0 ? "..." : truncated,
			   (mask & 32) != 0 ? null : transform);
   }

   public static Sequence map(Sequence $this$map, Function1 transform) {
	   return SequencesKt.map($this$map, transform);
   }

   public static Sequence takeWhile(Sequence $this$takeWhile, Function1 predicate) {
	   return SequencesKt.takeWhile($this$takeWhile, predicate);
   }

   /**
    * The nullable form: null for an empty sequence.
    */
   public static Object maxWith(Sequence $this$maxWith, Comparator comparator) {
	   return SequencesKt.maxWithOrNull($this$maxWith, comparator);
   }

   public static List toList(Sequence $this$toList) {
	   return SequencesKt.toList($this$toList);
   }

   public static Set toSet(Sequence $this$toSet) {
	   return SequencesKt.toSet($this$toSet);
   }

   public static Sequence plus(Sequence $this$plus, Sequence elements) {
	  return SequencesKt.plus($this$plus, elements);
   }
}
