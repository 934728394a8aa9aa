package app.screen;

/**
 * Holder of the main screen's default state constant (read, unused, by the default branch of
 * {@code app.share.ActivityCallbackForwarder}).
 */
public final class MainScreen {
    public static final int DEFAULT_STATE = 0;

    private MainScreen() {
    }
}
