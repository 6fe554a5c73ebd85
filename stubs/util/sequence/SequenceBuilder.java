/* Stand-in for a Kotlin stdlib multifile part of kotlin.sequences.SequencesKt, which the stdlib does not expose; it hands on to the public facade. */
package util.sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public class SequenceBuilder {
    public static Sequence asSequence(Iterator iterator) {
        return SequencesKt.asSequence(iterator);
    }
}
