package x3;

/** Stand-in for the event type taken by the R8-merged z3.m_2 hook of ResourceCodec (origin unknown). */
public class h_2 {
}
