/*
 * Lets the user outline a temporary site on a Google map: each map tap adds a vertex, and tapping
 * the first marker closes the outline into a filled polygon whose vertex list is handed to the
 * parent OrdersFragment. The map is requested in onViewCreated; onMapReady asks for location
 * permission only after privacy consent, then initMap wires the listeners and replays any existing
 * outline for siteId. latLngList holds the ordered vertices, while markerPositions (keyed by
 * marker hash code) and latLngIndex let a drag start remove the old vertex and the drag end
 * reinsert the moved one at the same position. allowModification gates new taps once an outline is
 * closed or when the user lacks create permission.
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
import android.widget.ImageButton
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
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
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.privacy.PrivacyStateRepository
import de.zalrato.vineyardcloud.util.HardwareCheck

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

class OrderTempSiteFragment : Fragment(),
        OnMapReadyCallback,
        GoogleMap.OnMarkerDragListener,
        GoogleMap.OnMapClickListener {

    private var canAccessLocation = false
    /**
     * Index where onMarkerDragStart removed the dragged vertex; onMarkerDragEnd reinserts the new
     * position there.
     */
    private var latLngIndex = 0

    /**
     * Null means there is no existing site outline to load.
     */
    private var siteId: Int? = null

    private var mMap: GoogleMap? = null

    private var polyline: Polyline? = null
    private var polygon: Polygon? = null

    private val settingsManager: SettingsManager by inject()

    private val hardwareCheck by lazy {
        HardwareCheck(requireActivity(), settingsManager)
    }

    /**
     * Ordered outline vertices; both the polyline and the polygon are rebuilt from this list.
     */
    private val latLngList = ArrayList<LatLng>()
    private var polylineOptions = PolylineOptions()

    /**
     * Last committed position of each marker, keyed by its hashCode, used at drag start to find
     * the vertex to replace.
     */
    private var markerPositions = SparseArray<LatLng>()

    private val markerList = ArrayList<Marker>()

    /**
     * When false, mapClick ignores taps; reset only by the cancel button.
     */
    private var allowModification = true

    /**
     * First vertex marker; clicking it closes the outline via drawMap.
     */
    private var startMarker: Marker? = null

    /**
     * The cast runs on first use, so this fragment must be hosted inside an OrdersFragment.
     */
    private val ordersFragment by lazy { parentFragment as OrdersFragment }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null id stored by newInstance reads back as the default -1 and is mapped to null
        // below.
        arguments?.let {
            siteId = it.getInt("site_id", -1)
        }

        if (siteId == -1) {
            siteId = null
        }

        // Registered for the fragment's whole lifetime, so events can arrive without a view;
        // showExistingTempSite then does nothing because mMap is null.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Dropping the map makes the map-dependent drawing calls no-ops until a new map is ready.
        mMap = null
        super.onDestroyView()
    }

    /**
     * Example: vertices [A, B, C], dragging B removes it at start (index 1); here B' is inserted
     * at 1, giving [A, B', C], so vertex order is kept.
     */
    override fun onMarkerDragEnd(marker: Marker) {
        latLngList.add(latLngIndex, marker.position)
        markerPositions.put(marker.hashCode(), marker.position)
        redrawLine()

        // A closed outline is redrawn as a polygon with the moved vertex.
        if (polygon != null) {
            polygon!!.remove()
            drawMap()
        }
    }

    override fun onMarkerDrag(marker: Marker) {}

    override fun onMarkerDragStart(marker: Marker) {
        val previousDragValue = markerPositions[marker.hashCode()]
        // Matching uses exact coordinates, so if two vertices coincide, the first one is removed.
        val toBeDeleted = latLngList.firstOrNull {
            it.latitude == previousDragValue.latitude && it.longitude == previousDragValue.longitude
        }

        latLngIndex = latLngList.indexOf(toBeDeleted)

        toBeDeleted?.let {
            latLngList.remove(it)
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
        // The map is only requested once per view.
        if (mMap == null) {
            val mapFragment = childFragmentManager.findFragmentById(R.id.f_map_temp_site) as SupportMapFragment?
            mapFragment?.getMapAsync(this)
        }

        // Only users allowed to create temporary sites can reset the outline.
        requireView().findViewById<ImageButton>(R.id.btn_cancel_polygon).visibility =
                if (settingsManager.getUserInfo().hasPermissionCreateTempSite()) View.VISIBLE else View.GONE

        requireView().findViewById<ImageButton>(R.id.btn_cancel_polygon).setOnClickListener {
            // Resets the outline so points can be added again. mMap.clear() also removes the
            // markers and shapes, but markerList, markerPositions and polyline keep their old
            // references.
            allowModification = true
            latLngList.clear()
            mMap?.clear()
            polygon = null
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        if (PrivacyStateRepository.hasAccepted(settingsManager.getUserId())) {
            // A result of 1 is treated as granted and enables the my-location layer.
            hardwareCheck.requestLocationPermission { result ->
                if (result == 1) {
                    initMap(googleMap, true)
                } else {
                    initMap(googleMap, false)
                }
            }
        } else {
            initMap(googleMap, false)
        }
    }

    private fun initMap(googleMap: GoogleMap?, canAccessGps: Boolean) {
        mMap = googleMap
        canAccessLocation = canAccessGps

        mMap?.let {
            it.mapType = GoogleMap.MAP_TYPE_HYBRID
            it.setOnMarkerDragListener(this)
            it.isMyLocationEnabled = canAccessLocation
            // Returning true consumes the click, so the map's default marker-click handling does
            // not run.
            it.setOnMarkerClickListener { marker ->
                if (startMarker == marker) drawMap()
                true
            }

            it.setOnMapClickListener(this)
        }

        if (canAccessLocation) {
            val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val criteria = Criteria()
            // Uses the last known fix of the best provider (enabled or not) and zooms to level 18
            // if one exists.
            val bestProvider = locationManager.getBestProvider(criteria, false)!!
            locationManager.getLastKnownLocation(bestProvider)?.let { location ->
                mMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 18f))
            }
        }

        // Replays the stored outline once the map exists, using a synthetic event with no payload.
        showExistingTempSite(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.SITES_MAPS_DATA, null))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showExistingTempSite(responseReceivedEvent: ResponseReceivedEvent) {
        // Only site map data responses are of interest here
        if (responseReceivedEvent.responseHolderType != Const.RESPONSE_HOLDER_TYPE.SITES_MAPS_DATA) {
            return
        }

        // Needs both a site id and a ready map; each stored point goes through mapClick so it gets
        // a marker and joins the line before drawMap closes it.
        siteId?.let {
            mMap?.let { map ->
                val app = requireActivity().application as VCApplication
                val mapData = CustomerDataHolder.getMapDataForSite(it)
                if (mapData != null) {
                    mapData.outline.forEach { mapMarkerWithHint ->
                        mapClick(mapMarkerWithHint.position.target.asLatLng())
                    }
                    drawMap()
                }
            }
        }
    }

    override fun onMapClick(latLng: LatLng) {
        mapClick(latLng)
    }

    private fun mapClick(latLng: LatLng) {
        if (!allowModification) {
            return
        }

        latLngList.add(latLng)
        // The first point gets the default marker and becomes the start marker; later points get a
        // hue-210 marker and extend the polyline.
        val switch = latLngList.size

        var marker: Marker? = null
        if (switch == 1) {
            marker = mMap?.addMarker(MarkerOptions().draggable(true).position(latLng))
            startMarker = marker
            markerList.add(marker!!)
            markerPositions.put(startMarker?.hashCode() ?: 0, latLng)
        } else {
            marker = mMap?.addMarker(MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(210F)).draggable(true).position(latLng))
            markerList.add(marker!!)
            markerPositions.put(marker.hashCode(), latLng)
            redrawLine()
        }
    }

    private fun redrawLine() {
        // Fresh options each time, because PolylineOptions accumulates points; the line is rebuilt
        // from the whole vertex list.
        polylineOptions = PolylineOptions().color(ContextCompat.getColor(requireContext(), R.color.primary))
        if (polyline != null) {
            polyline!!.remove()
        }
        polylineOptions.addAll(latLngList)
        polyline = mMap?.addPolyline(polylineOptions)
    }

    private fun drawMap() {
        // With fewer than 3 vertices no polygon is drawn, but the permission check below still
        // runs.
        if (latLngList.size < 3) {
            Toast.makeText(context, getString(R.string.enter_at_least_3_points), Toast.LENGTH_SHORT).show()
        } else {
            // The open line is replaced by the closed polygon.
            if (polyline != null) {
                polyline!!.remove()
            }
            val polygonOptions = PolygonOptions()
            polygonOptions.addAll(latLngList)
            polygonOptions.strokeColor(ContextCompat.getColor(requireContext(), R.color.primaryDark))
            polygonOptions.strokeWidth(7f)
            polygonOptions.fillColor(ContextCompat.getColor(requireContext(), R.color.primary))
            polygon?.remove()
            polygon = mMap?.addPolygon(polygonOptions)

            // The camera fits all vertices with 18 px padding; failures of this camera update are
            // swallowed so the polygon stays drawn.
            val bld = LatLngBounds.Builder()
            for (ll in latLngList) {
                bld.include(ll)
            }
            try {
                mMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bld.build(), 18))
            } catch (ignored: java.lang.Exception) {
            }

            // Hands the closed outline's vertices to the parent fragment.
            ordersFragment.tempSiteLatLngList = latLngList
        }

        // Users without create permission see the outline without markers and cannot edit it, even
        // when fewer than 3 points exist.
        if (!settingsManager.getUserInfo().hasPermissionCreateTempSite()) {
            markerList.forEach { it.remove() }
            allowModification = false
        }

        // After an outline has been closed, further clicks are ignored until cancel is pressed.
        if (allowModification && latLngList.size >= 3) {
            // Example: after three taps, clicking the start marker draws the polygon and locks
            // further taps until cancel is pressed.
            allowModification = false
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(siteId: Int?) =
                OrderTempSiteFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("site_id", siteId)
                    }
                }
    }
}
