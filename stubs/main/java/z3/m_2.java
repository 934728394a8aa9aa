package z3;

/** Stand-in for an interface whose method i(x3.h_2) ResourceCodec implements as a no-op; the code does not show which it is. */
public interface m_2 {
    void i(x3.h_2 event);
}
