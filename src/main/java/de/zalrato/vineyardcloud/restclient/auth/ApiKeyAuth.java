/*
 * OkHttp interceptor that rewrites each outgoing request to carry the current API key before
 * passing it down the chain.
 */
package de.zalrato.vineyardcloud.restclient.auth;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the API key to each request, as a header or as a query parameter named paramName.
 */
public class ApiKeyAuth implements Interceptor {
    private final String location;
    private final String paramName;

    /**
     * Mutable, so the key can be set or replaced after the interceptor is installed; the next
     * request uses the current value.
     */
    private String apiKey;

    /**
     * @param location "header" or "query"
     * @param paramName name of the header or query parameter
     */
    public ApiKeyAuth(String location, String paramName) {
        this.location = location;
        this.paramName = paramName;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String paramValue;
        Request request = chain.request();

        if ("query".equals(location)) {
            String newQuery = request.url().encodedQuery();
            paramValue = paramName + "=" + apiKey;
            // A URL without a query gets just the pair. Otherwise the pair is appended: with
            // paramName token and key K, page=2 becomes page=2&token=K.
            if (newQuery == null) {
                newQuery = paramValue;
            } else {
                newQuery += "&" + paramValue;
            }

            // The combined string is set as an already-encoded query, so it is not escaped a
            // second time.
            HttpUrl newUrl = request.url().newBuilder().encodedQuery(newQuery).build();

            request = request.newBuilder().url(newUrl).build();
        } else if ("header".equals(location)) {
            request = request.newBuilder()
                    .addHeader(paramName, apiKey)
                    .build();
        }
        // Any location other than query or header sends the request unchanged.
        return chain.proceed(request);
    }
}
