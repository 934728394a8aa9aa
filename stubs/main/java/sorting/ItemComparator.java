package sorting;

import java.util.Comparator;

/**
 * The comparator by which ResourceCodec.convert sorts the items of a list; the code does not show
 * their sort key, so Comparable items go in natural order, others by their text.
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
