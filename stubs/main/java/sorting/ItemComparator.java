package sorting;

import java.util.Comparator;

/**
 * Stand-in for the app's list-item comparator used by ResourceCodec.c (the original sort key is
 * lost): Comparable items in natural order, others by their text.
 */
public final class ItemComparator<T> implements Comparator<T> {
    @Override
    @SuppressWarnings("unchecked")
    public int compare(T a, T b) {
        if (a instanceof Comparable && b != null && a.getClass() == b.getClass()) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }
}
