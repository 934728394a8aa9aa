package p4;

/** Stand-in for the measurement flag holder read by ResourceCodec.a(): the flag is off (origin unknown). */
public final class t8_2 {
    public static final t8_2 q = new t8_2();

    public t8_2 a() {
        return this;
    }

    public Object d() {
        return Boolean.FALSE;
    }
}
