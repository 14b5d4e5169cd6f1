/*
 * Registers the Koin bindings for the VPA feature. They expose Android system services, choose one
 * network connector for the device, and wire the HTML parsing, styling and web-view services
 * together. Factory definitions build a new instance on every lookup. Single definitions are
 * created once and then shared. Each get() is resolved by type, so every constructor parameter
 * needs a matching binding.
 */
package de.zalrato.vineyardcloud.vpa

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.appModule
import de.zalrato.vineyardcloud.task.runningTask.VpaProcessor
import de.zalrato.vineyardcloud.vpa.connection.NetworkConnector
import de.zalrato.vineyardcloud.vpa.connection.NetworkDetection
import de.zalrato.vineyardcloud.vpa.connection.ethernet.EthernetConnector
import de.zalrato.vineyardcloud.vpa.connection.wifi.ModernWifiConnector
import de.zalrato.vineyardcloud.vpa.connection.wifipreq.ConnectivityReceiverFactory
import de.zalrato.vineyardcloud.vpa.connection.wifipreq.WifiConnectorPreQ
import de.zalrato.vineyardcloud.vpa.gcbwebinterface.CssStyleProvider
import de.zalrato.vineyardcloud.vpa.gcbwebinterface.JsoupHtmlParser
import de.zalrato.vineyardcloud.vpa.gcbwebinterface.VcHtmlStyle
import de.zalrato.vineyardcloud.vpa.gcbwebinterface.service.FrameExtractor
import de.zalrato.vineyardcloud.vpa.gcbwebinterface.service.FrameExtractorImpl
import de.zalrato.vineyardcloud.vpa.gcbwebinterface.service.HtmlExtractor
import de.zalrato.vineyardcloud.vpa.gcbwebinterface.service.HtmlExtractorImpl
import de.zalrato.vineyardcloud.vpa.gcbwebinterface.service.HtmlParser
import de.zalrato.vineyardcloud.vpa.gcbwebinterface.service.HtmlStyle
import de.zalrato.vineyardcloud.vpa.gcbwebinterface.service.VcWebViewParameterService
import de.zalrato.vineyardcloud.vpa.gcbwebinterface.service.VpaStatusWebViewService
import de.zalrato.vineyardcloud.vpa.gcbwebinterface.service.WebViewParameterService
import de.zalrato.vineyardcloud.vpa.service.VpaParameterService
import org.koin.dsl.module

val vpaModule = module {
    plus(appModule)

    factory {
        VpaParameterService(
            get(),
            get(),
            get(),
            get()
        )
    }

    factory {
        get<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    factory {
        // Uses the application context so the WifiManager does not keep a shorter-lived Context
        // alive.
        get<Context>().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    // Chosen once, on first resolution, and not re-evaluated if the network changes later.
    // Ethernet wins over any SDK check. A Wi-Fi device on API 29 gets ModernWifiConnector, and one
    // on API 28 gets WifiConnectorPreQ.
    single<NetworkConnector> {
        if (NetworkDetection.isEthernet()) {
            EthernetConnector()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // WifiNetworkSpecifier exists only from API 29, which is why it sits behind the
            // version check.
            ModernWifiConnector(WifiNetworkSpecifier.Builder(), NetworkRequest.Builder(), get())
        } else {
            WifiConnectorPreQ(get(), get(), ConnectivityReceiverFactory())
        }
    }

    single {
        VpaProcessor(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    factory<HtmlParser> { JsoupHtmlParser() }

    factory<FrameExtractor> {
        FrameExtractorImpl(
            get()
        )
    }

    factory<HtmlExtractor> {
        HtmlExtractorImpl(
            get()
        )
    }

    // Gets the AssetManager from the injected Context, creating a new provider on each lookup.
    factory {
        CssStyleProvider(get<Context>().assets)
    }

    factory<HtmlStyle> { VcHtmlStyle(get()) }

    factory<WebViewParameterService> {
        VcWebViewParameterService(
            get(),
            get()
        )
    }

    // The status URL is built from Const.DEVICE_HOST once, when this single is first created.
    single {
        VpaStatusWebViewService(
            "http://${Const.DEVICE_HOST}/cgi-bin/main/login.pl#main_status",
            get()
        )
    }
}
