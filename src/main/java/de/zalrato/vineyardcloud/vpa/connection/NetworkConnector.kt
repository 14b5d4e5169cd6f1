package de.zalrato.vineyardcloud.vpa.connection

import kotlinx.coroutines.Deferred

/**
 * Interface to connect/disconnect a network
 */
interface NetworkConnector {
    /**
     * The returned Deferred completes once the network is usable; callers await it.
     */
    fun connectAsync(ssid: String, password: String): Deferred<Unit>

    fun disconnect(ssid: String)
}
