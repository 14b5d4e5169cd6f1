/*
 * Shows one order's sites and points of interest on a hybrid Google Map and lets the user add
 * sites to or remove them from that order. onCreate reads the order from the arguments and the
 * cached site map data. onCreateView asks the child map fragment for the map. When the map
 * arrives, onMapReady settles location access and hands off to initMap, which sets up the map
 * controls, polygon clicks and camera, then draws the data through loadMapData. Toggling a site
 * changes the order's siteIds in place, and loadMapData reads those siteIds when it redraws; it
 * also runs again each time the fragment is reported visible.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.db.SiteMapData
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.model.SiteHandler
import de.zalrato.vineyardcloud.privacy.PrivacyStateRepository
import de.zalrato.vineyardcloud.repository.MapRepository
import de.zalrato.vineyardcloud.repository.PoiRepository
import de.zalrato.vineyardcloud.restclient.model.Order
import de.zalrato.vineyardcloud.restclient.model.Site
import de.zalrato.vineyardcloud.util.HardwareCheck
import de.zalrato.vineyardcloud.util.changeFragment
import org.koin.android.ext.android.inject

class OrderMapFragment : Fragment(), OnMapReadyCallback {

    private val settingsManager by inject<SettingsManager>()
    private val hardwareCheck: HardwareCheck by lazy {
        HardwareCheck(requireActivity(), settingsManager)
    }
    private val app by lazy { requireActivity().application as VCApplication }

    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Receives only the device's last known location in initMap, so the bounds it builds hold a
     * single point.
     */
    private val builder = LatLngBounds.Builder()
    private var mapFragment: SupportMapFragment? = null
    private var googleMap: GoogleMap? = null
    private var mapData: List<SiteMapData>? = null
    /**
     * The cast requires this fragment to be nested inside an OrdersFragment; its useTempSite flag
     * decides whether the add/remove entry is offered.
     */
    private val ordersFragment by lazy { parentFragment as OrdersFragment }
    private lateinit var order: Order
    private var canAccessLocation = false
    /**
     * Lazy, so it captures googleMap when first used. loadMapData uses it only after googleMap is
     * non-null, and initMap assigns googleMap before using it.
     */
    private val mapRepository by lazy { MapRepository(requireContext(), googleMap) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // order is lateinit and is set only when arguments exist; newInstance always supplies them
        // under this key.
        arguments?.let {
            order = it.getSerializable("arg_order") as Order
        }
        // mapData is used only as a readiness check in loadMapData; if it is null, the progress
        // bar stays visible.
        mapData = CustomerDataHolder.getSiteMapData()

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_order_map, container, false)
        // If the layout has no map fragment with this id, getMapAsync is never called and
        // onMapReady never fires.
        mapFragment = childFragmentManager.findFragmentById(R.id.f_map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
        return rootView
    }

    override fun onMapReady(googleMap: GoogleMap) {
        val userId = settingsManager.userId
        // Location permission is requested only after the user has accepted the privacy state;
        // otherwise the map runs without the my-location layer.
        if (PrivacyStateRepository.hasAccepted(userId)) {
            // Any status other than 1 is treated as denied.
            hardwareCheck.requestLocationPermission { locationPermissionStatus ->
                when (locationPermissionStatus) {
                    // 1: location permission granted
                    1 -> {
                        initMap(googleMap, true)
                    }
                    else -> {
                        initMap(googleMap, false)
                    }
                }
            }
        } else {
            initMap(googleMap, false)
        }
    }

    private fun initMap(mMap: GoogleMap, canAccessLocation: Boolean) {
        googleMap = mMap
        // Stored so loadMapData knows whether it may zoom to the user's location.
        this.canAccessLocation = canAccessLocation

        val mapConfig = ArrayList<Const.MAP_CONFIG>()
        mapConfig.add(Const.MAP_CONFIG.LABEL)
        mapConfig.add(Const.MAP_CONFIG.AREA)
        mapConfig.add(Const.MAP_CONFIG.POI)

        // The force unwrap requires the fragment's view to exist by the time the map is ready.
        val mapView = view!!.findViewById<RelativeLayout>(R.id.rl_order_map)
        mapRepository.addMapOptionsBox(mapView, mapConfig)

        googleMap?.uiSettings?.setAllGesturesEnabled(true)
        googleMap?.uiSettings?.isMyLocationButtonEnabled = this.canAccessLocation
        googleMap?.uiSettings?.isZoomControlsEnabled = true
        googleMap?.uiSettings?.isMapToolbarEnabled = true
        googleMap?.uiSettings?.isCompassEnabled = true
        googleMap?.isMyLocationEnabled = this.canAccessLocation
        googleMap?.mapType = GoogleMap.MAP_TYPE_HYBRID

        // The cast requires every clickable polygon to carry a Site as its tag.
        googleMap?.setOnPolygonClickListener { polygon ->
            val site = polygon.tag as Site

            val popup = ListPopupWindow(requireContext())
            val labels = ArrayList<String>()

            labels.add(
                if (site.isIsTemporary) this@OrderMapFragment.requireContext()
                    .getString(R.string.temp_site) else site.label
            )
            // A value of -1 means the entry is absent; adapter positions start at 0, so -1 never
            // matches. Example: a non-temporary site, with useTempSite off and POI permission
            // granted, gives entries [label, add/remove, add POI], so removePosition=1 and
            // addPoiPosition=2. With useTempSite on, the list is [label, add POI], so
            // removePosition=-1 and addPoiPosition=1.
            var removePosition = -1
            if (!site.isIsTemporary && !ordersFragment.useTempSite) {
                removePosition = labels.size
                labels.add(
                    this@OrderMapFragment.requireContext()
                        .getString(if (order.siteIds.contains(site.id)) R.string.remove_from_order else R.string.add_to_order)
                )
            }

            var addPoiPosition = -1
            if (settingsManager.userInfo.hasPermissionCreatePoi()) {
                if (!site.isIsTemporary) {
                    addPoiPosition = labels.size
                    labels.add(this@OrderMapFragment.requireContext().getString(R.string.add_poi_here))
                }
            }

            val adapter = ArrayAdapter(
                this@OrderMapFragment.requireContext(),
                android.R.layout.simple_list_item_1,
                labels
            )
            popup.setAdapter(adapter)
            popup.anchorView = view!!.findViewById(R.id.bottom_view)
            popup.setOnItemClickListener { _, _, position, _ ->
                when (position) {
                    // Position 0 is always the site label; it opens the site screen only for
                    // non-temporary sites.
                    0 -> {
                        if (!site.isIsTemporary) {
                            requireActivity().supportFragmentManager.changeFragment(
                                SiteFragment.newInstance(site.id, 0)
                            )
                        }
                    }
                    removePosition -> {
                        // Toggles membership in the shared order and recolours the polygon to
                        // match: white background when removed, parcel colour when added.
                        if (order.siteIds.contains(site.id)) {
                            order.siteIds.remove(site.id)
                            polygon.fillColor =
                                ContextCompat.getColor(app, R.color.white_parcel_background)
                            polygon.strokeColor =
                                ContextCompat.getColor(app, R.color.white_parcel_background)
                        } else {
                            order.siteIds.add(site.id)
                            polygon.fillColor =
                                ContextCompat.getColor(app, R.color.map_parcel_background)
                            polygon.strokeColor =
                                ContextCompat.getColor(app, R.color.map_parcel_background)
                        }
                    }
                    addPoiPosition -> {
                        requireActivity().supportFragmentManager.changeFragment(
                            PoiFragment.newInstance(
                                PoiRepository.getNewPoi(mutableListOf(site.id))
                            )
                        )
                    }
                }
                // The popup closes after any entry is chosen.
                popup.dismiss()
            }
            popup.show()
        }

        // lastLocation can deliver null, for example when no fix is cached; in that case the
        // camera is left where it is.
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            if (location == null) return@addOnSuccessListener
            builder.include(LatLng(location.latitude, location.longitude))
            try {
                // The bounds use 20 pixels of padding around the included points.
                googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        builder.build(),
                        20
                    )
                )
            } catch (e: Exception) {
            }
        }

        // Drawing starts here on first readiness. Later visibility changes redraw through
        // setUserVisibleHint.
        loadMapData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reloads each time the fragment becomes visible, so changes made to the order elsewhere
        // show up on the map.
        if (isVisibleToUser) {
            loadMapData()
        }
    }

    private fun loadMapData() {
        // Posting to the map view's queue runs the block after pending layout. If the map view
        // does not exist yet, nothing is posted.
        mapFragment?.view?.post {
            // When the map or its data is not ready, the progress bar is shown. Only a later call
            // that reaches the else branch hides it.
            if (googleMap == null || mapData == null || mapFragment?.view == null) {
                (activity as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility =
                    View.VISIBLE
            } else {
                // Resetting the repository's bounds and clearing the map first keeps repeated
                // loads from stacking duplicate shapes.
                mapRepository.resetBuilder()
                googleMap?.clear()

                for (site in SiteHandler.getSites(app)) {
                    // Temporary sites are drawn only when they belong to this order. Regular sites
                    // are always drawn and are highlighted when the order contains them.
                    if (site.isIsTemporary && !order.siteIds.contains(site.id)) {
                        continue
                    }
                    // The outline is null when no map data is cached for the site.
                    val mapDataPoints = CustomerDataHolder.getMapDataForSite(site.id)?.outline
                    mapRepository.addSite(
                        site, mapDataPoints,
                        CustomerDataHolder.getSiteStatus(order)[site.id],
                        order.siteIds.contains(site.id)
                    )
                }

                // Only the points of interest attached to this order are drawn.
                val pois = CustomerDataHolder.getPois(order.id)
                for (interest in pois) {
                    mapRepository.addPoi(interest, false)
                }

                // The map zooms only when location access was granted in onMapReady.
                if (canAccessLocation) {
                    mapRepository.zoomMap(mapFragment?.view, false, false)
                }

                (activity as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility =
                    View.GONE
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(order: Order) = OrderMapFragment().apply {
            arguments = Bundle().apply {
                // This key must match the one read in onCreate, or order stays uninitialised.
                putSerializable("arg_order", order)
            }
        }
    }
}
