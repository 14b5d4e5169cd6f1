/*
 * Builds a ConnectivityReceiver that waits for the given, already-quoted SSID.
 */
package de.zalrato.vineyardcloud.vpa.connection.wifipreq

class ConnectivityReceiverFactory {

    fun create(quotedSsid: String, onConnected: (ConnectivityReceiver) -> Unit): ConnectivityReceiver {
        return ConnectivityReceiver(quotedSsid, onConnected)
    }

}
