/*
 * Drains a sequence in order into an ArrayList and returns it through optimizeReadOnlyList, so
 * zero or one element yields a read-only empty or single-element list instead.
 */
package app.sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

public final class SequenceKt {
   public static final List toList(Sequence sequence) {
      ArrayList destination = new ArrayList<>();
      Iterator iterator = sequence.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         destination.add(element);
      }

      return CollectionsKt.optimizeReadOnlyList(destination);
   }
}
