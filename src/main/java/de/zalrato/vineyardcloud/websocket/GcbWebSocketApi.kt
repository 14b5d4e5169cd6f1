/*
 * Turns a websocket client that becomes available asynchronously into RxJava observables. The
 * constructor asks the factory once for a deferred client for the session. Each subscribe method
 * launches a coroutine on the injected scope, awaits that shared client, subscribes to the
 * matching client stream and forwards its items, error and completion. Disposing a returned
 * observable disposes a composite holding the inner subscription and a cancel action for the
 * coroutine, so teardown works whether or not the client has arrived.
 */
package de.zalrato.vineyardcloud.websocket

import de.zalrato.vineyardcloud.websocket.rcpstate.RcpState
import de.zalrato.vineyardcloud.websocket.vpacurrentdata.VpaCurrentData
import de.zalrato.vineyardcloud.websocket.vpastate.VpaState
import de.zalrato.vineyardcloud.websocket.vpastatistics.VpaStatisticData

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The scope defaults to GlobalScope; passing another scope lets callers control where the awaiting
 * coroutines run.
 */
class GcbWebSocketApi (
    wsClientFactory: WsClientFactory,
    sessionId: String,
    private val globalScope: CoroutineScope = GlobalScope,
) {
    /**
     * Created once and shared by every subscription; if the deferred fails, each await rethrows
     * that same failure, so every observable ends with that error.
     */
    private val gcbWsClient: Deferred<GcbWebSocketClient>

    init {
        gcbWsClient = wsClientFactory.createAsync(sessionId)
    }

    /**
     * Subscribes the RCP state updates from the websocket
     */
    fun subscribeRcpState(equipmentUuid: UUID): Observable<RcpState> {
        return Observable.create { emitter ->
            val disposables = CompositeDisposable()
            // Set before launching so a downstream dispose at any moment reaches the composite;
            // anything added to an already disposed CompositeDisposable is disposed at once.
            emitter.setDisposable(disposables)
            // One coroutine per subscriber, so two subscribers await the client separately and
            // open two independent RCP streams.
            val job = globalScope.launch {
                try {
                    // Suspends until the client exists; keeping the inner subscription in the
                    // composite lets outer disposal unsubscribe from the client stream.
                    disposables.add(gcbWsClient.await()
                        .subscribeRcpState(equipmentUuid)
                        .subscribe(
                            {
                                emitter.onNext(it)
                            },
                            {
                                // With tryOnError, an error after downstream disposal is dropped
                                // instead of being reported as undeliverable.
                                emitter.tryOnError(it)
                            },
                            {

                                emitter.onComplete()
                            }))
                } catch (e: Throwable) {
                    // Catches a creation failure rethrown by await, and also the cancellation
                    // raised when disposal cancels the job, which tryOnError ignores because the
                    // emitter is disposed.
                    emitter.tryOnError(e)
                }
            }
            // Cancels a job still suspended in await; if the composite is already disposed, the
            // cancel runs immediately.
            disposables.add(Disposables.fromAction { job.cancel() })
        }
    }

    /**
     * Subscribes the VPA state updates from the websocket
     */
    fun subscribeVpaState(equipmentUuid: UUID): Observable<VpaState> {
        // Same bridge as subscribeRcpState, applied to the VPA state stream for one equipment.
        return Observable.create { emitter ->
            val disposables = CompositeDisposable()
            emitter.setDisposable(disposables)
            val job = globalScope.launch {
                try {
                    disposables.add(gcbWsClient.await()
                        .subscribeVpaState(equipmentUuid)
                        .subscribe(
                            {
                                emitter.onNext(it)
                            },
                            {
                                emitter.tryOnError(it)
                            },
                            {

                                emitter.onComplete()
                            }))
                } catch (e: Throwable) {
                    emitter.tryOnError(e)
                }
            }
            disposables.add(Disposables.fromAction { job.cancel() })
        }
    }

    /**
     * Subscribes the velocity value updates from the websocket
     */
    fun subscribeVehicleVelocity(): Observable<Double> {
        // Takes no equipment id and bridges the client's single velocity stream the same way.
        return Observable.create { emitter ->
            val disposables = CompositeDisposable()
            emitter.setDisposable(disposables)
            val job = globalScope.launch {
                try {
                    disposables.add(gcbWsClient.await()
                        .subscribeVehicleVelocity()
                        .subscribe(
                            {
                                emitter.onNext(it)
                            },
                            {
                                emitter.tryOnError(it)
                            },
                            {

                                emitter.onComplete()
                            }))
                } catch (e: Throwable) {
                    emitter.tryOnError(e)
                }
            }
            disposables.add(Disposables.fromAction { job.cancel() })
        }
    }

    /**
     * Subscribes the current data updates from the websocket
     */
    fun subscribeCurrentData(equipmentUuid: UUID): Observable<VpaCurrentData> {
        // Current data per equipment; each subscriber again gets its own coroutine and client
        // subscription.
        return Observable.create { emitter ->
            val disposables = CompositeDisposable()
            emitter.setDisposable(disposables)
            val job = globalScope.launch {
                try {
                    disposables.add(gcbWsClient.await()
                        .subscribeCurrentData(equipmentUuid)
                        .subscribe(
                            {
                                emitter.onNext(it)
                            },
                            {
                                emitter.tryOnError(it)
                            },
                            {

                                emitter.onComplete()
                            }))
                } catch (e: Throwable) {
                    emitter.tryOnError(e)
                }
            }
            disposables.add(Disposables.fromAction { job.cancel() })
        }
    }

    /**
     * Subscribes the statistic data updates from the websocket
     */
    fun subscribeStatisticData(equipmentUuid: UUID): Observable<VpaStatisticData> {
        // Statistic data uses the identical pattern; completion of the client stream completes
        // this observable.
        return Observable.create { emitter ->
            val disposables = CompositeDisposable()
            emitter.setDisposable(disposables)
            val job = globalScope.launch {
                try {
                    disposables.add(gcbWsClient.await()
                        .subscribeStatisticData(equipmentUuid)
                        .subscribe(
                            {
                                emitter.onNext(it)
                            },
                            {
                                emitter.tryOnError(it)
                            },
                            {

                                emitter.onComplete()
                            }))
                } catch (e: Throwable) {
                    emitter.tryOnError(e)
                }
            }
            // Nothing in the create block waits, so subscribing returns at once while the client
            // may still be pending.
            disposables.add(Disposables.fromAction { job.cancel() })
        }
    }
}
