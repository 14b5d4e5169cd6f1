/*
 * Bridges the gcb web socket to the event bus: each listen method subscribes to one socket stream
 * and reposts every item as a sticky event. startSessionAsync must run first, because every listen
 * call dereferences the api with !!. The returned Disposables are collected so clearSession can
 * dispose them all and drop the session.
 */
package de.zalrato.vineyardcloud.vpa.service

import android.util.Log

import de.zalrato.vineyardcloud.event.RcpStateEvent
import de.zalrato.vineyardcloud.event.VehicleVelocityEvent
import de.zalrato.vineyardcloud.event.VpaCurrentDataEvent
import de.zalrato.vineyardcloud.event.VpaStateEvent
import de.zalrato.vineyardcloud.event.VpaStatisticDataEvent
import de.zalrato.vineyardcloud.websocket.GcbWebSocketApi

import io.reactivex.disposables.Disposable

import java.util.UUID

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

/**
 * Synchronizes gcb topics received via the gcb web socket as sticky events
 */
class GcbSynchronizerImpl: GcbSynchronizer, KoinComponent {
    private val TAG = "GcbSynchronizer"
    /**
     * Koin lazy handle built with the session id as parameter; the api is created only on the
     * first value access. Null means no session.
     */
    private var gcbWebSocketApi: Lazy<GcbWebSocketApi>? = null
    /**
     * Holds one Disposable per listen call until clearSession disposes and empties it.
     */
    private var subscriptions: MutableList<Disposable> = mutableListOf()

    /**
     * Starts the gcb communication
     */
    override fun startSessionAsync(newSessionId: String): Deferred<Unit> {
        // Completes at once, since inject only registers the lazy handle, so awaiting it returns
        // immediately.
        val deferred = CompletableDeferred<Unit>()
        gcbWebSocketApi = inject {
            parametersOf(newSessionId)
        }
        deferred.complete(Unit)
        return deferred
    }

    /**
     * True from startSessionAsync until clearSession, whether or not the socket api was ever
     * created.
     */
    override fun hasSession() = gcbWebSocketApi != null

    /**
     * Stops all gcb communication subscriptions
     */
    override fun clearSession() {
        // Disposing stops each stream so no further events are posted; clearing leaves the next
        // session an empty list.
        synchronized(subscriptions) {
            subscriptions.forEach {
                Log.d(TAG, "Unsubscribing ${it.javaClass}")
                it.dispose()
            }
            subscriptions.clear()
        }

        // Makes hasSession false and makes any listen call throw until a new session starts.
        gcbWebSocketApi = null
    }

    /**
     * Synchronizes the rcp state as topic
     */
    override fun listenToRcpState(equipmentUuid: UUID) {
        val disposable = gcbWebSocketApi!!.value.subscribeRcpState(equipmentUuid)
                .subscribe {
                    Log.i(TAG, "Recognised new RcpState: $it")
                    // postSticky keeps only the latest RcpStateEvent, so a subscriber registering
                    // later still receives the current state.
                    EventBus.getDefault().postSticky(RcpStateEvent(it))
                }
        subscriptions.add(disposable)
    }

    /**
     * Synchronizes the vpa state as topic
     */
    override fun listenToVpaState(equipmentUuid: UUID) {
        val disposable = gcbWebSocketApi!!.value.subscribeVpaState(equipmentUuid)
                .subscribe {
                    Log.i(TAG, "Recognised new VpaState: $it")
                    EventBus.getDefault().postSticky(VpaStateEvent(it))
                }
        subscriptions.add(disposable)
    }

    /**
     * Synchronizes the vehicle velocity
     */
    override fun listenToVehicleVelocity() {
        val disposable = gcbWebSocketApi!!.value.subscribeVehicleVelocity()
                .subscribe {
                    Log.i(TAG, "Recognised new VehicleVelocity: $it")
                    EventBus.getDefault().postSticky(VehicleVelocityEvent(it))
                }
        subscriptions.add(disposable)
    }

    /**
     * Synchronizes the current data state
     */
    override fun listenToCurrentData(equipmentUuid: UUID) {
        val disposable = gcbWebSocketApi!!.value.subscribeCurrentData(equipmentUuid)
                .subscribe {
                    Log.i(TAG, "Recognised new current Data: $it")
                    EventBus.getDefault().postSticky(VpaCurrentDataEvent(it))
                }
        subscriptions.add(disposable)
    }

    /**
     * Synchronizes the statistic data state
     */
    override fun listenToStatisticData(equipmentUuid: UUID) {
        val disposable = gcbWebSocketApi!!.value.subscribeStatisticData(equipmentUuid)
                .subscribe {
                    Log.i(TAG, "Recognised new current Data: $it")
                    // Sticky events are kept per type, so statistic data does not overwrite the
                    // current data event.
                    EventBus.getDefault().postSticky(VpaStatisticDataEvent(it))
                }
        subscriptions.add(disposable)
    }
}
