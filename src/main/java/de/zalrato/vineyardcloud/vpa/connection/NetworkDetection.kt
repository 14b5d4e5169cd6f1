/*
 * Scans the device's network interfaces for the first non-loopback IPv4 address and compares it
 * with a fixed value. Any other first match, or none at all, reads as not ethernet.
 */
package de.zalrato.vineyardcloud.vpa.connection

import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections

/**
 * Checks if the device is connected with the MPI-Board's ethernet.
 * The device needs a fixed IP address 10.42.0.2
 */
object NetworkDetection {

    fun isEthernet(): Boolean {
        return "10.42.0.2" == getIPAddress()
    }

    private fun getIPAddress(): String {
        try {
            val interfaces: List<NetworkInterface> =
                Collections.list(NetworkInterface.getNetworkInterfaces())
            for (interface_i in interfaces) {
                val addresses: List<InetAddress> =
                    Collections.list<InetAddress>(interface_i.inetAddresses)

                for (inetAddress in addresses) {
                    if (!inetAddress.isLoopbackAddress) {
                        val hostAddress = inetAddress.hostAddress
                        // An address without a colon is taken as IPv4, since IPv6 text forms
                        // always contain colons.
                        val isIPv4: Boolean =
                            hostAddress.indexOf(':') < 0
                        if (isIPv4) return inetAddress.hostAddress
                    }
                }
            }
        } catch (ex: Exception) {
        }
        // Reached when no interface has such an address or the enumeration throws, so the
        // comparison in isEthernet fails.
        return ""
    }
}
