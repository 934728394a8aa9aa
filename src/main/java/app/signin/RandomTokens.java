package app.signin;

import android.util.Base64;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Securely generates random tokens.
 */
public final class RandomTokens {
    /**
     * One shared SecureRandom serves all tokens.
     */
    public static final Random RANDOM = new SecureRandom();

    /**
     * Generates a random base 64 encoded 128 bit long token.
     */
    public static String generateToken() {
        // Sixteen bytes give 128 bits, which encode to 22 characters without padding.
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        // Without padding or line wrap and URL-safe, so the token fits in URLs and has no newline.
        return Base64.encodeToString(b, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
    }
}
