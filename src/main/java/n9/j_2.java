package n9;

import kotlin.Unit;

/** R8's name in this code for kotlin.Unit: {@code a} is its instance. */
public final class j_2 {
    public static final Unit a = Unit.INSTANCE;

    private j_2() {
    }
}
