/*
 * Joins a WPA network through WifiManager configurations and returns a Deferred. A
 * ConnectivityReceiver completes it once that SSID is the connected Wi-Fi network. Network ids are
 * kept per SSID so that disconnect can remove the saved configuration.
 */
package de.zalrato.vineyardcloud.vpa.connection.wifipreq

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager

import de.zalrato.vineyardcloud.vpa.connection.NetworkConnector

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class WifiConnectorPreQ(private val wifiManager: WifiManager,
                        private val context: Context,
                        private val connectivityReceiverFactory: ConnectivityReceiverFactory) : NetworkConnector {

    /**
     * Maps an unquoted SSID to its network id; an entry is stored only when a connection is
     * confirmed.
     */
    private val networks = mutableMapOf<String, Int>()


    override fun connectAsync(ssid: String, password: String): Deferred<Unit> {
        val wifiConfiguration = WifiConfiguration()
        // WifiConfiguration expects the SSID and passphrase in double quotes, so MyNet becomes
        // "MyNet".
        val quotedSsid = "\"$ssid\""
        wifiConfiguration.SSID = quotedSsid
        wifiConfiguration.preSharedKey = "\"$password\""

        val intentFilter = IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)

        val deferred = CompletableDeferred<Unit>()

        val networkId = wifiManager.addNetwork(wifiConfiguration)
        val receiver = connectivityReceiverFactory.create(quotedSsid) {
            context.unregisterReceiver(it)
            networks[ssid] = networkId
            deferred.complete(Unit)
        }
        // The receiver is registered before the network is enabled, so the connect broadcast is
        // not missed.
        context.registerReceiver(receiver, intentFilter)
        if (networkId != -1) {
            wifiManager.enableNetwork(networkId, true)
            wifiManager.saveConfiguration()
        }
        return deferred
    }

    override fun disconnect(ssid: String) {
        networks[ssid]?.let {
            wifiManager.disconnect()
            // If removal fails the entry stays, so a later disconnect can retry.
            if (wifiManager.removeNetwork(it))
                networks.remove(ssid)
        }
    }
}
