/*
 * Shows a temporary worker's assigned task and master worker on a card and a hybrid Google map,
 * driven by EventBus events. An UpdateTemporaryWorkersEvent queues a GetTempWorkerTaskJob. When a
 * ResponseReceivedEvent arrives, the stored response is read back from LocalFactory; it fills the
 * card, saves the emergency number and master worker id in SettingsManager, starts the background
 * service and location tracking, draws sites and the master's marker, and queues a GetTaskPoisJob.
 * That job's TASK_POI response is attached to taskExtended and reposted as TaskAttributesChanged,
 * which redraws the POI layer. onResume requests the map, and onMapReady replays the stored task
 * response, so the screen is rebuilt from stored data.
 */
package de.zalrato.vineyardcloud.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.birbit.android.jobqueue.JobManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.data.LocalFactory
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.event.TaskAttributesChanged
import de.zalrato.vineyardcloud.event.ToggleLocationTracking
import de.zalrato.vineyardcloud.event.UpdateTemporaryWorkersEvent
import de.zalrato.vineyardcloud.job.GetTaskPoisJob
import de.zalrato.vineyardcloud.job.GetTempWorkerTaskJob
import de.zalrato.vineyardcloud.listener.OrderMapClickListener
import de.zalrato.vineyardcloud.model.TaskExtended
import de.zalrato.vineyardcloud.repository.MapRepository
import de.zalrato.vineyardcloud.restclient.model.MasterUserWithPosition
import de.zalrato.vineyardcloud.restclient.model.Task
import de.zalrato.vineyardcloud.task.TaskStateOwner
import de.zalrato.vineyardcloud.util.BaseConverter
import de.zalrato.vineyardcloud.util.JsonHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Implements OnMapReadyCallback so that getMapAsync in onResume can hand the map to onMapReady.
 */
class TemporaryWorkerFragment : Fragment(), OnMapReadyCallback {

    private val jobManager: JobManager by inject()
    /**
     * Stays null until the first onMapReady, where it is compared with the incoming map to detect
     * a new map instance.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Built without a map in onCreate, for responses that arrive before the map is ready, and
     * again in onMapReady for each new map, such as the one a recreated view brings.
     */
    private lateinit var mapRepository: MapRepository
    private val sm: SettingsManager by inject()
    /**
     * Koin resolves this lazily with the host activity as its parameter, so it is first built on
     * first use in the response handler.
     */
    private val taskStateOwner: TaskStateOwner by inject { parametersOf(activity) }
    /**
     * Holds the task currently shown, or null when none is assigned; the TASK_POI branch writes
     * its pois, and the sites loop reads it.
     */
    private var taskExtended: TaskExtended? = null
    private var mapFragment: SupportMapFragment? = null
    /**
     * -1 means nothing is drawn. It is reset on a new map and when no task is assigned, so the
     * next response always takes the full refresh path.
     */
    private var lastTaskId: Int = -1

    companion object {
        fun newInstance(): TemporaryWorkerFragment = TemporaryWorkerFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as ActivityHolderActivity).supportActionBar?.show()
        setHasOptionsMenu(true)
        mapRepository = MapRepository(requireContext(), null)
        // Registered from onCreate to onDestroy, so events keep arriving while no view exists; the
        // handlers that touch the view check isAdded and the view first.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_temporary_worker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays null if the layout has no map fragment under this id; onResume then never requests
        // a map, and zoomMap gets a null view.
        mapFragment = childFragmentManager.findFragmentById(R.id.f_tmp_worker_map) as SupportMapFragment?
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so onMapReady can be called again with the same map instance; the
        // identity check there tells the two cases apart.
        mapFragment?.getMapAsync(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTemporaryWorkers(event: UpdateTemporaryWorkersEvent) {
        // Only queues the fetch; its result comes back later as a ResponseReceivedEvent of type
        // TEMP_WORKER_TASK_RESPONSE.
        jobManager.addJobInBackground(GetTempWorkerTaskJob(getString(R.string.queue_title_get_temp_worker_task)))
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // A new map shows nothing yet, so the stored response below is drawn on it in full.
        if (googleMap != this.googleMap) {
            mapRepository = MapRepository(requireContext(), googleMap)
            lastTaskId = -1
        }
        this.googleMap = googleMap
        // Lists the layers offered in the options box; SITES is not among them, though the
        // response handler draws and clears it.
        val mapConfigSet = ArrayList<Const.MAP_CONFIG>()
        mapConfigSet.add(Const.MAP_CONFIG.LABEL)
        mapConfigSet.add(Const.MAP_CONFIG.POI)
        mapConfigSet.add(Const.MAP_CONFIG.WORKER)
        mapConfigSet.add(Const.MAP_CONFIG.AREA)
        val rlHouse = requireView().findViewById<RelativeLayout>(R.id.rl_temp_worker_map)
        mapRepository.addMapOptionsBox(rlHouse, mapConfigSet)

        this.googleMap?.uiSettings?.setAllGesturesEnabled(true)
        this.googleMap?.uiSettings?.isMyLocationButtonEnabled = true
        this.googleMap?.uiSettings?.isZoomControlsEnabled = true
        this.googleMap?.uiSettings?.isMapToolbarEnabled = true
        this.googleMap?.uiSettings?.isCompassEnabled = true
        // The Maps SDK throws a SecurityException here if location permission has not been
        // granted.
        this.googleMap?.isMyLocationEnabled = true
        this.googleMap?.mapType = GoogleMap.MAP_TYPE_HYBRID
        // If the fragment has no activity, null is passed, which leaves markers with no click
        // listener.
        this.googleMap?.setOnMarkerClickListener(activity?.let { OrderMapClickListener(it) })
        // Calls the handler directly with a synthetic event, so the stored task response is
        // redrawn without waiting for a new network response.
        onGetTempWorkerTaskResponse(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.TEMP_WORKER_TASK_RESPONSE, null))
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread even when the event is posted from it, so
     * the handler never runs nested inside the poster.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onGetTempWorkerTaskResponse(responseReceivedEvent: ResponseReceivedEvent) {
        // Events can arrive after the fragment is detached or while it has no view, because
        // registration lasts until onDestroy; they are skipped, as onResume replays the stored
        // response through onMapReady.
        if (!isAdded() || view == null) {
            return
        }

        if (responseReceivedEvent.responseHolderType == Const.RESPONSE_HOLDER_TYPE.TEMP_WORKER_TASK_RESPONSE) {
            // Rows carry a sub_type naming which part of the response they hold.
            val cursor = LocalFactory.getInstance().getResponseHolder(sm.userId, Const.RESPONSE_HOLDER_TYPE.TEMP_WORKER_TASK_RESPONSE, null)
            val gson = JsonHelper.gson
            var task: Task? = null
            var masterUserWithPosition: MasterUserWithPosition? = null
            for (responseHolder in cursor) {
                // valueOf throws on a sub_type that is not an enum constant. Other known types are
                // ignored, and when two rows share a type, the later row wins.
                when (Const.RESPONSE_HOLDER_TYPE.valueOf(responseHolder.sub_type)) {
                    Const.RESPONSE_HOLDER_TYPE.MASTER_USER_WITH_POSITION -> masterUserWithPosition = gson.fromJson(responseHolder.json, MasterUserWithPosition::class.java)
                    Const.RESPONSE_HOLDER_TYPE.TEMP_WORKER_TASK -> task = gson.fromJson(responseHolder.json, Task::class.java)
                    else -> {}
                }
            }
            // Skips the whole refresh when the stored task and master worker match the ones already
            // shown, so repeated responses for the same task do not restart jobs, tracking or map
            // drawing. A missing task never takes this early return.
            if (task != null && task.id == lastTaskId && (masterUserWithPosition?.id ?: 0) == sm.masterWorkerId) {
                return
            }
            if (task != null) {
                // Remembered so that the check above can spot a repeat of this task.
                lastTaskId = task.id!!
            }

            val cardViewTask = requireView().findViewById<CardView>(R.id.cv_task)
            cardViewTask.visibility = if (task == null) View.GONE else View.VISIBLE
            val textViewTaskLabel = requireView().findViewById<TextView>(R.id.tv_task)
            textViewTaskLabel.setText(if (task == null) getString(R.string.no_tasks_assigned) else task.label)
            // An empty string is stored when no task is assigned.
            sm.setString("emergency_number", if (task == null) "" else task.emergencyPhonenumber)

            // Stored as null when the response has no master user.
            sm.masterWorkerId = masterUserWithPosition?.id

            // With no task, all five layers are cleared and the map is zoomed on the empty state.
            if (task == null) {
                this.taskExtended = null
                lastTaskId = -1
                mapRepository.clear(Const.MAP_CONFIG.SITES)
                mapRepository.clear(Const.MAP_CONFIG.WORKER)
                mapRepository.clear(Const.MAP_CONFIG.POI)
                mapRepository.clear(Const.MAP_CONFIG.LABEL)
                mapRepository.clear(Const.MAP_CONFIG.AREA)
                mapRepository.zoomMap(mapFragment?.view)
            } else {
                // create task
                val message = getString(R.string.receiving_addional_data_for_order_x, task.label)
                // Its result arrives as a TASK_POI response and is handled in the branch below.
                jobManager.addJobInBackground(GetTaskPoisJob(message, task.id!!))

                val workerId = sm.masterWorkerId
                this.taskExtended = TaskExtended(task, 0f, 0, workerId, null)
            }

            // Receives the task id, or null when no task is assigned.
            this.taskStateOwner.startBackgroundService(if (task != null) task.id else null)

            // Sites are cleared even when no task is assigned; they are redrawn only from
            // taskExtended.
            mapRepository.clear(Const.MAP_CONFIG.SITES)
            taskExtended?.sites?.forEach {
                val orderSitePosition = taskExtended!!.getOutlinePointsForSite(it)
                val vineyardStatus = taskExtended!!.getVineyardStatus(it.id)
                mapRepository.addSite(it, orderSitePosition, vineyardStatus, true)
            }

            // start tracking
            EventBus.getDefault().post(ToggleLocationTracking(if (task != null) task.id else null))

            // enable or disable emergency call task info option
            (activity as ActivityHolderActivity).rewriteEmergencyEntry(taskExtended != null)

            // master worker
            val textViewMaster = requireView().findViewById<TextView>(R.id.tv_master_worker)
            // Shows the master's first and last name separated by a space, or a placeholder when
            // none is assigned.
            textViewMaster.setText(if (masterUserWithPosition == null) getString(R.string.no_master_user_assigned) else String.format("%s %s", masterUserWithPosition.firstname, masterUserWithPosition.lastname))
            mapRepository.clear(Const.MAP_CONFIG.WORKER)
            // Only drawn when the master has a position; the worker layer is cleared just before,
            // so at most one marker remains.
            masterUserWithPosition?.position?.let { mapRepository.addWorkerMarker(null, null, LatLng(it.latitude!!, it.longitude!!), true) }

            // zoom map
            mapRepository.zoomMap(mapFragment?.view)

            setHasOptionsMenu(true)
        } else if (responseReceivedEvent.responseHolderType == Const.RESPONSE_HOLDER_TYPE.TASK_POI) {
            // Null when no task is shown; the lookup then runs with a null order id.
            val orderId = taskExtended?.task?.id
            val cursor = LocalFactory.getInstance().getResponseHolder(sm.userId, Const.RESPONSE_HOLDER_TYPE.TASK_POI, orderId)
            val pois = BaseConverter.responseHolderToPoiList(cursor)
            taskExtended?.pois = pois
            // The flag set to true makes onTaskAttributeChanged redraw the POI layer; without a
            // task there is nothing to redraw.
            val event = TaskAttributesChanged(taskExtended, true)
            if (taskExtended != null) EventBus.getDefault().post(event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskAttributeChanged(taskAttributesChanged: TaskAttributesChanged) {
        val task = taskAttributesChanged.taskExtended
        // With the flag false, the event leaves the map unchanged.
        if (taskAttributesChanged.pois) {
            mapRepository.clear(Const.MAP_CONFIG.POI)
            // Expects pois to be set, which the TASK_POI branch does before posting this event.
            // The layer is cleared first, so repeated events do not duplicate markers.
            for (poi in task.pois!!) {
                mapRepository.addPoi(poi, true)
            }
        }
    }
}
