/*
 * Interceptor that turns a stored username and password into a Basic Authorization header.
 * setCredentials may be called after installation, and each request reads the current pair.
 */
package de.zalrato.vineyardcloud.restclient.auth;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds HTTP basic authorization to each request that has no Authorization header yet.
 */
public class HttpBasicAuth implements Interceptor {

    private String username;
    private String password;

    public void setCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // If the request already have an authorization (eg. Basic auth), do nothing
        if (request.header("Authorization") == null) {
            // Credentials.basic builds the header value from user:password in Base64, prefixed
            // with "Basic ".
            String credentials = Credentials.basic(username, password);
            request = request.newBuilder()
                    .addHeader("Authorization", credentials)
                    .build();
        }
        return chain.proceed(request);
    }
}
