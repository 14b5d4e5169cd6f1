/*
 * Shows one site on a Google map and lets the user draw its outline by tapping points, which
 * become draggable markers joined by a polyline; tapping the first marker closes them into a
 * filled polygon that is handed to the parent SiteFragment. onCreate reads the site from the
 * arguments, registers on EventBus and queues a background job for map data. When the map is
 * ready, initMap wires the listeners and calls showVineyard, which is also the EventBus
 * subscriber. showVineyard replays this site's stored outline through mapClick and draws the other
 * sites through MapRepository. latLngList, markerPositions, markerList and allowModification are
 * shared by the click, drag and cancel paths, and showVineyard does nothing until googleMap is
 * set.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.content.Context
import android.location.Criteria
import android.location.LocationManager
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ListPopupWindow
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.birbit.android.jobqueue.JobManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.db.Position
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.model.SiteHandler
import de.zalrato.vineyardcloud.privacy.PrivacyStateRepository
import de.zalrato.vineyardcloud.repository.MapRepository
import de.zalrato.vineyardcloud.repository.PoiRepository
import de.zalrato.vineyardcloud.restclient.model.Site
import de.zalrato.vineyardcloud.restclient.model.Vineyard
import de.zalrato.vineyardcloud.sync.SiteMapDataSelectiveBySiteJob
import de.zalrato.vineyardcloud.util.HardwareCheck
import de.zalrato.vineyardcloud.util.changeFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

/**
 * Bundle key under which newInstance stores the site and onCreate reads it back.
 */
private const val ARG_PARAM1 = "item"

/**
 * Acts as its own map-ready callback, marker drag listener and map click listener; initMap
 * registers the last two on the map.
 */
class SiteMapFragment : Fragment(), OnMapReadyCallback, GoogleMap.OnMarkerDragListener,
        GoogleMap.OnMapClickListener {
    private val app by lazy { requireActivity().application as VCApplication }

    /**
     * Ordered outline points; their order is the vertex order of both the polyline and the
     * polygon, and drawMap passes this list to the parent SiteFragment.
     */
    private val latLngList = ArrayList<LatLng>()

    private var polyline: Polyline? = null

    private var polygon: Polygon? = null

    /**
     * Replaced on every redrawLine call because addAll appends, so reusing one instance would
     * repeat earlier points.
     */
    private var polylineOptions = PolylineOptions()

    private var mapFragment: SupportMapFragment? = null

    private var googleMap: GoogleMap? = null
    /**
     * Index the dragged point had before onMarkerDragStart removed it; onMarkerDragEnd inserts the
     * new position there so the vertex order is kept.
     */
    private var latLngIndex: Int = 0

    /**
     * Marker of the first outline point; clicking it is what closes the outline in the marker
     * click listener.
     */
    private var startMarker: Marker? = null

    /**
     * Maps each marker's hashCode to the coordinates last stored for it, so a drag start can find
     * the matching entry in latLngList by exact latitude and longitude.
     */
    private val markerPositions = SparseArray<LatLng>()

    /**
     * Every marker created by mapClick, kept so the cancel button and the permission checks can
     * take them off the map.
     */
    private val markerList = ArrayList<Marker>()

    /**
     * Must be set in onCreate from the arguments before any other member reads it; newInstance is
     * what supplies it.
     */
    private lateinit var site: Vineyard

    /**
     * Gate checked by mapClick: while false, map taps and replayed outline points add nothing.
     */
    private var allowModification: Boolean = true

    private val sitesMapDatas by lazy { CustomerDataHolder.siteMapData }

    /**
     * Computed once on first use; later changes to the site list are not seen by this fragment.
     */
    private val allSites by lazy { SiteHandler.getSites(app).filter { !it.isIsTemporary } }

    private lateinit var mapRepository: MapRepository

    private var canAccessLocation: Boolean = false
    /**
     * The cast assumes this fragment is always hosted inside a SiteFragment; any other parent
     * throws on first access.
     */
    private val siteFragment: SiteFragment by lazy { parentFragment as SiteFragment }

    private val jobManager by inject<JobManager>()

    private val settingsManager: SettingsManager by inject()
    private val hardwareCheck: HardwareCheck by lazy { HardwareCheck(requireActivity(), settingsManager) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            site = it.getSerializable(ARG_PARAM1) as Vineyard
        }

        // The registration lasts until onDestroy, not onDestroyView, so events can arrive while no
        // map exists; showVineyard then returns early because googleMap is null.
        EventBus.getDefault().register(this)
        // Queues a background job for this one site's map data; the fragment's Vineyard is passed
        // on as a Site.
        jobManager.addJobInBackground(SiteMapDataSelectiveBySiteJob(getString(R.string.queue_title_parcel_coodinates), site as Site))
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Clearing the map makes showVineyard ignore events until a new map is ready, and makes
        // onViewCreated request the map again.
        googleMap = null
        super.onDestroyView()
    }

    /**
     * Example: with [A, B, C], dragging B removes it at index 1, leaving [A, C], and the drop
     * inserts B' at 1, giving [A, B', C]. The polygon is rebuilt only if the outline was already
     * closed.
     */
    override fun onMarkerDragEnd(marker: Marker?) {
        latLngList.add(latLngIndex, marker!!.position)
        markerPositions.put(marker.hashCode(), marker.position)
        redrawLine()

        if(polygon != null) {
            polygon?.remove()
            drawMap()
        }
    }

    /**
     * Intermediate positions are ignored; only the final drop position changes the outline.
     */
    override fun onMarkerDrag(marker: Marker?) {

    }

    // Takes the dragged point out of the outline and remembers its index so it can be re-inserted on drag end
    override fun onMarkerDragStart(marker: Marker?) {
        val position = markerPositions.get(marker!!.hashCode())
        val pointAtPosition = latLngList.firstOrNull { it.latitude == position.latitude && it.longitude == position.longitude }

        latLngIndex = latLngList.indexOf(pointAtPosition)
        latLngList.remove(pointAtPosition)
    }

    /**
     * The site travels as a Serializable argument so it survives fragment recreation.
     */
    companion object {
        @JvmStatic
        fun newInstance(site: Site) =
                SiteMapFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(ARG_PARAM1, site)
                    }
                }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_order_temp_site, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The map is requested whenever no googleMap is set; it is cleared when the view is
        // destroyed, so a recreated view requests it again.
        if (googleMap == null) {
            mapFragment = childFragmentManager.findFragmentById(R.id.f_map_temp_site) as SupportMapFragment?
            mapFragment?.getMapAsync(this)
        }
        // The cancel button is hidden for a new site (null id) without create permission, and for
        // an existing site without modify permission.
        val userInfo = settingsManager.userInfo
        if (site.id == null && !userInfo.hasPermissionCreateSite()) {
            requireView().findViewById<ImageButton>(R.id.btn_cancel_polygon).visibility = View.GONE
        } else if (site.id != null && !userInfo.hasPermissionModifySite()) {
            requireView().findViewById<ImageButton>(R.id.btn_cancel_polygon).visibility = View.GONE
        }

        // Resets drawing: clears the points and removes the polygon, polyline and markers. Setting
        // polygon to null stops onMarkerDragEnd from rebuilding a closed shape.
        requireView().findViewById<ImageButton>(R.id.btn_cancel_polygon).setOnClickListener {
            allowModification = true
            latLngList.clear()
            polygon?.remove()
            polygon = null
            polyline?.remove()

            markerList.forEach { it.remove() }
        }
    }

    override fun onMapReady(map: GoogleMap) {
        val userId: Int = settingsManager.userId
        // Location permission is only asked for once the user has accepted the privacy terms. A
        // result of 1 counts as granted; any other value initialises the map without location.
        if (PrivacyStateRepository.hasAccepted(userId)) {
            hardwareCheck.requestLocationPermission { permissionResult ->
                if (permissionResult == 1) {
                    initMap(map, true)
                } else {
                    initMap(map, false)
                }
            }
        } else {
            initMap(map, false)
        }
    }

    private fun initMap(map: GoogleMap, canAccessLocation: Boolean) {
        googleMap = map
        mapRepository = MapRepository(requireContext(), map)
        this.canAccessLocation = canAccessLocation
        // Options offered in the map options box: labels, area and rows.
        val mapOptions: ArrayList<Const.MAP_CONFIG> = ArrayList()
        mapOptions.add(Const.MAP_CONFIG.LABEL)
        mapOptions.add(Const.MAP_CONFIG.AREA)
        mapOptions.add(Const.MAP_CONFIG.ROWS)
        mapRepository.addMapOptionsBox(requireView().findViewById<RelativeLayout>(R.id.rl_order_temp_site), mapOptions)
        googleMap?.mapType = GoogleMap.MAP_TYPE_HYBRID

        // Polygons without a tag are ignored; drawMap tags this site's polygon with the site. The
        // menu positions are assigned as entries are added, and -1 marks an absent entry, which no
        // click index can match. Example: without POI permission on another site's polygon,
        // strings is [label], openSiteDetailsItemId is 0 and addPoiItemId stays -1.
        googleMap?.setOnPolygonClickListener { polygon ->
            val site: Site = (polygon.tag ?: return@setOnPolygonClickListener) as Site
            val popup = ListPopupWindow(requireContext())
            val strings = ArrayList<String?>()
            var addPoiItemId: Int = -1
            var openSiteDetailsItemId: Int = -1

            val userInfo = settingsManager.userInfo
            if (userInfo.hasPermissionCreatePoi() && !this.site.isIsTemporary) {
                addPoiItemId = strings.size
                strings.add(getString(R.string.add_poi_here))
            }

            // The tapped polygon's site is compared with the fragment's own site, so this site's
            // polygon offers no entry that opens its own details.
            if (this@SiteMapFragment.site.id != site.id) {
                openSiteDetailsItemId = strings.size
                strings.add(site.label)
            }

            popup.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, strings))
            popup.setAnchorView(requireView().findViewById(R.id.bottom_view_site))
            popup.setOnItemClickListener { adapterView, view, i, l ->
                when (i) {
                    addPoiItemId -> {
                        // Opens a new POI already linked to the tapped polygon's site.
                        requireActivity().supportFragmentManager.changeFragment(PoiFragment.newInstance(PoiRepository.getNewPoi(siteIds = mutableListOf(site.id))))
                    }
                    openSiteDetailsItemId -> {
                        requireActivity().supportFragmentManager.changeFragment(SiteFragment.newInstance(site.id, 0))
                    }
                }
                popup.dismiss()
            }
            popup.show()
        }

        googleMap?.setOnMarkerDragListener(this)
        googleMap?.isMyLocationEnabled = canAccessLocation

        // Returning true consumes every marker click, so the map's default marker handling never
        // runs; only the start marker closes the outline.
        googleMap?.setOnMarkerClickListener { marker ->
            if (startMarker == marker) {
                drawMap()
            }
            true
        }

        googleMap?.setOnMapClickListener(this)

        if (canAccessLocation) {
            val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // The best provider is chosen without requiring it to be enabled. A null provider is
            // passed as an empty string, and the camera only moves (zoom 13) when a last location
            // exists.
            val provider = locationManager.getBestProvider(Criteria(), false)
            val location = locationManager.getLastKnownLocation(provider ?: "")

            if (location != null) {
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 13f))
            }
        }

        // A synthetic event draws whatever map data is already held, since the job's real event
        // may have arrived before the map was ready and been ignored.
        showVineyard(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.SITES_MAPS_DATA, null))

        if (canAccessLocation) {
            mapRepository.zoomMap(mapFragment?.view, false)
        }
    }

    /**
     * Runs on the main thread because it adds markers, polylines and polygons to the map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showVineyard(event: ResponseReceivedEvent) {
        if (event.responseHolderType != Const.RESPONSE_HOLDER_TYPE.SITES_MAPS_DATA) return
        if (googleMap == null) return

        sitesMapDatas.forEach { siteMapData ->
            val site = allSites.find {
                it.id == siteMapData.siteId && !it.isIsTemporary
            }

            // This site's stored outline is replayed through mapClick, so it gets the same markers
            // and line as tapped points. Once drawMap has closed an outline of three or more
            // points, allowModification is false and a repeated event adds no points.
            if (this.site.id == siteMapData.siteId) {
                siteMapData.outline.forEach {
                    val latLng = (it.position.target as Position).asLatLng()
                    mapClick(latLng)
                    mapRepository.addToBuilder(latLng)
                }
                siteMapData.rows.forEach { mapRepository.addRows(it) }

                // When the site already has rows, its outline is treated as fixed: the cancel
                // button is hidden and the draggable markers are removed.
                if (mapRepository.hasRows()) {
                    requireView().findViewById<ImageButton>(R.id.btn_cancel_polygon).visibility = View.GONE
                    markerList.forEach { it.remove() }
                }
                drawMap()
            } else if (site != null) {
                mapRepository.addSite(site, siteMapData.outline, null, false)
            }
        }

        // Without modify permission the markers are taken off the map, so no point can be dragged.
        if (!settingsManager.userInfo.hasPermissionModifySite()) {
            markerList.forEach { it.remove() }
        }
    }

    override fun onMapClick(latLng: LatLng) {
        mapClick(latLng)
    }

    /**
     * The first point gets a default-coloured start marker and every later one an azure marker.
     * All are draggable and recorded under their hashCode; from the second point on the connecting
     * line is redrawn.
     */
    private fun mapClick(latLng: LatLng) {
        if (!allowModification) return
        latLngList.add(latLng)
        if (latLngList.size == 1) {
            startMarker = googleMap?.addMarker(MarkerOptions().draggable(true).position(latLng))
            markerList.add(startMarker!!)
            markerPositions.put(startMarker.hashCode(), latLng)
        } else {
            val marker = googleMap?.addMarker(MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)).draggable(true).position(latLng))
            markerList.add(marker!!)
            markerPositions.put(marker.hashCode(), latLng)
            redrawLine()
        }
    }

    /**
     * The old polyline is removed and a new one built from the whole current list, so the line
     * always reflects insertions, removals and drags.
     */
    private fun redrawLine() {
        polylineOptions = PolylineOptions()
        polylineOptions.color(ContextCompat.getColor(requireContext(), R.color.map_parcel_background))

        polyline?.remove()
        polylineOptions.addAll(latLngList)
        polyline = googleMap?.addPolyline(polylineOptions)
    }

    private fun drawMap() {
        // With fewer than three points the user only gets a toast and the open polyline stays.
        // Otherwise the polyline is replaced by a clickable polygon with a 7-pixel stroke, tagged
        // with the site for the polygon click menu.
        if (latLngList.size < 3) {
            Toast.makeText(context, getString(R.string.enter_at_least_3_points), Toast.LENGTH_SHORT).show()
        } else {
            polyline?.remove()
            val polygonOptions = PolygonOptions()
            polygonOptions.clickable(true)
            polygonOptions.addAll(latLngList)
            polygonOptions.strokeColor(ContextCompat.getColor(requireContext(), R.color.map_parcel_background))
            polygonOptions.strokeWidth(7f)
            polygonOptions.fillColor(ContextCompat.getColor(requireContext(), R.color.map_parcel_background))
            polygon?.remove()
            polygon = googleMap?.addPolygon(polygonOptions)
            polygon!!.tag = site
            siteFragment.siteLatLngList = latLngList
        }

        // Once an outline exists, further map clicks no longer add points
        val userInfo = settingsManager.userInfo
        // Clicks stay enabled only while the user has the matching create or modify permission and
        // no outline is closed yet; after an outline of three or more points the flag is always
        // false, so only the cancel button re-enables drawing.
        allowModification = site.id != null && userInfo.hasPermissionModifySite() || site.id == null && userInfo.hasPermissionCreateSite()
        if (allowModification && latLngList.size >= 3) {
            allowModification = false
        }
    }
}
