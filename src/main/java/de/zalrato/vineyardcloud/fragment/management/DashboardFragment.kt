/*
 * Shows the user's orders in a horizontal list above a hybrid map and draws the selected order's
 * sites and assigned workers on that map. onViewCreated asks for the map asynchronously, and
 * onMapReady requests location permission only after privacy acceptance, then hands off to
 * initMap. initMap sets up the map layers and site popup, then shows cached orders or turns on the
 * activity's spinner. Order and coordinate data arrive as EventBus events, handled by showWorkers,
 * and reload queues a job whose answer returns the same way. isMapLoaded is false between
 * onDestroyView and the next initMap, and map work is skipped while it is false.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.birbit.android.jobqueue.JobManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.adapter.DashboardAdapter
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.job.GetOrdersJob
import de.zalrato.vineyardcloud.job.GetUserCoordinatesJob
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.model.SiteHandler
import de.zalrato.vineyardcloud.privacy.PrivacyStateRepository
import de.zalrato.vineyardcloud.repository.MapRepository
import de.zalrato.vineyardcloud.repository.OrderRepository
import de.zalrato.vineyardcloud.repository.PoiRepository
import de.zalrato.vineyardcloud.restclient.model.Order
import de.zalrato.vineyardcloud.restclient.model.Site
import de.zalrato.vineyardcloud.restclient.model.UserCoordinatesResult
import de.zalrato.vineyardcloud.util.HardwareCheck
import de.zalrato.vineyardcloud.util.changeFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoin

class DashboardFragment : Fragment(), DashboardAdapter.ShowWorkerListener, OnMapReadyCallback {

    /**
     * Lazy, so requireActivity is first called when the value is used, after the fragment is
     * attached.
     */
    private val app: VCApplication by lazy { requireActivity().application as VCApplication }
    private val jobManager: JobManager by lazy { getKoin().get<JobManager>() }
    private val settingsManager: SettingsManager by lazy { getKoin().get<SettingsManager>() }
    private val hardwareCheck: HardwareCheck by lazy { HardwareCheck(requireActivity(), settingsManager) }

    /**
     * Created once per fragment instance and kept across view recreation; it calls back into
     * showOrder when an order is picked.
     */
    private val adapter: DashboardAdapter by lazy {
        DashboardAdapter(app, this)
    }

    /** Built by initMap for each map it gets, so a recreated view never draws on the old map. */
    private lateinit var mapRepository: MapRepository

    /**
     * Null from onDestroyView until the next initMap; onViewCreated uses this to decide whether to
     * request a map.
     */
    private var mMap: GoogleMap? = null
    private var mapFragment: SupportMapFragment? = null
    /**
     * Set only by initMap and cleared by onDestroyView; showOrder, zoomMap and the coordinates
     * handler check it before touching the lateinit mapRepository.
     */
    private var isMapLoaded = false
    /**
     * False when privacy is not accepted or permission is refused; the my-location layer is then
     * off and zoomMap does nothing.
     */
    private var canAccessLocation: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu runs and can show the reload action.
        setHasOptionsMenu(true)
        // Registered for the whole fragment lifetime, not the view's, so events can arrive while
        // no view or map exists.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requests a map when none is held; onDestroyView drops the old map so a recreated view
        // gets its own getMapAsync call.
        if (mMap == null) {
            mapFragment = childFragmentManager.findFragmentById(R.id.f_dashboard_map) as SupportMapFragment?
            mapFragment?.getMapAsync(this)
        }

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        view.findViewById<RecyclerView>(R.id.rv_dashboard).layoutManager = layoutManager
        view.findViewById<RecyclerView>(R.id.rv_dashboard).addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
        view.findViewById<RecyclerView>(R.id.rv_dashboard).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        requireActivity().title = getString(R.string.dashboard)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        val action = menu.findItem(R.id.action_reload)
        // findItem returns null if the menu has no reload item, so the safe call skips it.
        action?.isVisible = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        item.isChecked = true

        when (item.itemId) {
            R.id.action_reload -> reload()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing these stops late events from drawing on a map that belonged to the destroyed
        // view.
        mMap = null
        isMapLoaded = false
        (activity as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        val userId = settingsManager.userId
        if (PrivacyStateRepository.hasAccepted(userId)) {
            // a result of 1 means the location permission was granted
            hardwareCheck.requestLocationPermission { initWith -> initMap(googleMap, initWith == 1) }
        } else {
            // Without privacy acceptance no permission is asked for, and the map starts with
            // location off.
            initMap(googleMap, false)
        }
    }

    private fun initMap(mMap: GoogleMap, hasAccess: Boolean) {
        // The parameter shadows the field, so the field is set through this.
        this.mMap = mMap
        canAccessLocation = hasAccess
        // Set before any drawing, so showOrder and zoomMap called below already see a loaded map.
        isMapLoaded = true
        mapRepository = MapRepository(requireContext(), mMap)

        val configArray = ArrayList<Const.MAP_CONFIG>()
        configArray.add(Const.MAP_CONFIG.WORKER)
        configArray.add(Const.MAP_CONFIG.TEMP_WORKER)
        configArray.add(Const.MAP_CONFIG.LABEL)
        configArray.add(Const.MAP_CONFIG.AREA)

        // Needs the fragment's view at the time the map or permission callback arrives.
        mapRepository.addMapOptionsBox(view!!.findViewById(R.id.rl_dashboard), configArray)

        mMap.mapType = GoogleMap.MAP_TYPE_HYBRID
        mMap.isMyLocationEnabled = canAccessLocation
        mMap.setOnPolygonClickListener(GoogleMap.OnPolygonClickListener { polygon ->
            val site = polygon.tag as Site
            val listPopup = ListPopupWindow(requireContext())

            // Row 0 is always the site's name or the temporary text. Row 1 exists only for a
            // non-temporary site and a user allowed to create POIs, so position 1 occurs only
            // then.
            val rowList = arrayListOf(
                if (site.isIsTemporary) getString(R.string.temp_site) else site.label
            )

            if (settingsManager.getUserInfo()!!.hasPermissionCreatePoi() && !site.isIsTemporary) {
                rowList.add(getString(R.string.add_poi_here))
            }

            listPopup.setAdapter(
                ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, rowList)
            )
            listPopup.anchorView = view!!.findViewById(R.id.rv_dashboard)
            listPopup.setOnItemClickListener { _, _, position, _ ->
                when (position) {
                    // Opens the site's detail page with the site id and 0.
                    0 -> changeFragment(
                        requireActivity().supportFragmentManager,
                        SiteFragment.newInstance(site.id, 0)
                    )
                    // Opens the POI editor with a new POI linked to this one site.
                    1 -> changeFragment(
                        requireActivity().supportFragmentManager, PoiFragment.newInstance(
                            PoiRepository.getNewPoi(arrayListOf(site.id))
                        )
                    )
                }
                listPopup.dismiss()
            }
            listPopup.show()
        })

        // Cached orders are drawn at once. With none, the spinner stays on until an orders event
        // arrives, and the map is zoomed with no sites.
        val list = CustomerDataHolder.getOrdersList()
        if (list.isNotEmpty()) {
            showFirstOrder(list)
        } else {
            (activity as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility =
                View.VISIBLE
            zoomMap()
        }
    }

    private fun reload() {
        (activity as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility =
            View.VISIBLE
        // Empties the list so old orders do not show while the job runs; its answer comes back
        // through showWorkers.
        adapter.setItems(listOf())
        val title = getString(R.string.queue_title_receiving_orders)
        jobManager.addJobInBackground(GetOrdersJob(title, 1, null))
    }

    /**
     * Runs on the main thread because it changes views and the map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showWorkers(event: ResponseReceivedEvent) {
        // Any of these three answers resets the list and selects the first dashboard order, which
        // replaces the user's current choice.
        if (event.responseHolderType == Const.RESPONSE_HOLDER_TYPE.ALL_ORDERS_RECEIVED ||
                event.responseHolderType == Const.RESPONSE_HOLDER_TYPE.SITES_MAPS_DATA ||
                event.responseHolderType == Const.RESPONSE_HOLDER_TYPE.SITES) {

            val ordersList = CustomerDataHolder.getOrdersList()
            showFirstOrder(ordersList)
        }

        if (event.responseHolderType == Const.RESPONSE_HOLDER_TYPE.USER_COORDINATES) {
            val response = event.response
            // An empty body, or an answer before this view's map is ready, ends handling without
            // zooming or resetting the builder.
            if (response.body() == null || !isMapLoaded) return

            // The answer is the result of a GetUserCoordinatesJob queued by showOrder.
            val result = response.body() as UserCoordinatesResult

            val coordinates = result.userCoordinates
            // Each worker and temporary worker becomes a marker. zoomMap runs before resetBuilder,
            // so the reset only affects later zooms.
            for (userCoordinates in coordinates) {
                mapRepository.addWorkerMarker(
                    null, null, LatLng(
                        userCoordinates.latitude, userCoordinates.longitude
                    ), true
                )
            }

            val temporaryWorkerCoordinates = result.temporaryWorkerCoordinates
            for (userCoordinates in temporaryWorkerCoordinates) {
                mapRepository.addTmpWorkerMarker(
                    LatLng(
                        userCoordinates.latitude, userCoordinates.longitude
                    ), true
                )
            }

            zoomMap()
            mapRepository.resetBuilder()
        }
    }

    private fun showFirstOrder(orderList: ArrayList<Order>) {
        // Filters the full order list down to what the dashboard shows.
        val newOrderList = OrderRepository.getDashboardOrders(orderList)

        if (newOrderList.isEmpty()) {
            // With nothing to show, only a message appears and the adapter keeps its items, for
            // example the empty list left by reload.
            Snackbar.make(
                requireActivity().findViewById(R.id.container),
                getString(R.string.no_orders_available),
                Snackbar.LENGTH_LONG
            ).show()
        } else {
            adapter.setItems(newOrderList)
            // The first order is drawn without the user picking it.
            showOrder(newOrderList.first())
        }

        (activity as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility = View.GONE
    }

    /**
     * Also the adapter's callback. Coordinates are requested only when users are assigned, and
     * their markers are added later by showWorkers.
     */
    override fun showOrder(order: Order) {
        if (!isMapLoaded) return
        if (order.assignedUserIds.isNotEmpty()) {
            val jobTitle = getString(R.string.queue_title_get_user_coordinates_x, order.label)
            jobManager.addJobInBackground(
                GetUserCoordinatesJob(
                    jobTitle, order.id, order.assignedUserIds, true
                )
            )
        }

        // Removes the previous order's sites and markers before drawing this one.
        mMap?.clear()
        for (siteId in order.siteIds) {
            // Site ids with no known site are skipped. For siteIds [3, 7] where only 3 is known,
            // one site is drawn.
            val site = SiteHandler.getSites(app).firstOrNull { it.id == siteId }
            if (site != null) {
                mapRepository.addSite(
                    site,
                    CustomerDataHolder.getMapDataForSite(site.id)?.outline,
                    CustomerDataHolder.getSiteStatus(order)[site.id],
                    true
                )
            }
        }
        zoomMap()
    }

    private fun zoomMap() {
        // Both conditions are needed. Without location access nothing is zoomed, even when sites
        // were drawn.
        if (isMapLoaded && canAccessLocation) {
            mapRepository.zoomMap(
                mapFragment!!.view,
                false,
                false
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): DashboardFragment {
            return DashboardFragment()
        }
    }
}
