package app.api;

/**
 * Result callback of the HTTP facade. The dispatcher calls {@link #onResult}; implementers
 * override {@code onResult} or {@code accept} (the name the billing and progress listeners use),
 * each forwarding to the other.
 */
public interface Callback<T> {
    /**
     * Implementers must override at least one of these methods. Otherwise each calls the other
     * until the stack overflows.
     */
    default void onResult(T value) {
        accept(value);
    }

    default void accept(T value) {
        onResult(value);
    }
}
