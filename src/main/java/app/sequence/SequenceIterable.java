package app.sequence;

import java.util.Iterator;

import markers.MappedMarker;
import source.SourceSequence;

/**
 * Lets a sequence be used in for-each loops; each iteration starts a fresh iterator on the
 * sequence.
 */
public final class SequenceIterable implements Iterable<Object>, MappedMarker {
   public final Sequence sequence;

   public SequenceIterable(SourceSequence sequence) {
      this.sequence = sequence;
   }

   @Override
   public final Iterator<Object> iterator() {
      return this.sequence.iterator();
   }
}
