package util.sequence;

import java.io.IOException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * Stateless static forwarders: each one passes its arguments unchanged to the same-named
 * SequenceOps method, except asSequence, which uses SequenceBuilder. No argument is checked here,
 * so null, empty and range handling is whatever those methods do.
 */
public final class SequenceKt extends SequenceOps {
   public static Sequence asSequence(Iterator $this$asSequence) {
	   return SequenceBuilder.asSequence($this$asSequence);
   }

   public static Iterable asIterable(Sequence $this$asIterable) {
	   return SequenceOps.asIterable($this$asIterable);
   }

   public static boolean contains(Sequence itemSequence, Object item) {
	   return SequenceOps.contains(itemSequence, item);
   }

   public static int count(Sequence counter) {
	   return SequenceOps.count(counter);
   }

   public static Sequence drop(Sequence $this$drop, int n) {
	   return SequenceOps.drop($this$drop, n);
   }

   /**
    * What an out-of-range index does is decided entirely by SequenceOps.elementAt.
    */
   public static Object elementAt(Sequence $this$elementAt, int index) {
      return SequenceOps.elementAt($this$elementAt, index);
   }

   public static Sequence filter(Sequence $this$filter, Function1 predicate) {
	   return SequenceOps.filter($this$filter, predicate);
   }

   public static Sequence filterNotNull(Sequence $this$filterNotNull) {
	   return SequenceOps.filterNotNull($this$filterNotNull);
   }

   public static Object first(Sequence $this$first) {
	   return SequenceOps.first($this$first);
   }

   public static Sequence filterNot(Sequence $this$filterNot, Function1 predicate) {
	   return SequenceOps.filterNot($this$filterNot, predicate);
   }

   /**
    * mask and marker are forwarded untouched along with every other argument, and any IOException
    * from SequenceOps propagates to the caller.
    */
   public static String joinToString$default(Sequence $this$joinToString, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) throws IOException {
	   return SequenceOps.joinToString$default($this$joinToString, separator, prefix, postfix, limit, truncated, transform, mask, marker);
   }

   public static Sequence map(Sequence $this$map, Function1 transform) {
	   return SequenceOps.map($this$map, transform);
   }

   public static Sequence takeWhile(Sequence $this$takeWhile, Function1 predicate) {
	   return SequenceOps.takeWhile($this$takeWhile, predicate);
   }

   public static Object maxWith(Sequence $this$maxWith, Comparator comparator) {
	   return SequenceOps.maxWith($this$maxWith, comparator);
   }

   public static List toList(Sequence $this$toList) {
	   return SequenceOps.toList($this$toList);
   }

   public static Set toSet(Sequence $this$toSet) {
	   return SequenceOps.toSet($this$toSet);
   }

   public static Sequence plus(Sequence $this$plus, Sequence elements) {
	  return SequenceOps.plus($this$plus, elements);
   }
}
