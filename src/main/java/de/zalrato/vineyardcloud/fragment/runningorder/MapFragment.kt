/*
 * Draws the active task's sites, POIs and the user's stored GPS path on a Google map once the map
 * is ready, then keeps the map current through EventBus events. onCreate builds a scheduled
 * executor and its runnable, creates the plant protection handler and registers for events.
 * onCreateView requests the map asynchronously, and onMapReady settles location access before
 * initMap creates the MapRepository. While the fragment is visible, a 15-second schedule queues a
 * live-data job whose answer comes back as a ResponseReceivedEvent and redraws the worker markers.
 * Beacon detections post RezoomMapEvents that this same fragment receives, and most handlers first
 * check that mapRepository exists, because events can arrive before onMapReady.
 */
package de.zalrato.vineyardcloud.fragment.runningorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.birbit.android.jobqueue.JobManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.data.LocalFactory
import de.zalrato.vineyardcloud.event.BeaconDetectedEvent
import de.zalrato.vineyardcloud.event.LocationReceivedEvent
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.event.RezoomMapEvent
import de.zalrato.vineyardcloud.event.TaskAttributesChanged
import de.zalrato.vineyardcloud.event.VineyardStatusChangedEvent
import de.zalrato.vineyardcloud.job.GetOrderLiveDataJob
import de.zalrato.vineyardcloud.job.PostUserOrderLiveDataJob
import de.zalrato.vineyardcloud.listener.OrderMapClickListener
import de.zalrato.vineyardcloud.listener.WorkerPolygonClickListener
import de.zalrato.vineyardcloud.location.LocationStateOwner
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.model.PlantProtectionHandler
import de.zalrato.vineyardcloud.model.TaskExtended
import de.zalrato.vineyardcloud.privacy.PrivacyStateRepository
import de.zalrato.vineyardcloud.repository.MapRepository
import de.zalrato.vineyardcloud.restclient.model.OrderLiveData
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionPayload
import de.zalrato.vineyardcloud.restclient.model.Site
import de.zalrato.vineyardcloud.restclient.model.SitePolygonPoint
import de.zalrato.vineyardcloud.task.TaskStateOwner
import de.zalrato.vineyardcloud.util.BaseConverter
import de.zalrato.vineyardcloud.util.HardwareCheck
import de.zalrato.vineyardcloud.util.Helper
import de.zalrato.vineyardcloud.util.VCMemoryLog
import java.util.ArrayList
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import retrofit2.Response

/**
 * Shows the sites, POIs, worker positions and the user's path of the active task on a map.
 */
class MapFragment : Fragment(), OnMapReadyCallback {

    companion object {
        /**
         * Also used as the log tag in the scheduled fetch runnable.
         */
        val TAG: String = MapFragment::class.java.simpleName

        fun newInstance(): MapFragment {
            return MapFragment()
        }
    }

    /**
     * Assigned only in initMap, so any access before onMapReady throws; the event handlers guard
     * with ::mapRepository.isInitialized.
     */
    private lateinit var mapRepository: MapRepository
    private var googleMap: GoogleMap? = null
    private var mapFragment: SupportMapFragment? = null

    /**
     * Created in onCreate and shut down in onDestroy; future holds the current periodic run so
     * that hiding the fragment can cancel it.
     */
    private var scheduleTaskExecutor: ScheduledExecutorService? = null
    private var future: Future<*>? = null
    private lateinit var fetchDataRunnable: Runnable
    /**
     * Whether the map may show the user's location.
     */
    private var canAccessLocation = false

    private var plantProtectionHandler: PlantProtectionHandler? = null

    private val taskStateOwner: TaskStateOwner by inject { parametersOf(activity) }
    /**
     * The first access dereferences activeTask with !!, which throws without an active task;
     * onCreate reads it through PlantProtectionHandler.forTask, so a task must be active when the
     * fragment is created.
     */
    private val taskExtended: TaskExtended by lazy {
        taskStateOwner.activeTask!!
    }
    private val settingsManager: SettingsManager by inject()
    /**
     * Lazy because requireActivity only works while the fragment is attached.
     */
    private val hardwareCheck: HardwareCheck by lazy {
        HardwareCheck(requireActivity(), settingsManager)
    }
    private val jobManager: JobManager by inject()
    private val locationStateOwner: LocationStateOwner by inject()
    private val localFactory : LocalFactory by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The executor and runnable exist from here on; before that, the null checks in
        // setUserVisibleHint skip scheduling.
        registerSchedulerForGettingTemporaryWorker()
        this.plantProtectionHandler = PlantProtectionHandler.forTask(taskExtended)
        // Registration comes after the setup above because the sticky onBeaconDetected receives
        // the last posted BeaconDetectedEvent right at registration, and that handler reads
        // taskExtended.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_romap, container, false)
        // The map lives in a child fragment; getMapAsync later calls onMapReady, and if the child
        // is not found nothing is drawn.
        mapFragment = childFragmentManager.findFragmentById(R.id.f_ro_map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
        return view
    }

    override fun onDestroy() {
        // After shutdown the periodic fetch does not run again; unregistering stops event delivery
        // to the destroyed fragment.
        scheduleTaskExecutor?.shutdown()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Without accepted privacy terms, the map never shows location. Otherwise a known
        // canAccessGPS of the active task is used, and if none is known the permission is
        // requested; only code 1 enables location.
        if (PrivacyStateRepository.hasAccepted(settingsManager.userId)) {
            if (taskStateOwner.activeTask != null
                    && taskStateOwner.canAccessGPS != null) {
                initMap(googleMap, taskStateOwner.canAccessGPS!!)
            } else {
                hardwareCheck.requestLocationPermission { gpsPermissionCode ->
                    if (gpsPermissionCode == 1) {
                        // OK!
                        initMap(googleMap, true)
                    } else {
                        // NO
                        initMap(googleMap, false)
                    }
                }
            }
        } else {
            initMap(googleMap, false)
        }
    }

    private fun initMap(googleMap: GoogleMap, canAccessGPS: Boolean) {
        this.googleMap = googleMap
        // A new repository is created on every call and bound to this map; from here on the
        // guarded handlers start drawing.
        this.mapRepository = MapRepository(requireContext(), this.googleMap)
        this.canAccessLocation = canAccessGPS
        // Layers offered in the options box; for example, with isHidePositionInTask set the list
        // is LABEL, AREA, POI, TEMP_WORKER, PATH.
        val mapConfigs = ArrayList<Const.MAP_CONFIG>()
        mapConfigs.add(Const.MAP_CONFIG.LABEL)
        mapConfigs.add(Const.MAP_CONFIG.AREA)
        mapConfigs.add(Const.MAP_CONFIG.POI)
        if (!CustomerDataHolder.getUserProfileSettings().isHidePositionInTask) {
            mapConfigs.add(Const.MAP_CONFIG.WORKER)
        }
        mapConfigs.add(Const.MAP_CONFIG.TEMP_WORKER)
        mapConfigs.add(Const.MAP_CONFIG.PATH)
        mapRepository.addMapOptionsBox(requireView().findViewById<RelativeLayout>(R.id.rl_ro_map), mapConfigs)
        this.googleMap?.uiSettings?.setAllGesturesEnabled(true)
        this.googleMap?.uiSettings?.isMyLocationButtonEnabled = true
        this.googleMap?.uiSettings?.isZoomControlsEnabled = true
        this.googleMap?.uiSettings?.isMapToolbarEnabled = true
        this.googleMap?.uiSettings?.isCompassEnabled = true
        // The blue location dot follows the permission result passed in, not the button setting
        // above.
        this.googleMap?.isMyLocationEnabled = canAccessLocation
        this.googleMap?.mapType = GoogleMap.MAP_TYPE_HYBRID
        this.googleMap?.setOnPolygonClickListener(WorkerPolygonClickListener(requireActivity(),
                requireView().findViewById(R.id.bottom_view_running_order), jobManager))
        this.googleMap?.setOnMarkerClickListener(activity?.let { OrderMapClickListener(it) })
        // Init Map
        var points: List<SitePolygonPoint>
        // Site with Polygons gets added with current status from vineyard
        for (site in taskExtended.siteList) {
            // Each site is drawn from its outline points, colored by its current vineyard status;
            // onVineyardStatusChanged recolors these polygons later.
            points = taskExtended.getOutlinePointsForSite(site)
            mapRepository.addSite(site, points, taskExtended.getVineyardStatus(site.id), true)
        }
        for (poi in taskExtended.pois) {
            mapRepository.addPoi(poi, true)
        }
        if (canAccessLocation) {
            // Zooming to the content happens here only when location access is allowed; otherwise
            // the camera stays where the map starts.
            mapRepository.zoomMap(mapFragment?.view, false, false)
        }

        // show users path on map
        val userPathPoints = localFactory.getGpsPositions(taskExtended.task.id, settingsManager.userId, null, null, null)

        // The stored GPS positions of this task and user, with no further filters, are converted
        // to LatLng and drawn in order, so the path survives a restart; onLocationReceived then
        // appends live points.
        val userPathPointLatLngList = BaseConverter.localGpsLogListToLatLngList(userPathPoints)
        for (point in userPathPointLatLngList) {
            mapRepository.addUserPathPoint(point)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The executor exists from onCreate, but future is only set once the fragment becomes
        // visible, so there is nothing to cancel before the first visible call.
        if (!isVisibleToUser && scheduleTaskExecutor != null) {
            // stop schedule if we aren't active
            future?.cancel(true)
        }
        if (isVisibleToUser) {
            // start schedule if we are active
            if (scheduleTaskExecutor != null) {
                // Starts with no delay, so a fetch runs at once and then every 15000 ms, for
                // example at 0 s, 15 s and 30 s, until a hidden call cancels it with interrupt.
                future = scheduleTaskExecutor!!.scheduleAtFixedRate(fetchDataRunnable, 0, 15000, TimeUnit.MILLISECONDS)
            }
        }
    }

    private fun registerSchedulerForGettingTemporaryWorker() {
        // create new executor
        scheduleTaskExecutor = Executors.newScheduledThreadPool(5)
        // scheduled every 15 seconds while the fragment is visible
        fetchDataRunnable = Runnable {
            VCMemoryLog.getInstance().d(TAG, "About to fetch temporary workers location")
            fetchOrderLiveData()
        }
    }

    private fun fetchOrderLiveData() {
            // The task id is narrowed to Int for the job, and the task label goes into the queue
            // title.
            jobManager.addJobInBackground(GetOrderLiveDataJob(getString(R.string.queue_title_get_order_live_data, taskExtended.task.label) , taskExtended.task.id.toInt()))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserCoordinatesResponse(response: ResponseReceivedEvent) {
        // Only order live data is handled; the cast to Response<OrderLiveData> is unchecked and
        // relies on the holder type.
        if (response.responseHolderType == Const.RESPONSE_HOLDER_TYPE.ORDER_LIVE_DATA) {
            val orderLiveData = response.response as Response<OrderLiveData>
            // Markers wait for the repository, which onMapReady creates.
            if (orderLiveData.body() != null && ::mapRepository.isInitialized) {
                val liveDataList = orderLiveData.body()!!.userOrderLiveData

                // The worker layer is cleared and rebuilt from each answer, so workers missing
                // from the latest list disappear; entries lacking latitude or longitude get no
                // marker.
                mapRepository.clear(Const.MAP_CONFIG.WORKER)
                for (data in liveDataList) {

                    val user = CustomerDataHolder.getUserById(data.userId.toInt())
                    data.payload
                    if (data.latitude != null && data.longitude != null) {
                        mapRepository.addWorkerMarker(user, null, LatLng(data.latitude!!, data.longitude!!), true)
                    }
                }

                // Same reset that onRezoomMap performs before collecting the points of a single
                // site.
                mapRepository.resetBuilder()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskAttributeChanged(event: TaskAttributesChanged) {
        // Only events for this fragment's task matter, and only when the POI flag is set: the POI
        // layer is cleared, redrawn from the task and zoomed.
        if (event.taskExtended == taskExtended) {
            if (event.pois!!) {
                if (::mapRepository.isInitialized) {
                    mapRepository.clear(Const.MAP_CONFIG.POI)
                    val pois = taskExtended.pois
                    for (poi in pois) {
                        mapRepository.addPoi(poi, true)
                    }
                    mapRepository.zoomMap(mapFragment?.view, false, false)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationReceived(locationReceived: LocationReceivedEvent) {
        // The last location is stored even before the map is ready; the path point is drawn only
        // once the repository exists.
        locationStateOwner.lastLocation = locationReceived.latLng
        if (::mapRepository.isInitialized) {
            mapRepository.addUserPathPoint(locationReceived.latLng)
        }
    }

    /**
     * Runs on a background thread and never touches the map; it only posts RezoomMapEvents that
     * onRezoomMap handles on the main thread.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.BACKGROUND)
    fun onBeaconDetected(beaconDetectedEvent: BeaconDetectedEvent) {
        val site = taskExtended.getSiteByBeaconId(beaconDetectedEvent.beaconId)
        if (site != null) {
            // zoom to all sites once every beacon of this site was seen, otherwise to this site
            if (taskExtended.getBeaconsBySiteId(site.id).size == taskExtended.getSeenBeacons(site.id).size) {
                EventBus.getDefault().post(RezoomMapEvent())
            } else {
                EventBus.getDefault().post(RezoomMapEvent(site))
            }
        }
    }

    /**
     * Zoom to the given site or, without a site, to the whole map content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRezoomMap(rezoomMapEvent: RezoomMapEvent) {
        // Before onMapReady there is no map to zoom.
        if (!::mapRepository.isInitialized) {
            return
        }
        // A null site zooms to all content; otherwise the builder is reset and filled with just
        // that site's outline, so the zoom frames only that site.
        if (rezoomMapEvent.site == null) {
            mapRepository.zoomMap(mapFragment?.view, false, false)
        } else {
            mapRepository.resetBuilder()
            val points = taskExtended.getOutlinePointsForSite(rezoomMapEvent.site)
            val latLngList = BaseConverter.convertVineyardPolygonPointToLatLngList(points)
            for (point in latLngList) {
                mapRepository.addToBuilder(point)
            }
            mapRepository.zoomMap(mapFragment?.view, false, false)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVineyardStatusChanged(event: VineyardStatusChangedEvent) {
        VCMemoryLog.getInstance().v(Helper.getLogTag(MapFragment::class.java, "onVineyardStatusChanged"), String.format("got VineyardStatusChangedEvent with %s changes", event.changes.size()));
        // recolor every site polygon that has a status; before onMapReady there are none, and
        // initMap draws the sites with their current status
        val polygons = if (!::mapRepository.isInitialized) emptyList() else mapRepository.siteList.filter { polygon ->
            taskExtended.vineyardStatusMap.get((polygon.tag as Site).id) != null
        }
        polygons.forEach {
            MapRepository.colorPolygonByStatus(requireContext(), it, taskExtended.vineyardStatusMap.get((it.tag as Site).id))
        }

        // post the sprayer leftover if there is a plant protection handler
        if (this.plantProtectionHandler != null) {
            plantProtectionHandler!!.updateBrothLeftover()
            val plantProtectionPayload = PlantProtectionPayload()
            plantProtectionPayload.sprayerLeftOver = plantProtectionHandler!!.sprayerLeftOver
            jobManager.addJobInBackground(PostUserOrderLiveDataJob(this.getString(R.string.queue_title_post_user_order_live_data, taskExtended.task.label), taskExtended.task.id.toInt(), plantProtectionPayload));
        }
    }
}
