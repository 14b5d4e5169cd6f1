/*
 * Shows a cyclic order's sites on a hybrid Google map and lets the user add or remove sites from
 * the order by tapping their polygons. The order comes in through the fragment arguments, and the
 * map is loaded asynchronously. Once the map is ready, the privacy and location-permission checks
 * decide whether initMap turns on the my-location layer. loadMapData redraws sites and points of
 * interest from CustomerDataHolder and runs again whenever the fragment becomes visible. Until
 * both the map and the site map data exist, it only shows the host activity's loading spinner.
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
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polygon
import de.zalrato.vineyardcloud.Const.MAP_CONFIG
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.db.SiteMapData
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.model.SiteHandler
import de.zalrato.vineyardcloud.model.UserVineyardStatusEnum
import de.zalrato.vineyardcloud.privacy.PrivacyStateRepository
import de.zalrato.vineyardcloud.repository.MapRepository
import de.zalrato.vineyardcloud.restclient.model.CyclicOrder
import de.zalrato.vineyardcloud.restclient.model.PointOfInterest
import de.zalrato.vineyardcloud.restclient.model.Site
import de.zalrato.vineyardcloud.util.HardwareCheck
import de.zalrato.vineyardcloud.util.changeFragment
import org.koin.android.ext.android.inject

class CyclicOrderMapFragment : Fragment(), OnMapReadyCallback {

    private val settingsManager: SettingsManager by inject()
    private val hardwareCheck: HardwareCheck by lazy { HardwareCheck(requireActivity(), settingsManager) }
    private val app: VCApplication by lazy { requireActivity().application as VCApplication }

    private lateinit var order: CyclicOrder
    private var googleMap: GoogleMap? = null
    private var mapDataDto: List<SiteMapData>? = null
    private var canAccessLocation: Boolean = false
    private val builder = LatLngBounds.Builder()
    private var mapFragment: SupportMapFragment? = null
    /**
     * Lazy, so it captures googleMap when first used; that first use is in initMap, after
     * googleMap has been assigned from the ready map.
     */
    private val mapRepository: MapRepository by lazy { MapRepository(requireContext(), googleMap) }
    private lateinit var fusedLocationClient: FusedLocationProviderClient


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Read under the same key that newInstance writes; if there are no arguments, order
            // stays uninitialized and any later access throws.
            order = it.getSerializable("cyclic_order") as CyclicOrder
        }
        // Snapshot taken once at creation; if it is null here, loadMapData keeps showing the
        // spinner and never draws.
        mapDataDto = CustomerDataHolder.siteMapData
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_order_map, container, false)


        // The map fragment is declared in the inflated layout, and getMapAsync later calls back
        // into onMapReady.
        mapFragment = childFragmentManager.findFragmentById(R.id.f_map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)

        return rootView
    }

    override fun onMapReady(map: GoogleMap) {
        // Location permission is only requested once privacy has been accepted; otherwise the map
        // starts without the location layer.
        if (PrivacyStateRepository.hasAccepted(settingsManager.userId)) {
            hardwareCheck.requestLocationPermission { state ->
                if (state == 1) {
                    initMap(map, true)
                } else {
                    initMap(map, false)
                }
            }
        } else {
            initMap(map, false)
        }

    }

    private fun initMap(mMap: GoogleMap, canAccessLocation: Boolean) {
        googleMap = mMap
        this.canAccessLocation = canAccessLocation

        // These three overlay kinds are offered in the options box that MapRepository adds to the
        // order layout.
        val options: MutableList<MAP_CONFIG> = mutableListOf()
        options.add(MAP_CONFIG.LABEL)
        options.add(MAP_CONFIG.AREA)
        options.add(MAP_CONFIG.POI)

        mapRepository.addMapOptionsBox(requireView().findViewById(R.id.rl_order_map) as RelativeLayout, ArrayList(options))


        googleMap?.uiSettings?.setAllGesturesEnabled(true)
        googleMap?.uiSettings?.isMyLocationButtonEnabled = true
        googleMap?.uiSettings?.isZoomControlsEnabled = true
        googleMap?.uiSettings?.isMapToolbarEnabled = true
        googleMap?.uiSettings?.isCompassEnabled = true

        googleMap?.isMyLocationEnabled = this.canAccessLocation
        googleMap?.mapType = GoogleMap.MAP_TYPE_HYBRID

        // The cast expects every clickable polygon to carry its Site as the tag.
        googleMap?.setOnPolygonClickListener { polygon: Polygon ->
            val site = polygon.tag as Site
            val window = ListPopupWindow(requireContext())
            val items = ArrayList<String>()
            // Row 0 shows the site label, or the temporary-site text; row 1 offers to add or
            // remove the site, depending on current membership.
            items.add(if (site.isIsTemporary) getString(R.string.temp_site) else site.label)
            items.add(if (order.siteIds.contains(site.id)) getString(R.string.remove_from_order) else getString(R.string.add_to_order))
            val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, items)
            window.setAdapter(adapter)
            window.setAnchorView(requireView().findViewById(R.id.bottom_view))
            window.setOnItemClickListener { _, _, position, _ ->
                when (position) {
                    0 -> {
                        // Temporary sites have no detail screen, so tapping their row only
                        // dismisses the popup.
                        if (!site.isIsTemporary) {
                            requireActivity().supportFragmentManager.changeFragment(
                                SiteFragment.newInstance(site.id, 0)
                            )
                        }
                    }
                    1 -> {
                        // Toggles membership in the order's own siteIds list and recolours just
                        // this polygon instead of redrawing the map. For example, if site 7 is in
                        // the list, it is removed and its polygon turns the white parcel colour; a
                        // second tap adds it back in the map parcel colour.
                        if (order.siteIds.contains(site.id)) {
                            order.siteIds.remove(site.id)
                            polygon.fillColor = ContextCompat.getColor(app, R.color.white_parcel_background)
                            polygon.strokeColor = ContextCompat.getColor(app, R.color.white_parcel_background)
                        } else {
                            order.siteIds.add(site.id)
                            polygon.fillColor = ContextCompat.getColor(app, R.color.map_parcel_background)
                            polygon.strokeColor = ContextCompat.getColor(app, R.color.map_parcel_background)
                        }
                    }
                }
                window.dismiss()
            }
            window.show()
        }

        // The location arrives asynchronously; when present it is added to the bounds builder and
        // the map is zoomed.
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            // The last known location is null when the device has none yet
            if (location != null) {
                builder.include(LatLng(location.latitude, location.longitude))
                mapRepository.zoomMap(mapFragment?.view)
            }
        }

        loadMapData()
    }

    /**
     * Reloads when the fragment becomes visible in a pager, so changes made elsewhere appear on
     * the map.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            loadMapData()
        }
    }

    private fun loadMapData() {
        // Posting to the map's view defers drawing until that view is laid out; if the map
        // fragment or its view is missing, nothing runs.
        mapFragment?.view?.post {

            if (googleMap == null || mapDataDto == null) {
                (activity as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility =
                    View.VISIBLE
            } else {
                // Clearing first removes earlier polygons and markers, so repeated loads do not
                // stack duplicates.
                googleMap?.clear()
                SiteHandler.getSites(app).forEach { siteDTO ->

                    if (!siteDTO.isIsTemporary) {
                        val siteMapData = CustomerDataHolder.getMapDataForSite(siteDTO.id)
                        // Sites in the order get status NONE and the highlight flag; all other
                        // sites get a null status and no highlight.
                        mapRepository.addSite(
                            siteDTO,
                            siteMapData?.outline,
                            if (order.siteIds.contains(siteDTO.id)) UserVineyardStatusEnum.NONE else null,
                            order.siteIds.contains(siteDTO.id)
                        )
                    }
                }

                // Points of interest are looked up by the order's id, not by site.
                val pois: List<PointOfInterest> = CustomerDataHolder.getPois(order.id)
                pois.forEach { poi ->
                    mapRepository.addPoi(poi, false)
                }
                // Auto-zoom here only happens when location access was granted.
                if (canAccessLocation) mapRepository.zoomMap(
                    mapFragment?.view,
                    false
                )
                (activity as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility =
                    View.GONE

            }
        }
    }

    /**
     * Factory that stores the order under the argument key that onCreate reads back.
     */
    companion object {
        @JvmStatic
        fun newInstance(order: CyclicOrder): CyclicOrderMapFragment {
            return CyclicOrderMapFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("cyclic_order", order)
                }
            }
        }
    }
}
