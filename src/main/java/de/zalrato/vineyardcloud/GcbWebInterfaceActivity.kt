/*
 * Shows a device's web page from Const.DEVICE_HOST in a WebView and lets the user end the active
 * task from a button. The button asks the task to finish, posts OFF sticky events for the RCP and
 * VPA states, and opens a VineyardsDialog. A chosen site then goes to
 * onVineyardsDialogPositiveClick, which writes a FINISHED_AUTO comment, triggers a sync and closes
 * open time logs for that site. It then clears the active task and replaces the screen with the
 * task list. The task is read while the activity is being constructed, before onCreate, so an
 * active task must already exist then.
 */
package de.zalrato.vineyardcloud

import android.os.Bundle
import android.util.Log
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import de.zalrato.vineyardcloud.adapter.SingleVineyardAdapter
import de.zalrato.vineyardcloud.data.LocalFactory
import de.zalrato.vineyardcloud.event.RcpStateEvent
import de.zalrato.vineyardcloud.event.StartSyncEvent
import de.zalrato.vineyardcloud.event.VpaStateEvent
import de.zalrato.vineyardcloud.fragment.TaskListFragment
import de.zalrato.vineyardcloud.model.CommentTypeEnum
import de.zalrato.vineyardcloud.model.TaskExtended
import de.zalrato.vineyardcloud.restclient.model.Site
import de.zalrato.vineyardcloud.task.TaskStateOwner
import de.zalrato.vineyardcloud.util.VineyardsDialog
import de.zalrato.vineyardcloud.util.changeFragment
import de.zalrato.vineyardcloud.util.clearBackStack
import de.zalrato.vineyardcloud.websocket.rcpstate.RcpState
import de.zalrato.vineyardcloud.websocket.vpastate.VpaState
import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

class GcbWebInterfaceActivity : AppCompatActivity(), KoinComponent {
    private val tag = javaClass.simpleName
    /**
     * Resolved eagerly while the activity is constructed, with the activity itself passed as the
     * injection parameter.
     */
    val taskStateOwner: TaskStateOwner =
        KoinJavaComponent.inject(TaskStateOwner::class.java, null) { parametersOf(this) }.value
    /**
     * Read once at construction, so a later change of the active task is not seen through this
     * field.
     */
    val taskExtended: TaskExtended? = taskStateOwner.activeTask

    /**
     * The !! throws a NullPointerException during construction when there is no active task, so
     * the activity cannot even be created without one.
     */
    var adapter: SingleVineyardAdapter =
        SingleVineyardAdapter(taskExtended!!.unfinishedSitesIgnoringOtherUsers)

    /**
     * Resolved lazily on first use, unlike the TaskStateOwner and SettingsManager, which are
     * resolved at construction.
     */
    private val localFactory: LocalFactory by KoinJavaComponent.inject(LocalFactory::class.java)
    private val timeLogManager: TimeLogManager by KoinJavaComponent.inject(TimeLogManager::class.java)
    private val sm: SettingsManager = KoinJavaComponent.inject(SettingsManager::class.java).value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gcb_web_interface)

        setSupportActionBar(findViewById(R.id.toolbar))
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { finish() }

        val btnFinish: Button = findViewById(R.id.btnVpaCancel)
        btnFinish.setOnClickListener { view ->
            println("btnVpaCancelButton")
            // The dialog below opens whatever this call does, so the user still picks a site even
            // if the task did not finish here.
            taskExtended!!.finishIfAllVineyardsAreFinished(0, CommentTypeEnum.FINISHED_VINEYARD_MANUAL)
            Log.d(tag, "taskExtended has following sites: " + taskExtended.sites)
            // The state events are posted before the dialog opens, so the RCP and VPA states are
            // OFF while the user chooses.
            unsubscribeToRcpStateObservable()
            unsubscribeToVpaStateObservable()
            // The callback may receive null; in that case nothing happens and the task stays
            // active.
            VineyardsDialog(view.context, taskExtended) { site ->
                site?.let { this.onVineyardsDialogPositiveClick(it) }
            }
        }

        // enable JavaScript
        findViewById<WebView>(R.id.gcb_web_view).settings.apply {
            javaScriptEnabled = true
            // Caching is turned off so every load asks the device again instead of showing a
            // stored copy of its page.
            setAppCacheEnabled(false)
            cacheMode = WebSettings.LOAD_NO_CACHE
        }

        findViewById<WebView>(R.id.gcb_web_view).loadUrl("http://${Const.DEVICE_HOST}/")
    }

    private fun unsubscribeToRcpStateObservable() {
        Log.d("TAG", "unsubscribing to rcpState Observable...")
        // A sticky post keeps this event for subscribers that register later, so they also start
        // in the OFF state.
        EventBus.getDefault().postSticky(RcpStateEvent(RcpState.OFF))
    }

    private fun unsubscribeToVpaStateObservable() {
        Log.d("TAG", "unsubscribing to vpaState Observable...")
        EventBus.getDefault().postSticky(VpaStateEvent(VpaState.OFF))
    }

    private fun onVineyardsDialogPositiveClick(site: Site) {
        val lf = localFactory

        // create a FINISHED entry
        val comment = lf.createCommentEntry(taskExtended?.task?.id ?: 0, CommentTypeEnum.FINISHED_AUTO, null, null)
        lf.addComment(listOf(comment), comment.message, this)
        sm.lastFinishedOrderId = taskExtended?.task?.id ?: 0

        // ensure the last comment goes synced into the cloud
        EventBus.getDefault().post(StartSyncEvent(taskExtended))

        lf.deleteComments(null, null, null, true)

        // finish the unfinished TimeLogEntries via the site's cost center
        val costCenterId = timeLogManager.getCostCenterIdForSite(site)
        timeLogManager.finishTheUnfinished(costCenterId, site.id)
        // Clears the active task before leaving, as the running order's finish does, so the task
        // list does not open the finished order again.
        taskStateOwner.setCurrentActiveTask(null)

        val fm = supportFragmentManager
        // The back stack is emptied before the task list is shown, so pressing back does not lead
        // to screens of the finished task.
        fm.clearBackStack()

        val fragment = TaskListFragment.newInstance()
        fm.changeFragment(fragment)
    }
}
