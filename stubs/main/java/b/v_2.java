package b;

/** Stand-in for an R8-merged interface of ResourceCodec: a no-argument hook (origin unknown). */
public interface v_2 {
    void d();
}
