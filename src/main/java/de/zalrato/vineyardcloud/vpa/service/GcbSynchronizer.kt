package de.zalrato.vineyardcloud.vpa.service

import java.util.UUID

import kotlinx.coroutines.Deferred

/**
 * Synchronizes gcb semantic topics with other apps on the tablet
 */
interface GcbSynchronizer {
    /**
     * Synchronizes the rcp state as topic
     */
    fun listenToRcpState(equipmentUuid: UUID)

    /**
     * Synchronizes the vpa state as topic
     */
    fun listenToVpaState(equipmentUuid: UUID)

    /**
     * Synchronizes the vehicle velocity
     */
    fun listenToVehicleVelocity()

    /**
     * Synchronizes the current vpa data state
     */
    fun listenToCurrentData(equipmentUuid: UUID)

    /**
     * Synchronizes the statistic vpa data state
     */
    fun listenToStatisticData(equipmentUuid: UUID)

    /**
     * Clears the current session
     */
    fun clearSession()

    /**
     * Starts a new session
     */
    fun startSessionAsync(newSessionId: String): Deferred<Unit>

    /**
     * True if a session was already started
     */
    fun hasSession(): Boolean
}
