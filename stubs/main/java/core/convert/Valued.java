package core.convert;

/** Stand-in for the interface, a holder of a value, that core.convert's Converter and ChainedConverter extend; it is defined nowhere else. */
public interface Valued<V> {
}
