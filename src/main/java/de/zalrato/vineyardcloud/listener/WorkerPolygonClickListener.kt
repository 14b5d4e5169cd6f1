/*
 * Shows a popup menu of actions when a site polygon on a Google map is tapped, with the choice of
 * items depending on the site, the active task's type and the user's permissions. onPolygonClick
 * builds the item list and records the list index of most options, then a single item-click
 * listener compares the tapped index against those recorded indices to open the POI, site or
 * survey screen, mark the site finished, or dial the site's customer. Dependencies come from Koin,
 * and the active task is read lazily on first use. getCustomerFromSite resolves a site to a
 * customer through its winery.
 */
package de.zalrato.vineyardcloud.listener

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.birbit.android.jobqueue.JobManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polygon

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.TimeLogManager
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.bonitur.util.BoniturStateOwner
import de.zalrato.vineyardcloud.data.LocalFactory
import de.zalrato.vineyardcloud.fragment.bonitur.SurveyFragment
import de.zalrato.vineyardcloud.fragment.management.PoiFragment
import de.zalrato.vineyardcloud.fragment.management.SiteFragment
import de.zalrato.vineyardcloud.job.AddStatusJob
import de.zalrato.vineyardcloud.model.CommentTypeEnum
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.model.TaskExtended
import de.zalrato.vineyardcloud.model.UserVineyardStatusEnum
import de.zalrato.vineyardcloud.repository.MapRepository
import de.zalrato.vineyardcloud.repository.PoiRepository
import de.zalrato.vineyardcloud.restclient.model.Customer
import de.zalrato.vineyardcloud.restclient.model.Site
import de.zalrato.vineyardcloud.restclient.model.UserSiteStatus
import de.zalrato.vineyardcloud.restclient.model.Winery
import de.zalrato.vineyardcloud.task.TaskStateOwner
import de.zalrato.vineyardcloud.util.changeFragment
import de.zalrato.vineyardcloud.util.clearBackStack

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

/**
 * Set as the map's polygon click listener; the anchor view positions the popup and the job manager
 * queues status uploads in the background.
 */
class WorkerPolygonClickListener(private val activity: FragmentActivity, private val anchorView: View, private val jobManager: JobManager) : KoinComponent, GoogleMap.OnPolygonClickListener {

    private val taskStateOwner: TaskStateOwner by inject { parametersOf(activity) }
    private val boniturStateOwner: BoniturStateOwner by inject()
    /**
     * Resolved once, on first access, and kept afterwards; the `!!` throws if no task is active at
     * that moment, so clicks need an active task.
     */
    private val taskExtended: TaskExtended by lazy {
        taskStateOwner.activeTask!!
    }

    private val settingsManager: SettingsManager by inject()
    private val localFactory: LocalFactory by inject()
    private val timeLogManager: TimeLogManager by inject()


    override fun onPolygonClick(polygon: Polygon) {
        // Every polygon handled here must carry a Site as its tag, otherwise the cast throws.
        val site = polygon.tag as Site
        val popup = ListPopupWindow(activity)
        val items: MutableList<String> = ArrayList()
        // -1 means the option is not shown
        var itemSitePosition = -1
        // Each position is the list size just before its item is added. For example, for a
        // temporary site on a non-BONITUR task that is still unfinished and a user allowed to
        // create POIs, the label is skipped, so finish gets 0 and POI gets 1.
        var itemFinishPosition = -1
        var itemPoiPosition = -1
        var itemBoniturPosition = -1
        var itemCallPosition = -1
        if (!site.isIsTemporary) {
            itemSitePosition = items.size
            items.add(site.label)
        }

        // BONITUR tasks never get the finish entry; they get the survey entry further down
        // instead.
        if (taskExtended.task.type.label != "BONITUR" && taskExtended.isSiteUnfinishedWithRegardToOtherUsers(site)) {
            itemFinishPosition = items.size
            items.add(activity.getString(R.string.finish))
        }
        if (settingsManager.userInfo.hasPermissionCreatePoi() && !site.isIsTemporary) {
            itemPoiPosition = items.size
            items.add(activity.getString(R.string.add_poi_here))
        }
        // This entry has no recorded position, so tapping it matches no branch below and only
        // dismisses the popup.
        if (taskExtended.task.type.label == "PLANT_PROTECTION") {
            items.add(taskExtended.changeMessageForAdditionalData(site, "", activity.application))
        }
        if (taskExtended.task.type.label == "BONITUR" && taskExtended.isSiteUnfinishedWithRegardToOtherUsers(site)) {
            itemBoniturPosition = items.size
            items.add("Klassifizierug")
        }
        if (settingsManager.userInfo.hasPermission("ADMIN.CAN_EDIT_CUSTOMER")) {
            itemCallPosition = items.size
            items.add("Anrufen")
        }

        popup.setAdapter(
                ArrayAdapter(activity, android.R.layout.simple_list_item_1, items))
        popup.anchorView = anchorView
        val finalSitePosition = itemSitePosition
        val finalFinishPosition = itemFinishPosition
        val finalPoiPosition = itemPoiPosition
        val finalBoniturPosition = itemBoniturPosition
        val finalCallPosition = itemCallPosition
        // Hidden options keep -1, and a tapped index is never negative, so each branch can only
        // match an option that is actually shown.
        popup.setOnItemClickListener { adapterView: AdapterView<*>?, view: View?, i: Int, l: Long ->
            if (i == finalPoiPosition) {
                val fragmentManager = activity.supportFragmentManager
                changeFragment(fragmentManager, PoiFragment.newInstance(PoiRepository.getNewPoi(mutableListOf(site.id))))
            } else if (i == finalSitePosition) {
                activity.findViewById<ProgressBar>(R.id.loading_animation).visibility = View.VISIBLE
                val fragmentManager = activity.supportFragmentManager
                changeFragment(fragmentManager, SiteFragment.newInstance(site.id, 0))
            } else if (i == finalFinishPosition) {
                // Finishing queues the server status change, stores a manual-finish comment
                // locally, updates the task's in-memory state and work state, then disables
                // further clicks on this polygon and recolors it as finished.
                jobManager.addJobInBackground(AddStatusJob(taskExtended.task.id, site.id, UserSiteStatus.TriggerEnum.FINISH.name))
                val comment = localFactory.createCommentEntry(taskExtended.task.id, CommentTypeEnum.FINISHED_VINEYARD_MANUAL, site.label, site.id)
                localFactory.addComment(listOf(comment), comment.message, activity)
                taskExtended.setVineyardStatus(site.id, UserVineyardStatusEnum.FINISHED, CommentTypeEnum.FINISHED_VINEYARD_MANUAL)
                taskExtended.updateWorkstate(site)
                polygon.isClickable = false
                MapRepository.colorPolygonByStatus(activity, polygon, UserVineyardStatusEnum.FINISHED)
                // A time log entry is added for the site's cost center.
                timeLogManager.addTimeLog(timeLogManager.getCostCenterIdForSite(site), null, site.id, true, taskExtended)
            } else if (i == finalBoniturPosition) {
                val fragmentManager = activity.supportFragmentManager
                // The back stack is cleared first, so the survey replaces the current navigation
                // history rather than stacking on it.
                clearBackStack(fragmentManager)
                val f: Fragment = SurveyFragment.newInstance(site.id)
                changeFragment(fragmentManager, f)
            } else if (i == finalCallPosition) {
                val customer = getCustomerFromSite(site)
                if (customer != null) {
                    val telephone = customer.telephone
                    // A missing phone number still opens the dialer, just with an empty number.
                    val number = telephone ?: ""
                    val callIntent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null))
                    activity.startActivity(callIntent)
                }
            }
            // Dismissed after every tap, including taps that match no branch.
            popup.dismiss()
        }
        popup.show()
    }

    /**
     * Finds the first winery whose id equals the site's winery id, then the first customer whose
     * id equals that winery's customer id. It returns null when either lookup finds nothing, and a
     * winery with no matching customer does not stop the search over the remaining wineries.
     */
    private fun getCustomerFromSite(s: Site): Customer? {
        val wineries = CustomerDataHolder.getWineriesList()

        val customers = CustomerDataHolder.getCustomers(activity.application as VCApplication)
        var winery: Winery
        var i = 0
        while (i < wineries.size) {
            winery = wineries[i]
            if (winery.id == s.wineryId) {
                var j = 0
                while (j < customers.size) {
                    val customer = customers[j]
                    if (winery.customerId == customer.id) {
                        return customer
                    }
                    j++
                }
            }
            i++
        }
        return null
    }
}
