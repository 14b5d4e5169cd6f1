/*
 * Sets up and tears down a session with the VPA equipment of the active task. findVpa picks the
 * first equipment flagged as VPA from the task's assigned equipment. processVpa then works on the
 * background scope: it joins the VPA's WLAN unless the connector is Ethernet, and it logs in,
 * prepares the status web view and registers listeners if no session exists. It finally runs the
 * caller's action on the UI scope. cleanUpVpa looks the VPA up again, disconnects its network,
 * posts an inactive status event and clears the session.
 */
package de.zalrato.vineyardcloud.task.runningTask

import de.zalrato.vineyardcloud.equipmentservice.model.Equipment
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.VpaAttributes
import de.zalrato.vineyardcloud.event.VpaStatusViewEvent
import de.zalrato.vineyardcloud.model.getAssignedEquipments
import de.zalrato.vineyardcloud.task.TaskStateOwner
import de.zalrato.vineyardcloud.util.retryIfThrows
import de.zalrato.vineyardcloud.vpa.connection.NetworkConnector
import de.zalrato.vineyardcloud.vpa.connection.ethernet.EthernetConnector
import de.zalrato.vineyardcloud.vpa.gcbwebinterface.service.VpaStatusWebViewService
import de.zalrato.vineyardcloud.vpa.service.GcbSynchronizer
import de.zalrato.vineyardcloud.websocket.IRestAuthentication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * connects to CB WLAN if needed and starts RPC-Session
 */
class VpaProcessor(private val taskStateOwner: TaskStateOwner,
                   private val networkConnector: NetworkConnector,
                   private val gcbSynchronizer: GcbSynchronizer,
                   private val restAuthentication: IRestAuthentication,
                   private val vpaStatusWebViewService: VpaStatusWebViewService,
                   private val coroutineScope: CoroutineScope = GlobalScope,
                   private val uiCoroutineScope: CoroutineScope = MainScope()) {

    /**
     * A missing active task or missing lists fall back to empty lists, so the result is then null
     * rather than an exception.
     */
    fun findVpa() : Equipment? {
        val activeTask = taskStateOwner.activeTask
        val assignedEquipments = activeTask?.task?.assignedEquipments ?: listOf()
        val equipmentList = activeTask?.equipmentList ?: listOf()

        //Get Equipment from active Task
        val assignedEquipment =
            equipmentList.getAssignedEquipments(assignedEquipments)

        assignedEquipment.forEach {
            // isVpa is nullable and null counts as not a VPA; the first match in list order wins.
            if (it.isVpa == true)
               return it
        }

        return null
    }

    /**
     * @param shouldRetryAsync function to check if one should try again
     * @param enableVpaAction function run on the UI scope once the VPA is ready
     */
    fun processVpa(vpa: Equipment, enableVpaAction: () -> Unit, shouldRetryAsync:(Throwable) -> Deferred<Boolean>) {
        coroutineScope.launch {
            // The vpa must carry VpaAttributes, otherwise this cast throws and the coroutine ends
            // before any connection is attempted.
            val attributes = vpa.attributes as VpaAttributes
            // A missing SSID or password is passed on as an empty string.
            val ssid = attributes.ssid?.value ?: ""
            val password = attributes.password?.value ?: ""

            if ((networkConnector !is EthernetConnector)) {    // do not connect if EthernetConnector is active
                retryIfThrows(shouldRetryAsync){
                    networkConnector.connectAsync(ssid, password).await()
                }
            }

            val m2mPassword = attributes.m2mPassword?.value ?: ""

            // When a session already exists, login, web view preparation and listener registration
            // are all skipped and only enableVpaAction runs.
            if (!gcbSynchronizer.hasSession()) {
                retryIfThrows(shouldRetryAsync){
                    // Login and session start share one retried block because the session needs
                    // the ID returned by login.
                    val sessionId = restAuthentication.getSessionIdAsync(m2mPassword).await()
                    gcbSynchronizer.startSessionAsync(sessionId).await()
                }
                retryIfThrows(shouldRetryAsync){
                    vpaStatusWebViewService.prepareWebView()
                }
                // Listeners that need the VPA's uuid are skipped when it is null; velocity
                // listening does not need it.
                vpa.uuid?.let { gcbSynchronizer.listenToRcpState(it) }
                vpa.uuid?.let { gcbSynchronizer.listenToVpaState(it) }
                gcbSynchronizer.listenToVehicleVelocity()
                vpa.uuid?.let { gcbSynchronizer.listenToCurrentData(it) }
                vpa.uuid?.let { gcbSynchronizer.listenToStatisticData(it) }
            }

            // This launch comes last, so the action runs only after every step above has finished.
            uiCoroutineScope.launch {
                enableVpaAction.invoke()
            }
        }
    }

    fun cleanUpVpa() {
        findVpa()?.also {
            val attributes = it.attributes as VpaAttributes
            val ssid = attributes.ssid?.value ?: ""
            // Unlike processVpa, this disconnects whatever the connector type is.
            networkConnector.disconnect(ssid)
        }

        //invalidate and stop the running rpc sessions
        EventBus.getDefault().postSticky(VpaStatusViewEvent(false, null))
        // Runs even when no VPA is found, so the status view and the session are reset in every
        // case.
        gcbSynchronizer.clearSession()
    }
}
