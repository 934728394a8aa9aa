package core.convert;

/**
 * A Converter that is also Valued with the same value type V.
 */
public interface ChainedConverter<T,V> extends Converter<T,V> , Valued<V>{
}
