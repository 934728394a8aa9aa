package b;

/** Stand-in for an interface whose no-argument method d() ResourceCodec implements as a no-op; the code does not show which it is. */
public interface v_2 {
    void d();
}
