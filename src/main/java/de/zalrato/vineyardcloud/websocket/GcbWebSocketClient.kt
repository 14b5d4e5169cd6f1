package de.zalrato.vineyardcloud.websocket

import de.zalrato.vineyardcloud.websocket.rcpstate.RcpState
import de.zalrato.vineyardcloud.websocket.vpacurrentdata.VpaCurrentData
import de.zalrato.vineyardcloud.websocket.vpastate.VpaState
import de.zalrato.vineyardcloud.websocket.vpastatistics.VpaStatisticData

import io.reactivex.Observable

import java.util.UUID

/**
 * Each stream emits values decoded from GCB messages of the matching MessageType.
 */
interface GcbWebSocketClient {
    /**
     * subscribe on vehicle velocity
     */
    fun subscribeVehicleVelocity(): Observable<Double>
    /**
     * subscribe on current data
     * @param equipmentUuid UUID of the equipment
     */
    fun subscribeCurrentData(equipmentUuid: UUID): Observable<VpaCurrentData>
    /**
     * subscribe on statistics
     * @param equipmentUuid UUID of the equipment
     */
    fun subscribeStatisticData(equipmentUuid: UUID): Observable<VpaStatisticData>
    /**
     * subscribe on vpa state messages
     * @param equipmentUuid UUID of the equipment
     */
    fun subscribeVpaState(equipmentUuid: UUID): Observable<VpaState>
    /**
     * subscribe on rcp state messages
     * @param equipmentUuid UUID of the equipment
     */
    fun subscribeRcpState(equipmentUuid: UUID): Observable<RcpState>

    /**
     * Emits numeric payloads of vehicle_roll messages.
     */
    fun subscribeVehicleRoll(): Observable<Double>

    fun subscribeSideSlopeOffsetRear(): Observable<Double>

    /**
     * Status streams emit the raw payload string without further decoding.
     */
    fun subscribeStatusDetectionRow(): Observable<String>

    fun subscribeStatusDetectionGround(): Observable<String>

    fun subscribeMidMountHorizontalWorkingDistance(): Observable<Double>

    fun subscribeMidMountVerticalWorkingDistance(): Observable<Double>

    fun subscribeRearMountHorizontalWorkingDistance(): Observable<Double>

    fun subscribeSideSlopeErrorCompensationPercent(): Observable<Double>

    fun subscribeStatusTools(): Observable<String>

    fun subscribeOnboardDiagnosis(): Observable<String>

    fun subscribeInteraxisLeftYNormed(): Observable<Double>

    fun subscribeInteraxisLeftZNormed(): Observable<Double>

    fun subscribeInteraxisRightYNormed(): Observable<Double>

    fun subscribeInteraxisRightZNormed(): Observable<Double>

    fun subscribeRearLeftYNormed(): Observable<Double>

    fun subscribeRearRightYNormed(): Observable<Double>

    /**
     * Emergency mode is delivered as a number, not a flag.
     */
    fun subscribeEmergencyMode(): Observable<Double>

    /**
     * Emits machine_settings payloads as unparsed strings.
     */
    fun subscribeMachineSettings(): Observable<String>

    fun subscribeLogMessages(): Observable<String>

    /**
     * Emits braun_mid_mount_tool_carrier payloads as strings.
     */
    fun subscribeBraunMidMountToolCarrier(): Observable<String>
}
