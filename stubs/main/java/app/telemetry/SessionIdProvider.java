package app.telemetry;

import java.util.UUID;

/** Stand-in for the Flurry SDK's session id holder. */
public final class SessionIdProvider {
    private static final String SESSION_ID = UUID.randomUUID().toString();

    private SessionIdProvider() {
    }

    public static String getSessionId() {
        return SESSION_ID;
    }
}
