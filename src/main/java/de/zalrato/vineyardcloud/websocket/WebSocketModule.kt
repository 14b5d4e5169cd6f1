/*
 * Registers the websocket layer's dependencies with Koin: one shared OkHttpClient, also bound as
 * Call.Factory so RestAuthentication can take it, and per-injection factories for the rest.
 */
package de.zalrato.vineyardcloud.websocket

import de.zalrato.vineyardcloud.vpa.service.GcbSynchronizer
import de.zalrato.vineyardcloud.vpa.service.GcbSynchronizerImpl
import okhttp3.Call
import okhttp3.OkHttpClient
import org.koin.dsl.bind
import org.koin.dsl.module

val websocketModule = module {
    single { OkHttpClient() } bind Call.Factory::class

    factory<LoginResponseHandler> { LoginResponseHandlerImpl() }
    factory<IRestAuthentication> { RestAuthentication(get<Call.Factory>(), get<LoginResponseHandler>()) }
    factory<WsClientFactory> { WsClientFactory() }
    // The host is passed as a parameter at injection time.
    factory<GcbWebSocketApi> { (host: String) -> GcbWebSocketApi(get(), host) }
    single<GcbSynchronizer> { GcbSynchronizerImpl() }
}
