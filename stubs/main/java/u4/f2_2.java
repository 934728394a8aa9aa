package u4;

/** Stand-in for an R8-merged interface of ResourceCodec: a one-value converter (origin unknown). */
public interface f2_2 {
    Object c(Object value);
}
