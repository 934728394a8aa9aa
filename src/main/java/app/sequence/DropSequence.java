/*
 * Provides a lazy Sequence that skips the first count elements of another sequence. Each new
 * iterator does the skipping on its first hasNext or next, so the source is not read before
 * iteration starts, and every iterator() call begins with a fresh source iterator. Chained drops
 * collapse into one wrapper where they can, and take is handed to the Kotlin library.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;

public final class DropSequence<T> implements Sequence<T>, DropTakeSequence<T> {
   public final Sequence<T> source;
   public final int count;

   public DropSequence(Sequence<? extends T> sequence, int count) {
      super();
      Intrinsics.checkNotNullParameter(sequence, "sequence");
      this.source = (Sequence<T>) sequence;
      this.count = count;
      boolean valid = this.count >= 0;
      if (!valid) {
         String message = "count must be non-negative, but was " + this.count + '.';
         throw new IllegalArgumentException(message);
      }
   }

   @Override
   public final DropSequence<T> drop(int n) {
      // Chained drops share one source: drop(2).drop(3) gives a single DropSequence with a count
      // of 5 over the original sequence.
      int count = this.count + n;
      // A negative sum means the int overflowed, so wrap this sequence instead.
      if (count < 0) {
         // For example, a count of 2147483647 plus an n of 1 wraps negative, so this sequence is
         // nested under a new one that drops 1 more.
         return new DropSequence<T>((Sequence) this, n);
      } else {
         return new DropSequence<T>(this.source, count);
      }
   }

   @Override
   public final Iterator<T> iterator() {
      class DropIterator implements Iterator<T>, KMappedMarker {
         public final Iterator<T> delegate;
         public int remaining;

         DropIterator(DropSequence<T> owner) {
            super();
            this.delegate = owner.source.iterator();
            this.remaining = owner.count;
         }

         @Override
         public final boolean hasNext() {
            // The skip stops early when the source runs out: dropping 5 from 3 elements leaves
            // remaining at 2 and hasNext false.
            while(this.remaining > 0 && this.delegate.hasNext()) {
               this.delegate.next();
               --this.remaining;
            }

            return this.delegate.hasNext();
         }

         @Override
         public final T next() {
            while(this.remaining > 0 && this.delegate.hasNext()) {
               this.delegate.next();
               --this.remaining;
            }

            // Past the end, this call goes to the source iterator's next, so whatever that
            // iterator throws on exhaustion surfaces here.
            return this.delegate.next();
         }

         @Override
         public final void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
         }
      }
      return new DropIterator(this);
   }

   @Override
   public final Sequence<T> take(int n) {
      return kotlin.sequences.SequencesKt.take(this, n);
   }
}
