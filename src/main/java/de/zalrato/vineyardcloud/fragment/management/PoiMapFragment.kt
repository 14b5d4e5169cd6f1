/*
 * Shows one point of interest on a hybrid map so the user can place a new one or link vineyard
 * sites to an existing one. The POI comes from the fragment arguments, site map data from
 * CustomerDataHolder in onCreate, and the map is requested in onCreateView. onMapReady decides
 * location access from the privacy state and the permission result, then initMap builds the
 * MapRepository, wires the click listeners and calls loadMapData. A POI with a null id counts as
 * new: map taps or the last known device location place its marker. For an existing POI, tapping a
 * site polygon offers to open the site or toggle it in the POI's siteIds.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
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
import com.google.android.gms.maps.model.Marker

import de.zalrato.vineyardcloud.Const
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
import de.zalrato.vineyardcloud.restclient.model.PointOfInterest
import de.zalrato.vineyardcloud.restclient.model.Site
import de.zalrato.vineyardcloud.util.changeFragment
import de.zalrato.vineyardcloud.util.HardwareCheck

import org.koin.android.ext.android.getKoin

class PoiMapFragment : Fragment(), OnMapReadyCallback {
    private var mapFragment: SupportMapFragment? = null
    private var googleMap: GoogleMap? = null
    private lateinit var mapRepository: MapRepository
    /**
     * Set only from the "poi" argument in onCreate. onViewCreated and initMap read it without a
     * check, so the fragment must be created through newInstance.
     */
    private lateinit var item: PointOfInterest
    /**
     * Read once in onCreate. While it is null, loadMapData only shows the loading spinner and
     * draws nothing.
     */
    private var mapData: List<SiteMapData>? = null
    /**
     * Set in initMap. It controls the my-location layer and button, and whether setItemMarker
     * zooms to the new marker.
     */
    private var canAccessLocation = false
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * The marker for the edited POI. setItemMarker removes it before adding a new one, so only one
     * exists at a time.
     */
    private var itemMarker: Marker? = null

    private val app: VCApplication by lazy { requireActivity().application as VCApplication }
    private val settingsManager: SettingsManager by lazy { getKoin().get<SettingsManager>() }
    private val hardwareCheck: HardwareCheck by lazy { HardwareCheck(requireActivity(), settingsManager) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key must match the one used in newInstance.
            item = it.getSerializable("poi") as PointOfInterest
        }
        mapData = CustomerDataHolder.getSiteMapData()
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val mView = inflater.inflate(R.layout.fragment_poi_map, container, false)

        // The map is a child fragment from the inflated layout. getMapAsync later delivers it to
        // onMapReady.
        mapFragment =
            childFragmentManager.findFragmentById(R.id.f_map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)

        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only new POIs (null id) can be placed from the device position, so the button is hidden
        // for existing ones.
        requireView().findViewById<Button>(R.id.btn_use_my_position).visibility =
            if (item.id == null) View.VISIBLE else View.GONE

        requireView().findViewById<Button>(R.id.btn_use_my_position).setOnClickListener {
            fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
                // no last known location is available, e.g. when location services are off
                // the marker can only be placed once the map is ready
                if (location != null && ::mapRepository.isInitialized) {
                    setItemMarker(LatLng(location.latitude, location.longitude))
                }
            }
        }
    }

    override fun onMapReady(map: GoogleMap) {
        val userId = settingsManager.getUserId()
        // Location permission is only requested once the user has accepted the privacy state. A
        // callback value of 1 enables location and any other value disables it.
        if (PrivacyStateRepository.hasAccepted(userId)) {
            hardwareCheck.requestLocationPermission { check ->
                if (check == 1) initMap(map, true) else initMap(map, false)
            }
        } else {
            initMap(map, false)
        }
    }

    private fun initMap(mMap: GoogleMap, canAccess: Boolean) {
        googleMap = mMap
        canAccessLocation = canAccess
        // mapRepository is first assigned here, which is why the position button handler checks
        // isInitialized before placing a marker.
        mapRepository = MapRepository(requireContext(), googleMap)

        // These three options are passed to addMapOptionsBox for the map overlay box.
        val mapConfig: ArrayList<Const.MAP_CONFIG> = ArrayList()
        mapConfig.add(Const.MAP_CONFIG.LABEL)
        mapConfig.add(Const.MAP_CONFIG.AREA)
        mapConfig.add(Const.MAP_CONFIG.POI)

        val mapBox = requireView().findViewById<RelativeLayout>(R.id.rl_poi_map)
        mapRepository.addMapOptionsBox(mapBox, mapConfig)
        googleMap?.uiSettings?.setAllGesturesEnabled(true)
        googleMap?.uiSettings?.isMyLocationButtonEnabled = canAccessLocation
        googleMap?.uiSettings?.isZoomControlsEnabled = true
        googleMap?.uiSettings?.isMapToolbarEnabled = true
        googleMap?.uiSettings?.isCompassEnabled = true
        googleMap?.isMyLocationEnabled = canAccessLocation
        googleMap?.mapType = GoogleMap.MAP_TYPE_HYBRID

        // Taps move the marker only for new POIs. An existing POI keeps its stored coordinates.
        googleMap?.setOnMapClickListener { latLng ->
            if (item.id == null) {
                setItemMarker(latLng)
            }
        }

        if (item.id != null) {
            // Only existing POIs can link sites. The listener expects each polygon's tag to hold
            // its Site.
            googleMap?.setOnPolygonClickListener { polygon ->
                val site = polygon.tag as Site
                val popupWindow = ListPopupWindow(requireContext())

                // Row 0 shows the site label, or the temporary-site text. Row 1 reads remove or
                // add depending on whether siteIds already holds the site id.
                val actions: MutableList<String> = ArrayList()
                actions.add(if (site.isIsTemporary) getString(R.string.temp_site) else site.label)
                actions.add(
                    getString(
                        if (item.siteIds?.contains(site.id) == true) {
                            R.string.remove_from_poi
                        } else {
                            R.string.add_to_poi
                        }
                    )
                )

                popupWindow.setAdapter(
                    ArrayAdapter(
                        requireContext(),
                        android.R.layout.simple_list_item_1,
                        actions
                    )
                )
                popupWindow.anchorView = requireView().findViewById(R.id.bottom_view)
                popupWindow.setOnItemClickListener { _, _, position: Int, _ ->
                    when (position) {
                        // Temporary sites open no detail page, so tapping their row only closes
                        // the popup.
                        0 -> {
                            if (!site.isIsTemporary) {
                                requireActivity().supportFragmentManager.changeFragment(
                                    SiteFragment.newInstance(site.id, 0)
                                )
                            }
                        }
                        // The polygon is recoloured at once to show the new membership: white
                        // background when removed, parcel background when added.
                        1 -> if (item.siteIds?.contains(site.id) == true) {
                            item.siteIds?.remove(site.id)
                            polygon.fillColor = ContextCompat.getColor(
                                app,
                                R.color.white_parcel_background
                            )
                            polygon.strokeColor = ContextCompat.getColor(
                                app,
                                R.color.white_parcel_background
                            )
                        } else {
                            // siteIds may be null on a POI with no links yet, so the list is
                            // created before the first add.
                            if (item.siteIds == null) item.siteIds = ArrayList()
                            item.siteIds.add(site.id)
                            polygon.fillColor = ContextCompat.getColor(
                                app,
                                R.color.map_parcel_background
                            )
                            polygon.strokeColor = ContextCompat.getColor(
                                app,
                                R.color.map_parcel_background
                            )
                        }
                    }
                    popupWindow.dismiss()
                }
                popupWindow.show()
            }
        }

        loadMapData()
    }

    /**
     * Writes the position into item, then redraws its marker through addPoi. The bounds builder is
     * reset to this single point, so zoomMap frames only the marker.
     */
    private fun setItemMarker(latLng: LatLng) {
        itemMarker?.remove()

        item.latitude = latLng.latitude
        item.longitude = latLng.longitude
        itemMarker = mapRepository.addPoi(item, true)

        mapRepository.resetBuilder()
        mapRepository.addToBuilder(latLng)

        // The zoom happens only when location access was granted.
        if (canAccessLocation) {
            mapRepository.zoomMap(mapFragment?.view, false)
        }
    }

    private fun loadMapData() {
        // The map and data can both be missing, for example when getSiteMapData returned null. In
        // that case the activity's progress bar is shown and the method returns early.
        if (googleMap == null || mapData == null) {
            (activity as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility =
                View.VISIBLE
            return
        }
        // Clearing removes every marker and polygon, including itemMarker. That is why the marker
        // is placed again just below.
        googleMap!!.clear()

        // An existing POI is redrawn at its stored coordinates. A new one appears only after a tap
        // or the position button.
        if (item.id != null) {
            setItemMarker(LatLng(item.latitude, item.longitude))
        }

        // Temporary sites are not drawn. Sites already linked to the POI get status NONE and true
        // for the fourth argument. The last argument is true only for an existing POI.
        for (site in SiteHandler.getSites(app)) {
            if (!site.isIsTemporary) {
                val mapData = CustomerDataHolder.getMapDataForSite((site.id))
                val outline = mapData?.outline

                mapRepository.addSite(
                    site,
                    outline,
                    if (item.siteIds?.contains(site.id) == true) {
                        UserVineyardStatusEnum.NONE
                    } else {
                        null
                    },
                    item.siteIds?.contains(site.id) == true,
                    item.id != null && true
                )
            }
        }

        // true is passed only for the entry that equals item. That is decided by
        // PointOfInterest.equals.
        for (poi in CustomerDataHolder.getPoisList()) {
            mapRepository.addPoi(poi, item == poi)
        }
        (activity as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility =
            View.GONE
    }

    companion object {
        @JvmStatic
        fun newInstance(item: PointOfInterest): PoiMapFragment {
            // Stores the POI under "poi", the key onCreate reads back.
            val fragment = PoiMapFragment()
            val args = Bundle()
            args.putSerializable("poi", item)
            fragment.arguments = args
            return fragment
        }
    }
}
