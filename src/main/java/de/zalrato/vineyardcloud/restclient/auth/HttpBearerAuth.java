/*
 * Interceptor that adds a bearer Authorization header. The token can be set or replaced at any
 * time, and the current token is read on every request.
 */
package de.zalrato.vineyardcloud.restclient.auth;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the bearer token to each request that has no Authorization header yet, once a token is set.
 */
public class HttpBearerAuth implements Interceptor {

    private String bearerToken;

    public String getBearerToken() {
        return bearerToken;
    }

    public void setBearerToken(String bearerToken) {
        this.bearerToken = bearerToken;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // If the request already has an authorization (e.g. Basic auth), do nothing
        if (request.header("Authorization") == null && bearerToken != null) {
            request = request.newBuilder()
                    .addHeader("Authorization", "Bearer " + bearerToken)
                    .build();
        }
        return chain.proceed(request);
    }
}
