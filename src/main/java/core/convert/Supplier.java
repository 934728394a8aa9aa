package core.convert;

/**
 * like {@link java.util.function.Supplier}
 *
 * */
public interface Supplier<R>{
    /**
     * The generic parameter R is not used by this signature, so callers receive a plain Object and
     * must cast it.
     */
    Object call();
}
