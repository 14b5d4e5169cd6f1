/*
 * Receives topic messages over a WebSocket, stores every one through VpaMessageRepository, and
 * hands each one, by its parsed type, to an RxJava subject that callers get from the subscribe
 * methods. A caller first calls a subscribe method, which creates that topic's PublishSubject on
 * first use and sends a text frame of the form subscribe:/<version>/<topic>. onMessage then parses
 * each incoming text with the injected GcbMessageParser, and a handle method strips one pair of
 * surrounding quotes, parses the value and pushes it into the matching subject. The subject fields
 * and equipmentUuid are the state shared by both sides. A subject that is still null drops its
 * values. One of the four UUID-taking subscribe methods must set equipmentUuid before any VPA
 * state, current data or statistics message arrives, because those messages are also forwarded to
 * sender objects keyed by that UUID.
 */
package de.zalrato.vineyardcloud.websocket

import android.util.Log

import de.zalrato.vineyardcloud.vpa.db.VpaMessageRepository
import de.zalrato.vineyardcloud.vpa.db.VpaMessage
import de.zalrato.vineyardcloud.websocket.contenttype.DoubleValueParser
import de.zalrato.vineyardcloud.websocket.contenttype.StringValueParser
import de.zalrato.vineyardcloud.websocket.rcpstate.RcpState
import de.zalrato.vineyardcloud.websocket.rcpstate.RcpStateParser
import de.zalrato.vineyardcloud.websocket.vpacurrentdata.VpaCurrentData
import de.zalrato.vineyardcloud.websocket.vpacurrentdata.VpaCurrentDataParser
import de.zalrato.vineyardcloud.websocket.vpacurrentdata.VpaLiveDataSender
import de.zalrato.vineyardcloud.websocket.vpastate.VpaState
import de.zalrato.vineyardcloud.websocket.vpastate.VpaStateParser
import de.zalrato.vineyardcloud.websocket.vpastate.VpaStateSender
import de.zalrato.vineyardcloud.websocket.vpastatistics.VpaStatisticData
import de.zalrato.vineyardcloud.websocket.vpastatistics.VpaStatisticDataParser
import de.zalrato.vineyardcloud.websocket.vpastatistics.VpaStatisticDataSender

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.net.URI
import java.util.UUID

import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

/**
 * A socket client bound to one URI and one parser, and also the GcbWebSocketClient implementation
 * that callers subscribe through. Subjects live as long as this instance, so each topic is
 * subscribed on the server at most once per instance unless a send fails.
 */
class VCWebSocketClient(
    private val parser: GcbMessageParser,
    uri: URI
) : WebSocketClient(uri), GcbWebSocketClient {

    private val TAG = VCWebSocketClient::class.java.simpleName
    /**
     * Each subject field starts null and is set only by its subscribe method, or cleared again
     * when that method's send fails. While it is null, the matching handle method parses the value
     * and then discards it through the safe call.
     */
    private var rcpStateSubject: Subject<RcpState>? = null
    private var vpaStateSubject: Subject<VpaState>? = null
    private var vehicleVelocitySubject: Subject<Double>? = null
    private var currentDataSubject: Subject<VpaCurrentData>? = null
    private var statisticDataSubject: Subject<VpaStatisticData>? = null
    private var emergencyModeSubject: Subject<Double>? = null
    private var interaxisLeftYNormedSubject: Subject<Double>? = null
    private var interaxisLeftZNormedSubject: Subject<Double>? = null
    private var interaxisRightYNormedSubject: Subject<Double>? = null
    private var interaxisRightZNormedSubject: Subject<Double>? = null
    private var vehicleRollSubject: Subject<Double>? = null
    private var sideSlopeOffsetRearSubject: Subject<Double>? = null
    private var statusDetectionRowSubject: Subject<String>? = null
    private var statusDetectionGroundSubject: Subject<String>? = null
    private var midMountHorizontalWorkingDistanceSubject: Subject<Double>? = null
    private var midMountVerticalWorkingDistanceSubject: Subject<Double>? = null
    private var rearMountHorizontalWorkingDistanceSubject: Subject<Double>? = null
    private var sideSlopeErrorCompensationPercentSubject: Subject<Double>? = null
    private var statusToolsSubject: Subject<String>? = null
    private var onboardDiagnosisSubject: Subject<String>? = null
    private var rearLeftYNormedSubject: Subject<Double>? = null
    private var rearRightYNormedSubject: Subject<Double>? = null
    private var machineSettingsSubject: Subject<String>? = null
    private var logMessageSubject: Subject<String>? = null
    private var braunMidMountToolCarrierSubject: Subject<String>? = null
    /**
     * Shared by all four UUID-taking subscribe methods, and the last one that created a new
     * subject wins. It is read with !! by the VPA state, current data and statistics handlers, so
     * those messages throw if it was never set.
     */
    private var equipmentUuid: UUID? = null

    /**
     * A non-101 status is only logged at info level. The method still logs the socket as opened
     * and changes the timeout.
     */
    override fun onOpen(handshakedata: ServerHandshake) {
        // 101 is the HTTP status for a successful WebSocket upgrade, so any other value here means
        // the handshake did not switch protocols.
        if (handshakedata.httpStatus != 101.toShort()) {
            Log.i(TAG, "Connection failed: ${handshakedata.httpStatusMessage}")
        }
        Log.i(TAG, "Socket opened")
        // In this library a timeout of 0 turns off the ping-based lost-connection check, so a
        // connection that silently dies is not closed by a timer.
        this.connectionLostTimeout = 0
    }

    /**
     * Every text frame goes through the same steps: parse into a type and a string value, store a
     * record of it, then dispatch by type. The handler's onNext runs on the same thread that
     * called onMessage, so subscribers of the returned observables run there too unless they move
     * to another thread.
     */
    override fun onMessage(message: String) {
        Log.d(TAG, "Got Message: $message")
        // parseCurrent must return something that destructures into a MessageType and a value; the
        // handlers take that value as a String.
        val (messageType, value) = parser.parseCurrent(message)
        Log.d(TAG, "$messageType ---> $value")
        val vpaMessage = VpaMessage()
        vpaMessage.messageType = messageType.value
        // The body is stored before any quote stripping, so a value sent as "12.5" with its quotes
        // is saved with those quotes.
        vpaMessage.messageBody = value.toString()
        // Storing happens before dispatch and for every type, so topics that no one has subscribed
        // to are still stored.
        VpaMessageRepository.saveVpaMessage(vpaMessage)
        // Each known type maps to exactly one handler; only the types listed here reach a subject.
        when (messageType) {
            MessageType.RCP_STATE -> handleRcpStateMessage(value)
            MessageType.VPA_STATE -> handleVpaStateMessage(value)
            MessageType.VEHICLE_VELOCITY -> handleVehicleVelocityMessage(messageType, value)
            MessageType.CURRENT_DATA -> handleCurrentData(messageType, value)
            MessageType.STATISTICS -> handleStatisticData(messageType, value)
            MessageType.EMERGENCY_MODE -> handleEmergencyMode(messageType, value)
            MessageType.INTERAXIS_LEFT_Y_NORMED -> handleInteraxisLeftYNormed(messageType, value)
            MessageType.INTERAXIS_LEFT_Z_NORMED -> handleInteraxisLeftZNormed(messageType, value)
            MessageType.INTERAXIS_RIGHT_Y_NORMED -> handleInteraxisRightYNormed(messageType, value)
            MessageType.INTERAXIS_RIGHT_Z_NORMED -> handleInteraxisRightZNormed(messageType, value)
            MessageType.VEHICLE_ROLL -> handleVehicleRoll(messageType, value)
            MessageType.SIDE_SLOPE_OFFSET_REAR -> handleSideSlopeOffsetRear(messageType, value)
            MessageType.STATUS_DETECTION_ROW -> handleStatusDetectionRow(messageType, value)
            MessageType.STATUS_DETECTION_GROUND -> handleStatusDetectionGround(messageType, value)
            MessageType.MID_MOUNT_HORIZONTAL_WORKING_DISTANCE -> handleMidMountHorizontalWorkingDistance(
                messageType,
                value
            )
            MessageType.MID_MOUNT_VERTICAL_WORKING_DISTANCE -> handleMidMountVerticalWorkingDistance(
                messageType,
                value
            )
            MessageType.REAR_MOUNT_HORIZONTAL_WORKING_DISTANCE -> handleRearMountHorizontalWorkingDistance(
                messageType,
                value
            )
            MessageType.SIDE_SLOPE_ERROR_COMPENSATION_PERCENT -> handleSideSlopeErrorCompensationPercent(
                messageType,
                value
            )
            MessageType.STATUS_TOOLS -> handleStatusTools(messageType, value)
            MessageType.ONBOARD_DIAGNOSIS -> handleOnboardDiagnosis(messageType, value)
            MessageType.REAR_LEFT_Y_NORMED -> handleRearLeftYNormed(messageType, value)
            MessageType.REAR_RIGHT_Y_NORMED -> handleRearRightYNormed(messageType, value)
            MessageType.MACHINE_SETTINGS -> handleMachineSettings(messageType, value)
            MessageType.LOG_MESSAGES -> handleLogMessages(messageType, value)
            MessageType.BRAUN_MID_MOUNT_TOOL_CARRIER -> handleBraunMidMountToolCarrier(
                messageType,
                value
            )
            else -> handleUnknownData(messageType, value)
        }
    }

    /**
     * Pushes to no subject. It stores a second record for the same message, with the raw,
     * still-quoted data as its body.
     */
    private fun handleUnknownData(messageType: MessageType, data: String) {
        val cleanValue = data.removeSurrounding("\"")
        StringValueParser.parse(messageType, cleanValue)
        val vpaMessage = VpaMessage()
        vpaMessage.messageType = messageType.value
        vpaMessage.messageBody = data
        VpaMessageRepository.saveVpaMessage(vpaMessage)
    }

    private fun handleBraunMidMountToolCarrier(messageType: MessageType, data: String) {
        // removeSurrounding strips the quotes only when the value both starts and ends with one.
        // For example, "abc" with its quotes becomes abc, while a value with only a leading quote
        // is left unchanged.
        val cleanValue = data.removeSurrounding("\"")
        val value = StringValueParser.parse(messageType, cleanValue)
        // The stripped value goes through StringValueParser first, so whatever that parser returns
        // for this type is what subscribers see.
        braunMidMountToolCarrierSubject?.onNext(value)
    }

    private fun handleLogMessages(messageType: MessageType, data: String) {
        val cleanValue = data.removeSurrounding("\"")
        val value = StringValueParser.parse(messageType, cleanValue)
        // Log message topic values reach subscribers in arrival order, one onNext per frame.
        logMessageSubject?.onNext(value)
    }

    private fun handleMachineSettings(messageType: MessageType, data: String) {
        val cleanValue = data.removeSurrounding("\"")
        val value = StringValueParser.parse(messageType, cleanValue)
        machineSettingsSubject?.onNext(value)
    }

    private fun handleRearRightYNormed(messageType: MessageType, data: String) {
        val cleanValue = data.removeSurrounding("\"")
        // For a quoted number such as "0.75", the parser gets 0.75 without quotes. What a
        // non-numeric value does depends on DoubleValueParser and is not caught here, so any
        // exception it throws leaves onMessage.
        val value = DoubleValueParser.parse(messageType, cleanValue)
        rearRightYNormedSubject?.onNext(value)
    }

    private fun handleRearLeftYNormed(messageType: MessageType, data: String) {
        val cleanValue = data.removeSurrounding("\"")
        val value = DoubleValueParser.parse(messageType, cleanValue)
        // With no subscribe call for this topic, the parsed value is dropped here, though it was
        // already stored in onMessage.
        rearLeftYNormedSubject?.onNext(value)
    }

    private fun handleOnboardDiagnosis(messageType: MessageType, data: String) {
        val cleanValue = data.removeSurrounding("\"")
        val value = StringValueParser.parse(messageType, cleanValue)
        onboardDiagnosisSubject?.onNext(value)
    }

    private fun handleStatusTools(messageType: MessageType, data: String) {
        val cleanValue = data.removeSurrounding("\"")
        // String topics keep their text after parsing, so subscribers receive the inner text
        // without the surrounding quotes.
        val value = StringValueParser.parse(messageType, cleanValue)
        statusToolsSubject?.onNext(value)
    }

    private fun handleSideSlopeErrorCompensationPercent(messageType: MessageType, data: String) {
        val cleanValue = data.removeSurrounding("\"")
        val value = DoubleValueParser.parse(messageType, cleanValue)
        sideSlopeErrorCompensationPercentSubject?.onNext(value)
    }

    private fun handleRearMountHorizontalWorkingDistance(messageType: MessageType, data: String) {
        val cleanValue = data.removeSurrounding("\"")
        val value = DoubleValueParser.parse(messageType, cleanValue)
        // Working distances arrive one value per frame. No earlier value is kept, so a new
        // subscriber sees only later frames.
        rearMountHorizontalWorkingDistanceSubject?.onNext(value)
    }

    private fun handleMidMountVerticalWorkingDistance(messageType: MessageType, data: String) {
        val cleanValue = data.removeSurrounding("\"")
        val value = DoubleValueParser.parse(messageType, cleanValue)
        midMountVerticalWorkingDistanceSubject?.onNext(value)
    }

    private fun handleMidMountHorizontalWorkingDistance(messageType: MessageType, data: String) {
        val cleanValue = data.removeSurrounding("\"")
        val value = DoubleValueParser.parse(messageType, cleanValue)
        // Same path as the other Double topics: strip one pair of quotes, parse, then emit only if
        // subscribed.
        midMountHorizontalWorkingDistanceSubject?.onNext(value)
    }

    private fun handleStatusDetectionGround(messageType: MessageType, data: String) {
        val cleanValue = data.removeSurrounding("\"")
        val value = StringValueParser.parse(messageType, cleanValue)
        statusDetectionGroundSubject?.onNext(value)
    }

    private fun handleStatusDetectionRow(messageType: MessageType, data: String) {
        val cleanValue = data.removeSurrounding("\"")
        val value = StringValueParser.parse(messageType, cleanValue)
        // Status strings are passed on unchanged apart from quote stripping and StringValueParser.
        statusDetectionRowSubject?.onNext(value)
    }

    private fun handleSideSlopeOffsetRear(messageType: MessageType, data: String) {
        val cleanValue = data.removeSurrounding("\"")
        val value = DoubleValueParser.parse(messageType, cleanValue)
        sideSlopeOffsetRearSubject?.onNext(value)
    }

    private fun handleVehicleRoll(messageType: MessageType, data: String) {
        val cleanValue = data.removeSurrounding("\"")
        val value = DoubleValueParser.parse(messageType, cleanValue)
        // Vehicle roll, like every Double topic, is emitted as a boxed Double through the subject.
        vehicleRollSubject?.onNext(value)
    }

    private fun handleRcpStateMessage(value: String) {
        val cleanValue = value.removeSurrounding("\"")
        // RcpStateParser takes the stripped text without the message type, unlike the Double and
        // String parsers.
        val rcpState = RcpStateParser.parse(cleanValue)
        // Logged under a fixed tag, not TAG, using the parsed state's value.
        Log.d("RcpState", rcpState.value)
        rcpStateSubject?.onNext(rcpState)
    }

    private fun handleVpaStateMessage(value: String) {
        val cleanValue = value.removeSurrounding("\"")
        val vpaState = VpaStateParser.parse(cleanValue)
        Log.d("VpaState", vpaState.value)

        // Send machine state
        if (vpaState == VpaState.ACTIVE || vpaState == VpaState.MANUAL) {
            // ACTIVE or MANUAL sends true, and every other state sends false; for example, a frame
            // with state ACTIVE sends (equipmentUuid, true). The !! throws if no UUID-taking
            // subscribe ran first.
            VpaStateSender.sendStatus(equipmentUuid!!, true)
        } else {
            VpaStateSender.sendStatus(equipmentUuid!!, false)
        }
        // Emission comes after the sender call, so if the sender throws, subscribers do not get
        // this state.
        vpaStateSubject?.onNext(vpaState)
    }

    private fun handleVehicleVelocityMessage(messageType: MessageType, value: String) {
        val cleanValue = value.removeSurrounding("\"")
        val vehicleVelocity = DoubleValueParser.parse(messageType, cleanValue)
        vehicleVelocitySubject?.onNext(vehicleVelocity)
    }

    private fun handleCurrentData(messageType: MessageType, value: String) {
        val cleanValue = value.removeSurrounding("\"")
        // VpaCurrentDataParser receives the message type as well as the stripped text and builds
        // the VpaCurrentData that is both sent and emitted.
        val currentVpaData = VpaCurrentDataParser.parse(messageType, cleanValue)
        // Send live data
        VpaLiveDataSender.sendLiveData(equipmentUuid!!, currentVpaData)
        // Reached only if the live data send above returned normally.
        currentDataSubject?.onNext(currentVpaData)
    }

    private fun handleStatisticData(messageType: MessageType, value: String) {
        val cleanValue = value.removeSurrounding("\"")
        // Statistics follow the same order as current data: parse, forward to the sender with
        // equipmentUuid, then emit.
        val data = VpaStatisticDataParser.parse(messageType, cleanValue)
        // Send statistic data
        VpaStatisticDataSender.sendStatisticData(equipmentUuid!!, data)
        statisticDataSubject?.onNext(data)
    }

    private fun handleEmergencyMode(messageType: MessageType, value: String) {
        val cleanValue = value.removeSurrounding("\"")
        // The emergency mode arrives as a Double, not a flag, so subscribers compare numbers.
        val emergencyMode = DoubleValueParser.parse(messageType, cleanValue)
        emergencyModeSubject?.onNext(emergencyMode)
    }

    private fun handleInteraxisLeftYNormed(messageType: MessageType, value: String) {
        val cleanValue = value.removeSurrounding("\"")
        val interaxisLeftYNormed = DoubleValueParser.parse(messageType, cleanValue)
        // The four interaxis handlers differ only in the subject they feed; each frame's value
        // goes to exactly one of them, chosen by its message type.
        interaxisLeftYNormedSubject?.onNext(interaxisLeftYNormed)
    }

    private fun handleInteraxisLeftZNormed(messageType: MessageType, value: String) {
        val cleanValue = value.removeSurrounding("\"")
        val interaxisLeftZNormed = DoubleValueParser.parse(messageType, cleanValue)
        interaxisLeftZNormedSubject?.onNext(interaxisLeftZNormed)
    }

    private fun handleInteraxisRightYNormed(messageType: MessageType, value: String) {
        val cleanValue = value.removeSurrounding("\"")
        val interaxisRightYNormed = DoubleValueParser.parse(messageType, cleanValue)
        interaxisRightYNormedSubject?.onNext(interaxisRightYNormed)
    }

    private fun handleInteraxisRightZNormed(messageType: MessageType, value: String) {
        val cleanValue = value.removeSurrounding("\"")
        val interaxisRightZNormed = DoubleValueParser.parse(messageType, cleanValue)
        interaxisRightZNormedSubject?.onNext(interaxisRightZNormed)
    }

    /**
     * Only logs. Subjects are neither completed nor cleared, so subscribers get no onComplete, and
     * a later subscribe on this instance reuses the old subject without sending a new frame.
     */
    override fun onClose(code: Int, reason: String, remote: Boolean) {
        Log.i(TAG, "Closed: $reason")
    }

    /**
     * Only the exception message is logged. No subject receives onError, so subscribers are not
     * told about failures.
     */
    override fun onError(ex: Exception) {
        Log.e(TAG, "Error: ${ex.message}")
    }

    /**
     * Sends a subscribe frame. send throws WebsocketNotConnectedException if the socket is not
     * open yet; then the topic's subject is cleared again, so a later call creates it anew and
     * resends the subscribe frame, and the exception is rethrown.
     */
    private fun sendSubscribe(frame: String, clearSubject: () -> Unit) {
        try {
            // Any Exception from send takes the catch path, not only the not-connected case.
            this.send(frame)
        } catch (e: Exception) {
            clearSubject()
            throw e
        }
    }

    /**
     * Only the first successful call creates the subject, records equipmentUuid and sends the
     * subscribe frame. Later calls reuse the subject and ignore their UUID argument.
     */
    override fun subscribeRcpState(equipmentUuid: UUID): Observable<RcpState> {
        Log.d(TAG, "New subscribe to RcpState.")
        if (this.rcpStateSubject != null) {
            Log.d(TAG, "Reused existing Observable<RcpState>.")
            // hide() returns an Observable that cannot be cast back to Subject, so callers cannot
            // push values. share() lets several observers of this returned Observable use one
            // subscription to the subject. Each call builds a new wrapper around the same subject.
            return this.rcpStateSubject!!.hide().share()
        }
        // A PublishSubject does not replay, so an observer gets only values emitted after it
        // subscribes; earlier frames reach the repository but no observer.
        val mSubject = PublishSubject.create<RcpState>()
        // The field is set before the frame is sent, so a reply that arrives right after send
        // already finds the subject.
        rcpStateSubject = mSubject
        // The UUID is recorded before the send, and it stays in place even if the send fails and
        // the subject is cleared.
        this.equipmentUuid = equipmentUuid
        Log.d(TAG, "Send: subscribe to status_rcp")
        // On failure the subject is cleared again; see sendSubscribe.
        sendSubscribe("subscribe:/1.0/status_rcp") { rcpStateSubject = null }
        return mSubject.hide().share()
    }

    override fun subscribeVpaState(equipmentUuid: UUID): Observable<VpaState> {
        Log.d(TAG, "New subscribe to VpaState.")
        if (this.vpaStateSubject != null) {
            Log.d(TAG, "Reused existing Observable<VpaState>.")
            return this.vpaStateSubject!!.hide().share()
        }
        val mSubject = PublishSubject.create<VpaState>()
        vpaStateSubject = mSubject
        // This overwrites any UUID stored by another subscribe method, and every sender call
        // afterwards uses the new one.
        this.equipmentUuid = equipmentUuid
        Log.d(TAG, "Send: subscribe to status_vpa")
        sendSubscribe("subscribe:/1.0/status_vpa") { vpaStateSubject = null }
        return mSubject.hide().share()
    }

    /**
     * Takes no UUID, so subscribing only to velocity leaves equipmentUuid unset. Like rcp and VPA
     * state it uses a 1.0 path, while the other topics use 2.0.
     */
    override fun subscribeVehicleVelocity(): Observable<Double> {
        Log.d(TAG, "New subscribe to vehicle velocity.")
        if (this.vehicleVelocitySubject != null) {
            Log.d(TAG, "Reused existing Observable<Double>.")
            return this.vehicleVelocitySubject!!.hide().share()
        }
        val mSubject = PublishSubject.create<Double>()
        vehicleVelocitySubject = mSubject
        Log.d(TAG, "Send: subscribe to vehicle velocity")
        sendSubscribe("subscribe:/1.0/vehicle_velocity") { vehicleVelocitySubject = null }
        return mSubject.hide().share()
    }

    override fun subscribeCurrentData(equipmentUuid: UUID): Observable<VpaCurrentData> {
        Log.d(TAG, "New subscribe to current data.")
        if (this.currentDataSubject != null) {
            Log.d(TAG, "Reused existing Observable<VpaCurrentData>.")
            return this.currentDataSubject!!.hide().share()
        }
        val mSubject = PublishSubject.create<VpaCurrentData>()
        currentDataSubject = mSubject
        // Must run before the first current data frame arrives, because handleCurrentData reads
        // equipmentUuid with !!.
        this.equipmentUuid = equipmentUuid
        Log.d(TAG, "Send: subscribe to current data")
        sendSubscribe("subscribe:/2.0/current") { currentDataSubject = null }
        return mSubject.hide().share()
    }

    override fun subscribeStatisticData(equipmentUuid: UUID): Observable<VpaStatisticData> {
        Log.d(TAG, "New subscribe to statistic data.")
        if (this.statisticDataSubject != null) {
            Log.d(TAG, "Reused existing Observable<VpaCurrentData>.")
            return this.statisticDataSubject!!.hide().share()
        }
        val mSubject = PublishSubject.create<VpaStatisticData>()
        statisticDataSubject = mSubject
        // Statistics frames also read equipmentUuid with !!, so this assignment is what makes them
        // safe to handle.
        this.equipmentUuid = equipmentUuid
        Log.d(TAG, "Send: subscribe to current data")
        sendSubscribe("subscribe:/2.0/statistics") { statisticDataSubject = null }
        return mSubject.hide().share()
    }

    /**
     * Same lazy create, send and reuse steps as the subscribe methods above, without a UUID or a
     * log line for a new subscription.
     */
    override fun subscribeEmergencyMode(): Observable<Double> {
        if (this.emergencyModeSubject != null) {
            Log.d(TAG, "Reused existing Observable<Double>.")
            return this.emergencyModeSubject!!.hide().share()
        }
        val mSubject = PublishSubject.create<Double>()
        emergencyModeSubject = mSubject
        sendSubscribe("subscribe:/2.0/emergency_mode") { emergencyModeSubject = null }
        return mSubject.hide().share()
    }

    override fun subscribeInteraxisLeftYNormed(): Observable<Double> {
        if (this.interaxisLeftYNormedSubject != null) {
            Log.d(TAG, "Reused existing Observable<Double>.")
            return this.interaxisLeftYNormedSubject!!.hide().share()
        }
        val mSubject = PublishSubject.create<Double>()
        interaxisLeftYNormedSubject = mSubject
        // The frame's topic name is a fixed string. The incoming frames are matched by MessageType
        // in onMessage, not by this string.
        sendSubscribe("subscribe:/2.0/interaxis_left_y_normed") { interaxisLeftYNormedSubject = null }
        return mSubject.hide().share()
    }

    override fun subscribeInteraxisLeftZNormed(): Observable<Double> {
        if (this.interaxisLeftZNormedSubject != null) {
            Log.d(TAG, "Reused existing Observable<Double>.")
            return this.interaxisLeftZNormedSubject!!.hide().share()
        }
        val mSubject = PublishSubject.create<Double>()
        interaxisLeftZNormedSubject = mSubject
        sendSubscribe("subscribe:/2.0/interaxis_left_z_normed") { interaxisLeftZNormedSubject = null }
        return mSubject.hide().share()
    }

    override fun subscribeInteraxisRightYNormed(): Observable<Double> {
        if (this.interaxisRightYNormedSubject != null) {
            Log.d(TAG, "Reused existing Observable<Double>.")
            return this.interaxisRightYNormedSubject!!.hide().share()
        }
        val mSubject = PublishSubject.create<Double>()
        interaxisRightYNormedSubject = mSubject
        // On a failed send the lambda clears only this subject; the others keep whatever state
        // they had.
        sendSubscribe("subscribe:/2.0/interaxis_right_y_normed") { interaxisRightYNormedSubject = null }
        return mSubject.hide().share()
    }

    override fun subscribeInteraxisRightZNormed(): Observable<Double> {
        if (this.interaxisRightZNormedSubject != null) {
            Log.d(TAG, "Reused existing Observable<Double>.")
            return this.interaxisRightZNormedSubject!!.hide().share()
        }
        val mSubject = PublishSubject.create<Double>()
        interaxisRightZNormedSubject = mSubject
        sendSubscribe("subscribe:/2.0/interaxis_right_z_normed") { interaxisRightZNormedSubject = null }
        return mSubject.hide().share()
    }

    override fun subscribeVehicleRoll(): Observable<Double> {
        if (this.vehicleRollSubject != null) {
            Log.d(TAG, "Reused existing Observable<Double>.")
            return this.vehicleRollSubject!!.hide().share()
        }
        val mSubject = PublishSubject.create<Double>()
        vehicleRollSubject = mSubject
        // A second call made while the first one's send is still in progress would see the subject
        // already set and return it without sending.
        sendSubscribe("subscribe:/2.0/vehicle_roll") { vehicleRollSubject = null }
        return mSubject.hide().share()
    }

    override fun subscribeSideSlopeOffsetRear(): Observable<Double> {
        if (this.sideSlopeOffsetRearSubject != null) {
            Log.d(TAG, "Reused existing Observable<Double>.")
            return this.sideSlopeOffsetRearSubject!!.hide().share()
        }
        val mSubject = PublishSubject.create<Double>()
        sideSlopeOffsetRearSubject = mSubject
        sendSubscribe("subscribe:/2.0/side_slope_offset_rear") { sideSlopeOffsetRearSubject = null }
        return mSubject.hide().share()
    }

    override fun subscribeStatusDetectionRow(): Observable<String> {
        if (this.statusDetectionRowSubject != null) {
            Log.d(TAG, "Reused existing Observable<String>.")
            return this.statusDetectionRowSubject!!.hide().share()
        }
        // String topics use the same PublishSubject setup, and their values are emitted after
        // StringValueParser.
        val mSubject = PublishSubject.create<String>()
        statusDetectionRowSubject = mSubject
        sendSubscribe("subscribe:/2.0/status_detection_row") { statusDetectionRowSubject = null }
        return mSubject.hide().share()
    }

    override fun subscribeStatusDetectionGround(): Observable<String> {
        if (this.statusDetectionGroundSubject != null) {
            Log.d(TAG, "Reused existing Observable<String>.")
            return this.statusDetectionGroundSubject!!.hide().share()
        }
        val mSubject = PublishSubject.create<String>()
        statusDetectionGroundSubject = mSubject
        sendSubscribe("subscribe:/2.0/status_detection_ground") { statusDetectionGroundSubject = null }
        return mSubject.hide().share()
    }

    override fun subscribeMidMountHorizontalWorkingDistance(): Observable<Double> {
        if (this.midMountHorizontalWorkingDistanceSubject != null) {
            Log.d(TAG, "Reused existing Observable<Double>.")
            return this.midMountHorizontalWorkingDistanceSubject!!.hide().share()
        }
        val mSubject = PublishSubject.create<Double>()
        midMountHorizontalWorkingDistanceSubject = mSubject
        // The frame is sent once per instance for this topic unless the send throws, which clears
        // the subject so the next call sends again.
        sendSubscribe("subscribe:/2.0/mid_mount_horizontal_working_distance") { midMountHorizontalWorkingDistanceSubject = null }
        return mSubject.hide().share()
    }

    override fun subscribeMidMountVerticalWorkingDistance(): Observable<Double> {
        if (this.midMountVerticalWorkingDistanceSubject != null) {
            Log.d(TAG, "Reused existing Observable<Double>.")
            return this.midMountVerticalWorkingDistanceSubject!!.hide().share()
        }
        val mSubject = PublishSubject.create<Double>()
        midMountVerticalWorkingDistanceSubject = mSubject
        sendSubscribe("subscribe:/2.0/mid_mount_vertical_working_distance") { midMountVerticalWorkingDistanceSubject = null }
        return mSubject.hide().share()
    }

    override fun subscribeRearMountHorizontalWorkingDistance(): Observable<Double> {
        if (this.rearMountHorizontalWorkingDistanceSubject != null) {
            Log.d(TAG, "Reused existing Observable<Double>.")
            return this.rearMountHorizontalWorkingDistanceSubject!!.hide().share()
        }
        val mSubject = PublishSubject.create<Double>()
        rearMountHorizontalWorkingDistanceSubject = mSubject
        sendSubscribe("subscribe:/2.0/rear_mount_horizontal_working_distance") { rearMountHorizontalWorkingDistanceSubject = null }
        return mSubject.hide().share()
    }

    override fun subscribeSideSlopeErrorCompensationPercent(): Observable<Double> {
        if (this.sideSlopeErrorCompensationPercentSubject != null) {
            Log.d(TAG, "Reused existing Observable<Double>.")
            return this.sideSlopeErrorCompensationPercentSubject!!.hide().share()
        }
        val mSubject = PublishSubject.create<Double>()
        sideSlopeErrorCompensationPercentSubject = mSubject
        sendSubscribe("subscribe:/2.0/side_slope_error_compensation_percent") { sideSlopeErrorCompensationPercentSubject = null }
        return mSubject.hide().share()
    }

    override fun subscribeStatusTools(): Observable<String> {
        if (this.statusToolsSubject != null) {
            Log.d(TAG, "Reused existing Observable<String>.")
            return this.statusToolsSubject!!.hide().share()
        }
        val mSubject = PublishSubject.create<String>()
        statusToolsSubject = mSubject
        // Values for this topic reach only observers that subscribed before the frame arrived.
        sendSubscribe("subscribe:/2.0/status_tools") { statusToolsSubject = null }
        return mSubject.hide().share()
    }

    override fun subscribeOnboardDiagnosis(): Observable<String> {
        if (this.onboardDiagnosisSubject != null) {
            Log.d(TAG, "Reused existing Observable<String>.")
            return this.onboardDiagnosisSubject!!.hide().share()
        }
        val mSubject = PublishSubject.create<String>()
        onboardDiagnosisSubject = mSubject
        sendSubscribe("subscribe:/2.0/onboard_diagnosis") { onboardDiagnosisSubject = null }
        return mSubject.hide().share()
    }

    override fun subscribeRearLeftYNormed(): Observable<Double> {
        if (this.rearLeftYNormedSubject != null) {
            Log.d(TAG, "Reused existing Observable<Double>.")
            return this.rearLeftYNormedSubject!!.hide().share()
        }
        val mSubject = PublishSubject.create<Double>()
        rearLeftYNormedSubject = mSubject
        // Rear left and rear right are separate subjects and separate frames, so each must be
        // subscribed on its own.
        sendSubscribe("subscribe:/2.0/rear_left_y_normed") { rearLeftYNormedSubject = null }
        return mSubject.hide().share()
    }

    override fun subscribeRearRightYNormed(): Observable<Double> {
        if (this.rearRightYNormedSubject != null) {
            Log.d(TAG, "Reused existing Observable<Double>.")
            return this.rearRightYNormedSubject!!.hide().share()
        }
        val mSubject = PublishSubject.create<Double>()
        rearRightYNormedSubject = mSubject
        sendSubscribe("subscribe:/2.0/rear_right_y_normed") { rearRightYNormedSubject = null }
        return mSubject.hide().share()
    }

    override fun subscribeMachineSettings(): Observable<String> {
        if (this.machineSettingsSubject != null) {
            Log.d(TAG, "Reused existing Observable<String>.")
            return this.machineSettingsSubject!!.hide().share()
        }
        val mSubject = PublishSubject.create<String>()
        machineSettingsSubject = mSubject
        // The subject is created before the send, so if the send fails, observers already holding
        // a returned Observable keep the old subject, which no longer receives values.
        sendSubscribe("subscribe:/2.0/machine_settings") { machineSettingsSubject = null }
        return mSubject.hide().share()
    }

    override fun subscribeLogMessages(): Observable<String> {
        if (this.logMessageSubject != null) {
            Log.d(TAG, "Reused existing Observable<String>.")
            return this.logMessageSubject!!.hide().share()
        }
        val mSubject = PublishSubject.create<String>()
        logMessageSubject = mSubject
        sendSubscribe("subscribe:/2.0/log_messages") { logMessageSubject = null }
        return mSubject.hide().share()
    }

    override fun subscribeBraunMidMountToolCarrier(): Observable<String> {
        if (this.braunMidMountToolCarrierSubject != null) {
            Log.d(TAG, "Reused existing Observable<String>.")
            return this.braunMidMountToolCarrierSubject!!.hide().share()
        }
        val mSubject = PublishSubject.create<String>()
        braunMidMountToolCarrierSubject = mSubject
        // The last topic follows the same rule as every other: the first successful call sends the
        // frame and later calls share the same subject.
        sendSubscribe("subscribe:/2.0/braun_mid_mount_tool_carrier") { braunMidMountToolCarrierSubject = null }
        return mSubject.hide().share()
    }
}
