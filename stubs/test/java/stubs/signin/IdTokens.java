// Stand-in for Google's ID tokens: AccountPicker issues a JWT (header.payload.signature) for the
// chosen account, signed HMAC-SHA256 with a key made for this run that only the sign-in stand-in
// and the stand-in backend server (BackendServer.loginGoogle) share; the server verifies it and
// reads the e-mail from it, as the app's backend does with Google's tokens.
package stubs.signin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class IdTokens {
    private static final byte[] KEY = new byte[32];

    static {
        new SecureRandom().nextBytes(KEY);
    }

    private IdTokens() {
    }

    /** A signed ID token for [email], issued to the server client id [audience]. */
    public static String issue(String email, String audience) {
        // Only aud and email are set here, whereas Google's ID tokens also carry iss, sub, iat and
        // exp and are signed RS256, so these tokens never expire.
        JsonObject payload = new JsonObject();
        payload.addProperty("aud", audience);
        payload.addProperty("email", email);
        String signed = encode("{\"alg\":\"HS256\",\"typ\":\"JWT\"}") + "." + encode(payload.toString());
        return signed + "." + sign(signed);
    }

    /** The e-mail of a token issued here, or null when its signature does not verify; throws on a malformed token. */
    public static String verifiedEmail(String token) {
        String[] parts = token.split("\\.");
        byte[] signature = sign(parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8);
        if (!MessageDigest.isEqual(signature, parts[2].getBytes(StandardCharsets.UTF_8))) return null;
        String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
        return JsonParser.parseString(payload).getAsJsonObject().get("email").getAsString();
    }

    private static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
