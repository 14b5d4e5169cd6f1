/*
 * Listens for Wi-Fi state and connectivity broadcasts. On a match it calls the callback and passes
 * the receiver itself, so the callback can unregister it.
 */
package de.zalrato.vineyardcloud.vpa.connection.wifipreq

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager

class ConnectivityReceiver(private val vpaSsid: String?,
                                    private val onSuccessfullyConnected: ((ConnectivityReceiver) -> Unit)?) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null)
            return

        if (intent.action == WifiManager.NETWORK_STATE_CHANGED_ACTION || intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            // The callback runs only if the active network is a connected Wi-Fi network.
            if (activeNetwork != null && activeNetwork.type == ConnectivityManager.TYPE_WIFI && activeNetwork.isConnected) {
                val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                var wifiInfo = wifiManager.connectionInfo
                // The comparison is exact, so vpaSsid must match WifiInfo's form, which wraps
                // UTF-8 names in double quotes.
                if (wifiInfo.ssid == vpaSsid) {
                    onSuccessfullyConnected?.invoke(this)
                }
            }
        }
    }

}
