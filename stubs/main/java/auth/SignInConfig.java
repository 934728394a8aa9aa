package auth;

import com.google.android.gms.common.api.Api;

/** Stand-in for play-services-auth's internal Identity sign-in options (an optional ApiOptions with a session id). */
public final class SignInConfig implements Api.ApiOptions.Optional {
    public final String sessionId;

    public SignInConfig(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SignInConfig && java.util.Objects.equals(sessionId, ((SignInConfig) other).sessionId);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(sessionId);
    }
}
