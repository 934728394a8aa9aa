package core.convert;

/** Stand-in for an interface the copy in core/convert extends but that stands nowhere (origin unknown): a holder of a value. */
public interface Valued<V> {
}
