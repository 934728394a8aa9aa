/*
 * Lets a Kotlin Sequence serve as a Java Iterable, such as in a for-each loop; each iterator()
 * call asks the sequence for a new iterator.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class SequenceIterable implements Iterable<Object>, KMappedMarker {
   public final Sequence sequence;

   public SequenceIterable(Sequence sequence) {
      this.sequence = sequence;
   }

   @Override
   public final Iterator<Object> iterator() {
      return this.sequence.iterator();
   }
}
