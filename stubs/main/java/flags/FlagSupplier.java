package flags;

/** Stand-in for the Firebase measurement SDK's supplier of a flag's value, which ResourceCodec implements. */
public interface FlagSupplier {
    Object get();
}
