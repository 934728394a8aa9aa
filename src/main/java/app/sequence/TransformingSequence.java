/*
 * Provides a lazy mapped view of another sequence: each iterator wraps a fresh source iterator,
 * applies transform to one element per next call, and passes hasNext straight through. Nothing is
 * cached, so iterating twice runs transform twice for each element, and exceptions from the source
 * or from transform surface from next.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class TransformingSequence<T, R> implements Sequence<R> {
   public final Sequence<T> source;
   public final Function1<T, R> transform;

   public TransformingSequence(Sequence sequence, Function1 transform) {
      this.source = (Sequence<T>) sequence;
      this.transform = (Function1<T, R>) transform;
   }

   @Override
   public final Iterator<R> iterator() {
      class TransformingIterator implements Iterator<R>, KMappedMarker {
         public final Iterator<T> delegate;

         TransformingIterator(TransformingSequence<T, R> owner) {
            this.delegate = owner.source.iterator();
         }

         @Override
         public final R next() {
            return (R) TransformingSequence.this.transform.invoke(this.delegate.next());
         }

         @Override
         public final boolean hasNext() {
            return this.delegate.hasNext();
         }

         @Override
         public final void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
         }
      }
      return new TransformingIterator(this);
   }
}
