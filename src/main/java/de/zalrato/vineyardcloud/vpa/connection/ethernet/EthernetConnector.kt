package de.zalrato.vineyardcloud.vpa.connection.ethernet

import de.zalrato.vineyardcloud.vpa.connection.NetworkConnector

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class EthernetConnector: NetworkConnector {
    /**
     * The ethernet link needs no connecting, so the returned Deferred is already completed.
     */
    override fun connectAsync(ssid: String, password: String): Deferred<Unit>
        = CompletableDeferred(Unit)

    override fun disconnect(ssid: String) {}
}
