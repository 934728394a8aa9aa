package flags;

/**
 * Stand-in for one of the Firebase measurement SDK's flag holders as ResourceCodec.get() reads it:
 * the shared instance, its current flags ({@code get()}) and one flag's value, which is off.
 */
public final class FlagHolder {
    public static final FlagHolder instance = new FlagHolder();

    public FlagHolder get() {
        return this;
    }

    public Object value() {
        return Boolean.FALSE;
    }
}
