package z3;

/** Stand-in for an R8-merged interface of ResourceCodec: an event hook (origin unknown). */
public interface m_2 {
    void i(x3.h_2 event);
}
