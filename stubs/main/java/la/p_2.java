package la;

/** Stand-in for the URL type taken by the R8-merged la.j_2 hooks of ResourceCodec (origin unknown). */
public class p_2 {
}
