package core.convert;

/**
 * Extends the raw Valued type, unlike Converter, so the value type is unchecked here.
 */
public interface ChainedConverter<T,V> extends Converter<T,V> , Valued<V>{
}
