/*
 * Constructing the client fills both builders at once, so callers can adjust them through the
 * getters before creating services. A response type is tried first against the scalars converter
 * and then against the Gson converter, which is built from a shared JSON instance. Each added
 * authorization is remembered by name and also installed on the OkHttp builder. An interceptor
 * added after a service was created reaches only services created later.
 */
package de.zalrato.vineyardcloud.restclient;

import android.os.Handler;
import android.os.Looper;
import de.zalrato.vineyardcloud.common.JSON;
import de.zalrato.vineyardcloud.common.converter.GsonCustomConverterFactory;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * REST client for the main API: holds a Retrofit builder and an OkHttp builder, plus named
 * authorization interceptors that are attached to the OkHttp builder. The base URL, timeouts and
 * interceptors are set on the builders after construction; each service is built from the builders
 * as they stand when createService is called.
 */
public class ApiClient {

    /**
     * Keyed by name only to reject duplicates. Insertion order is kept, matching the order in
     * which the interceptors were added to okBuilder.
     */
    private Map<String, Interceptor> apiAuthorizations;
    private OkHttpClient.Builder okBuilder;
    private Retrofit.Builder adapterBuilder;
    private JSON json;

    public ApiClient() {
        apiAuthorizations = new LinkedHashMap<String, Interceptor>();
        createDefaultAdapter();
    }

    /**
     * Calling this again replaces both builders and the JSON instance. That drops every
     * interceptor and setting added so far, while apiAuthorizations keeps its names.
     */
    public void createDefaultAdapter() {
        json = new JSON();
        okBuilder = new OkHttpClient.Builder();

        String baseUrl = "https://portal.example/api/v1";
        // Retrofit needs the base URL to end with "/", otherwise relative paths drop its last
        // segment.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }

        adapterBuilder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonCustomConverterFactory.create(json.getGson()))
                // answers of enqueued calls reach their callbacks on the main thread, as Retrofit does on a device
                .callbackExecutor(new Handler(Looper.getMainLooper())::post);
    }

    /**
     * Create a service interface to use with the specified service class.
     *
     * @param serviceClass The service interface class.
     * @param <S> The service interface type.
     * @return The service interface to interact with the specified service.
     */
    public <S> S createService(Class<S> serviceClass) {
        // Each call builds a new OkHttpClient and a new Retrofit instance from the builders as
        // they are at that moment. The returned proxy issues the HTTP calls for the interface's
        // methods.
        return adapterBuilder
                .client(okBuilder.build())
                .build()
                .create(serviceClass);
    }

    /**
     * Adds an authorization to be used by the client
     *
     * @param authName The authentication name
     * @param authorization The authorization interceptor
     * @return ApiClient
     */
    public ApiClient addAuthorization(String authName, Interceptor authorization) {
        // A second authorization under the same name fails here instead of installing another
        // interceptor that would run as well.
        if (apiAuthorizations.containsKey(authName)) {
            throw new RuntimeException("auth name \"" + authName + "\" already in api authorizations");
        }
        apiAuthorizations.put(authName, authorization);
        // Interceptors run in the order added. If an earlier one sets Authorization, the bearer
        // and basic interceptors skip adding theirs.
        okBuilder.addInterceptor(authorization);
        return this;
    }

    public OkHttpClient.Builder getOkBuilder() {
        return okBuilder;
    }

    public Retrofit.Builder getAdapterBuilder() {
        return adapterBuilder;
    }
}
