package app.signin;

import com.google.android.gms.common.Feature;

/**
 * Stand-in for play-services-auth's internal list of Identity sign-in features; none are
 * required here.
 */
public final class SignInFeatures {
    public static final Feature[] ALL = new Feature[0];

    private SignInFeatures() {
    }
}
