package de.zalrato.vineyardcloud.equipmentservice.restclient

import de.zalrato.vineyardcloud.common.JSON
import de.zalrato.vineyardcloud.common.converter.GsonCustomConverterFactory
import de.zalrato.vineyardcloud.restclient.auth.ApiKeyAuth
import de.zalrato.vineyardcloud.restclient.auth.HttpBasicAuth
import de.zalrato.vineyardcloud.restclient.auth.HttpBearerAuth

import java.text.DateFormat

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Generic REST client for the equipment API: holds a Retrofit builder and an OkHttp builder, plus
 * named authorization interceptors that are attached to the OkHttp builder.
 */
@Suppress("UNCHECKED_CAST")
class EquipmentApiClient(authNames: Array<String>) {
    private val json: JSON
    private var adapterBuilder: Retrofit.Builder? = null
    private var okBuilder: OkHttpClient.Builder? = null

    /**
     * Registered authorization interceptors, keyed by authentication name.
     */
    var apiAuthorizations: MutableMap<String, Interceptor> = LinkedHashMap()
        private set

    constructor() : this(arrayOf<String>()) {}

    init {
        json = JSON()
        createDefaultAdapter()
        // Every requested auth name must already be registered; at this point the map is still
        // empty, so any non-empty name list throws.
        for (authName in authNames) {
            val auth: Interceptor? = apiAuthorizations[authName]
            // Fails on the first unknown name, so none of the later names are checked.
            if (auth == null) throw RuntimeException("auth name \"" + authName + "\" not found in available auth names")
        }
    }

    constructor(authName: String) : this(arrayOf(authName)) {}

    /**
     * Delegates to the single-name constructor first, so an unknown name throws before the key is
     * applied.
     */
    constructor(authName: String, apiKey: String?) : this(authName) {
        setApiKey(apiKey)
    }

    constructor(authName: String, username: String?, password: String?) : this(authName) {
        setCredentials(username, password)
    }

    fun createDefaultAdapter() {
        okBuilder = OkHttpClient.Builder()
        // Retrofit requires the base URL to end with "/", otherwise relative endpoint paths drop
        // the last path segment; the check appends it only when it is missing.
        val baseUrl = if ("https://api.service.example/equipment/api".endsWith("/")) "https://api.service.example/equipment/api" else "https://api.service.example/equipment/api" + "/"
        adapterBuilder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonCustomConverterFactory.create(json.gson))
    }

    /**
     * Create a service interface to use with the specified service class.
     *
     * @param serviceClass The service interface class.
     * @param <S> The service interface type.
     * @return The service interface to interact with the specified service, or null if no adapter is set.
     */
    fun <S> createService(serviceClass: Class<S>?): S? {
        // Builds a fresh OkHttp client and Retrofit instance on each call, so interceptors added
        // later only affect services created afterwards.
        return if (adapterBuilder != null) adapterBuilder!!.client(
            if (okBuilder != null) okBuilder!!.build() else null
        )?.build()?.create(serviceClass) else null as S
    }

    fun setDateFormat(dateFormat: DateFormat?): EquipmentApiClient {
        json.setDateFormat(dateFormat)
        return this
    }

    fun setSqlDateFormat(dateFormat: DateFormat?): EquipmentApiClient {
        json.setSqlDateFormat(dateFormat)
        return this
    }

    /**
     * Helper method to set API key value for the first API key apiAuthorization.
     *
     * @param apiKey the API key
     */
    fun setApiKey(apiKey: String?): EquipmentApiClient {
        // Only the first ApiKeyAuth in insertion order receives the key; with none registered the
        // call does nothing.
        for (apiAuthorization: Interceptor in apiAuthorizations.values) {
            if (apiAuthorization is ApiKeyAuth) {
                (apiAuthorization as ApiKeyAuth?)!!.apiKey = apiKey
                break
            }
        }
        return this
    }

    fun setBearerToken(bearerToken: String?): EquipmentApiClient {
        for (apiAuthorization: Interceptor in apiAuthorizations.values) {
            if (apiAuthorization is HttpBearerAuth) {
                (apiAuthorization as HttpBearerAuth?)!!.bearerToken = bearerToken
                break
            }
        }
        return this
    }

    /**
     * Helper method to set username and password for the first HTTP basic apiAuthorization.
     *
     * @param username the username
     * @param password the password
     */
    fun setCredentials(username: String?, password: String?): EquipmentApiClient {
        for (apiAuthorization: Interceptor in apiAuthorizations.values) {
            if (apiAuthorization is HttpBasicAuth) {
                (apiAuthorization as HttpBasicAuth?)!!.setCredentials(username, password)
                break
            }
        }
        return this
    }

    /**
     * Adds an authorization to be used by the client
     *
     * @param authName The authentication name
     * @param authorization The authorization interceptor
     * @return EquipmentApiClient
     */
    fun addAuthorization(authName: String, authorization: Interceptor): EquipmentApiClient {
        // Names are unique; registering the same name twice throws instead of replacing the
        // interceptor.
        if (apiAuthorizations.containsKey(authName)) {
            throw RuntimeException("auth name \"" + authName + "\" already in api authorizations")
        }
        apiAuthorizations[authName] = authorization
        // The interceptor is also added to the current OkHttp builder immediately, so
        // configureFromOkclient should not be called afterwards for the same auth or it would be
        // added twice.
        if (okBuilder != null) {
            okBuilder!!.addInterceptor(authorization)
        }
        return this
    }

    fun getOkBuilder(): OkHttpClient.Builder? {
        return okBuilder
    }

    fun getAdapterBuilder(): Retrofit.Builder? {
        return adapterBuilder
    }

    fun setApiAuthorizations(apiAuthorizations: MutableMap<String, Interceptor>): EquipmentApiClient {
        // Replaces the map only; interceptors already added to the OkHttp builder stay attached.
        this.apiAuthorizations = apiAuthorizations
        return this
    }

    fun setAdapterBuilder(adapterBuilder: Retrofit.Builder?): EquipmentApiClient {
        this.adapterBuilder = adapterBuilder
        return this
    }

    /**
     * Adds all registered authorizations to the OkBuilder
     *
     * @param okBuilder the builder to add the authorization interceptors to
     */
    fun addAuthsToOkBuilder(okBuilder: OkHttpClient.Builder?) {
        for (apiAuthorization: Interceptor in apiAuthorizations.values) {
            if (okBuilder != null) {
                okBuilder.addInterceptor(apiAuthorization)
            }
        }
    }

    /**
     * Replaces the OkHttp builder with one derived from the given client and adds all registered authorizations to it.
     *
     * @param okClient the ok http client
     */
    fun configureFromOkclient(okClient: OkHttpClient) {
        // Discards the previous builder and its interceptors, then re-adds every registered
        // authorization to the new one.
        okBuilder = okClient.newBuilder()
        addAuthsToOkBuilder(okBuilder)
    }
}
