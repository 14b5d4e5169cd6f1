/*
 * Turns Google Maps marker taps into information dialogs for the active task, choosing the content
 * by the marker's tag. Point-of-interest markers show a localized type name and their description.
 * The current user's own marker shows the remaining sprayer amount. When that amount is below
 * capacity, a button leads through showConfirmationDialogForFillup to refillSprayer, which writes
 * the refill through WorkStateRepository. Sprayer data comes from a PlantProtectionHandler built
 * from the task that TaskStateOwner holds for this activity.
 */
package de.zalrato.vineyardcloud.listener

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.db.workstate.WorkStateRepository
import de.zalrato.vineyardcloud.extensions.round
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.model.PlantProtectionHandler
import de.zalrato.vineyardcloud.model.TaskExtended
import de.zalrato.vineyardcloud.restclient.model.PointOfInterest
import de.zalrato.vineyardcloud.restclient.model.User
import de.zalrato.vineyardcloud.task.TaskStateOwner
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

class OrderMapClickListener(var activity: FragmentActivity) : GoogleMap.OnMarkerClickListener, KoinComponent {
    private val settingsManager: SettingsManager by inject()
    private val taskStateOwner: TaskStateOwner by inject { parametersOf(activity) }
    private val taskExtended: TaskExtended by lazy { taskStateOwner.activeTask!! }
    /**
     * Evaluated at construction, so it reads the lazy taskExtended right away; an instance can
     * only be created while taskStateOwner has an active task.
     */
    private val plantProtectionHandler: PlantProtectionHandler? = PlantProtectionHandler.forTask(taskExtended)

    override fun onMarkerClick(marker: Marker): Boolean {
        val builder = AlertDialog.Builder(activity)
        var markerTitle: String? = null
        var markerMsg: String? = null
        var showPopup: Boolean? = true
        if (marker.tag is PointOfInterest) {
            val poi = marker.tag as PointOfInterest?
            var poiType = poi?.type?.label
            val category = poi?.type?.category
            // Builds a resource name from lowercased category and label, e.g. category "Hazard"
            // and label "Tree" give "poi_type_category_hazard_label_tree"; getIdentifier returns 0
            // when no such string exists.
            val identifierPOI = activity.resources.getIdentifier("poi_type_category_"
                    + category?.lowercase()
                    + "_label_"
                    + poiType?.lowercase(), "string", activity.packageName)
            // With no matching resource, the raw label from the server stays as the title.
            if (identifierPOI != 0) poiType = activity.getString(identifierPOI)
            if(poi?.description != null && poi.description.isNotEmpty()){
                markerMsg = poi.description
            }

            markerTitle = poiType

        } else if (marker.tag is User) {
            val user: User?  = CustomerDataHolder.getUserById(settingsManager.userId)
            // Reference identity, so only the exact User instance held by CustomerDataHolder
            // counts as the current user; any other user marker gets no dialog.
            if(marker.tag === user) {
                val taskStateOwner: TaskStateOwner by inject(parameters = { parametersOf(activity) })
                val taskExtended: TaskExtended by lazy { taskStateOwner.activeTask!! }
                var plantProtectionHandler = PlantProtectionHandler.forTask(taskExtended)
                var capacity = plantProtectionHandler?.sprayerLeftOver
                if (plantProtectionHandler != null && capacity != null) {
                    var sprayerLeftOver = capacity.toDouble()
                    val storedLeftOver = WorkStateRepository.getSprayerLeftOver(plantProtectionHandler.orderId.toLong(), plantProtectionHandler.userId.toLong())
                    // A stored value of 0.0 counts as nothing stored. For example, a handler value
                    // of 300 and a stored 0.0 show 300, while a stored 120 shows 120.
                    if(storedLeftOver != 0.toDouble()){
                        sprayerLeftOver = storedLeftOver
                    }
                    var maxCapacity = plantProtectionHandler.sprayerCapacity
                    // The refill button is offered only while the sprayer is not full.
                    if(sprayerLeftOver < maxCapacity!!) {
                        builder.setNegativeButton(activity.getString(R.string.plant_protection_sprayer_empty))
                        { _: DialogInterface, _: Int ->
                            showConfirmationDialogForFillup()
                        }
                    }
                    // toInt truncates, so 120.7 is shown as 120.
                    markerMsg  = activity.getString(R.string.plant_protection_sprayer_brooth_leftover) + ": " + sprayerLeftOver.toInt()
                }
                markerTitle = null
            if(user!=null) {
                markerTitle = user.firstname + " " + user.lastname[0] + "."
            }
            }else{
                showPopup=null

            }
        } else {
            showPopup = null
        }
        if (showPopup!=null) {
            if (markerTitle != null)
                builder.setTitle(markerTitle)
            if (markerMsg != null)
                builder.setMessage(markerMsg)
            builder.setPositiveButton(activity.getString(R.string.dialog_dismiss)
            ) { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }
            builder.create().show()
        }
        // Returning false lets the map still run its default marker handling after the dialog is
        // shown.
        return false
    }

    /**
     * Asks whether to refill, showing the area saved for this order and user, rounded to four
     * decimals and labelled in hectares; only "yes" calls refillSprayer.
     */
    private fun showConfirmationDialogForFillup()
    {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.plant_protection_sprayer_fillup_question)
        val plantProtectionHandler = PlantProtectionHandler.forTask(taskExtended)
        var area = round(
            WorkStateRepository.getLastSavedArea(
                plantProtectionHandler!!.orderId.toLong(),
                plantProtectionHandler!!.userId.toLong()
            ),
            4
        )
        builder.setMessage(activity.getString(R.string.plant_protection_sprayed_area) + ": " + area.toString() + "ha")
        builder.setNegativeButton(activity.getString(R.string.message_dialogue_no)
        ) { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }
        builder.setPositiveButton(activity.getString(R.string.message_dialog_yes)
        ) { dialogInterface: DialogInterface, _: Int ->
            refillSprayer()
            dialogInterface.dismiss() }
        builder.create().show()
    }

    /**
     * Passes the handler's capacity and 0.0 to saveSprayerLeftOver. The key is the active task's
     * id and the settings user id, whereas the leftover read in onMarkerClick uses the handler's
     * orderId and userId.
     */
    private fun refillSprayer(): Boolean {
        val taskStateOwner: TaskStateOwner by inject { parametersOf(activity) }
        val taskExtended: TaskExtended by lazy { taskStateOwner.activeTask!! }
        var plantProtectionHandler = PlantProtectionHandler.forTask(taskExtended)
        if (plantProtectionHandler!= null) {
            WorkStateRepository.saveSprayerLeftOver(
                taskExtended.task.id.toInt().toLong(), settingsManager.userId.toInt()
                    .toLong(), plantProtectionHandler.capacity!!, 0.0
            )
        }
        return true
    }
}
