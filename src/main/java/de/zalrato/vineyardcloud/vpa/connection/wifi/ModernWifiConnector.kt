/*
 * Joins a WPA2 Wi-Fi network by SSID and passphrase through ConnectivityManager.requestNetwork. It
 * returns a Deferred that the caller awaits until the system reports the network available. The
 * injected builders are filled with the given SSID and password, turned into a Wi-Fi network
 * request, and handed to the system along with a callback.
 */
package de.zalrato.vineyardcloud.vpa.connection.wifi

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build

import androidx.annotation.RequiresApi

import de.zalrato.vineyardcloud.vpa.connection.NetworkConnector

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * Implementation to connect or disconnect the WiFi network, for android versions >= 10
 */
@RequiresApi(Build.VERSION_CODES.Q)
class ModernWifiConnector(
    private val wifiNetworkSpecifierBuilder: WifiNetworkSpecifier.Builder,
    private val networkRequestBuilder: NetworkRequest.Builder,
    private val connectivityManager: ConnectivityManager
) : NetworkConnector {

    override fun connectAsync(ssid: String, password: String): Deferred<Unit> {
        val wifiNetworkSpecifier = buildWifiNetworkSpecifier(ssid, password)
        val networkRequest = buildNetworkRequest(wifiNetworkSpecifier)

        val deferred = CompletableDeferred<Unit>()

        connectivityManager.requestNetwork(networkRequest, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // Only onAvailable completes the Deferred; if the network never comes up, the
                // Deferred stays pending.
                deferred.complete(Unit)
            }
        })

        // Returned before the connection exists, so callers must await it.
        return deferred
    }

    /**
     * The specifier restricts the request to this exact SSID secured with a WPA2 passphrase.
     */
    private fun buildWifiNetworkSpecifier(ssid: String, password: String) =
        wifiNetworkSpecifierBuilder
            .setSsid(ssid)
            .setWpa2Passphrase(password)
            .build()

    private fun buildNetworkRequest(wifiNetworkSpecifier: WifiNetworkSpecifier) =
        networkRequestBuilder
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .setNetworkSpecifier(wifiNetworkSpecifier)
            .build()

    override fun disconnect(ssid: String) {
        TODO("not implemented")
    }
}
