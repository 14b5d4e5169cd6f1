package de.zalrato.vineyardcloud.vpa.connection.ethernet

import de.zalrato.vineyardcloud.vpa.connection.NetworkConnector

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class EthernetConnector: NetworkConnector {
    /**
     * Returns a Deferred that is never completed, so awaiting it suspends until cancelled.
     */
    override fun connectAsync(ssid: String, password: String): Deferred<Unit>
        = CompletableDeferred<Unit>()

    override fun disconnect(ssid: String) {}
}
