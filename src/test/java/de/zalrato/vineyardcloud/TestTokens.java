/*
 * Builds unsigned JWT-shaped tokens whose claims the app can decode, for tests that set an access
 * token without signing in.
 */
package de.zalrato.vineyardcloud;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** JWT-shaped access tokens with the claims the app reads (util.Helper.decodeToken); the app checks no signature. */
public final class TestTokens {

    private TestTokens() {
    }

    /**
     * Header, claims and a fixed signature part are joined with dots; header and claims are
     * base64url-encoded without padding, as JWT segments are.
     */
    public static String token(String claimsJson) {
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        return base64.encodeToString("{\"alg\":\"HS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(claimsJson.getBytes(StandardCharsets.UTF_8)) + ".c2ln";
    }

    /** A regular worker of customer 1, valid for an hour. */
    public static String worker(int userId) {
        return token("{\"userId\":" + userId + ",\"email\":\"worker" + userId + "@example.org\",\"userType\":\"REGULAR\","
                + "\"customerId\":1,\"exp\":" + (System.currentTimeMillis() / 1000 + 3600) + ",\"permissions\":[]}");
    }
}
