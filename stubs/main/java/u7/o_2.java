package u7;

/** Stand-in for the exception ConscryptAdapterFactory.l() throws with its package prefix (origin unknown). */
public class o_2 extends RuntimeException {
    public o_2(String message) {
        super(message);
    }
}
