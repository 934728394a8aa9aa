package w7;

/** Stand-in for an R8-merged interface (ResourceCodec, ConscryptAdapterFactory): a value factory (origin unknown). */
public interface m_2 {
    Object l();
}
