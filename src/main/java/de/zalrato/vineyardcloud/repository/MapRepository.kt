/*
 * Draws vineyard data onto a GoogleMap and keeps every added map object in per-layer lists, so a
 * layer can later be shown, hidden or removed as a whole. Callers add sites, rows, POIs, worker
 * markers and path points. Each add method reads the matching checkbox in the options box, falls
 * back to visible when no box is inflated, and may queue coordinates into a bounds list that
 * zoomMap later turns into one camera animation. A single camera move listener records the current
 * zoom and switches site label and area markers on and off around a zoom threshold.
 * addMapOptionsBox should be called before objects are added, because each object's first
 * visibility is read from the checkboxes at the moment it is added.
 */
package de.zalrato.vineyardcloud.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.location.Criteria
import android.location.LocationManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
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
import de.zalrato.vineyardcloud.db.Point
import de.zalrato.vineyardcloud.db.SiteMapDataRow
import de.zalrato.vineyardcloud.model.UserVineyardStatusEnum
import de.zalrato.vineyardcloud.restclient.model.PointOfInterest
import de.zalrato.vineyardcloud.restclient.model.Site
import de.zalrato.vineyardcloud.restclient.model.SitePolygonPoint
import de.zalrato.vineyardcloud.restclient.model.User
import de.zalrato.vineyardcloud.util.BaseConverter
import de.zalrato.vineyardcloud.util.Helper

class MapRepository(
    val context: Context,
    private val mMap: GoogleMap?
) {
    /**
     * Holds the result of inflate in addMapOptionsBox. With a parent given, that result is the
     * parent itself, so later lookups search the whole parent. While null, every checkbox read
     * below falls back to its default.
     */
    private var view: View? = null
    /**
     * Last zoom seen by onCameraMove. It stays null until the camera first moves, so labels and
     * areas stay hidden before that.
     */
    private var currentZoom: Float? = null
    /**
     * Each drawn site adds one label marker here and one area marker to polygonAreaList, so the
     * two lists grow together.
     */
    private val polygonLabelList = ArrayList<Marker>()
    private val polygonAreaList = ArrayList<Marker>()
    private val workerMarkerList = ArrayList<Marker>()
    private val tmpWorkerMarkerList = ArrayList<Marker>()
    private val poiList = ArrayList<Marker>()
    /**
     * Filled only inside zoomMap from builderLatLngList. resetBuilder replaces it with a new
     * builder rather than clearing it, because the builder has no clear operation.
     */
    private var builder = LatLngBounds.Builder()
    private val builderLatLngList = ArrayList<LatLng>()
    private val rowList = ArrayList<Polyline>()
    /**
     * Public so callers can reach the drawn site polygons, each tagged with its Site.
     */
    val siteList = arrayListOf<Polygon>()
    private var userPath: Polyline? = null
    private var pathStartMarker: Marker? = null
    /**
     * Prevents registering the camera listener twice. It stays false while the map is null.
     */
    private var moveListenerIsSet = false

    init {
        setCameraMoveListener()
    }

    private fun setCameraMoveListener() {
        mMap?.let {
            if (!moveListenerIsSet) {
                // GoogleMap holds one camera move listener, so this replaces any listener set
                // elsewhere on the same map.
                it.setOnCameraMoveListener {
                    onCameraMove()
                }
                moveListenerIsSet = true
            }
        }

    }

    fun addMapOptionsBox(parentView: ViewGroup, configuration: ArrayList<Const.MAP_CONFIG>) {
        view = LayoutInflater.from(parentView.context).inflate(R.layout.inc_map_options, parentView)
        view?.let {
            // Toggles the checkbox panel. A hidden panel is shown with the button at 0 degrees;
            // otherwise the panel is hidden and the button is turned to 180 degrees.
            it.findViewById<ImageButton>(R.id.ib_open_container)?.setOnClickListener { _ ->
                val cbContainer = view?.findViewById<LinearLayout>(R.id.ll_cb_container)
                if (cbContainer?.visibility == View.GONE) {
                    view?.findViewById<ImageButton>(R.id.ib_open_container)?.rotation = 0f
                    view?.findViewById<LinearLayout>(R.id.ll_cb_container)?.visibility = View.VISIBLE
                } else {
                    view?.findViewById<ImageButton>(R.id.ib_open_container)?.rotation = 180f
                    view?.findViewById<LinearLayout>(R.id.ll_cb_container)?.visibility = View.GONE
                }
            }
        }
        // Only checkboxes for layers listed in configuration are shown. Hidden checkboxes keep
        // their checked state, and the add methods still read it.
        view?.findViewById<CheckBox>(R.id.cb_worker_path)?.visibility =
            if (configuration.contains(Const.MAP_CONFIG.PATH)) View.VISIBLE else View.GONE
        view?.findViewById<CheckBox>(R.id.cb_rows)?.visibility =
            if (configuration.contains(Const.MAP_CONFIG.ROWS)) View.VISIBLE else View.GONE
        view?.findViewById<CheckBox>(R.id.cb_poi)?.visibility =
            if (configuration.contains(Const.MAP_CONFIG.POI)) View.VISIBLE else View.GONE
        view?.findViewById<CheckBox>(R.id.cb_worker)?.visibility =
            if (configuration.contains(Const.MAP_CONFIG.WORKER)) View.VISIBLE else View.GONE
        view?.findViewById<CheckBox>(R.id.cb_temp_worker)?.visibility =
            if (configuration.contains(Const.MAP_CONFIG.TEMP_WORKER)) View.VISIBLE else View.GONE
        view?.findViewById<CheckBox>(R.id.cb_site_label)?.visibility =
            if (configuration.contains(Const.MAP_CONFIG.LABEL)) View.VISIBLE else View.GONE
        view?.findViewById<CheckBox>(R.id.cb_site_area)?.visibility =
            if (configuration.contains(Const.MAP_CONFIG.AREA)) View.VISIBLE else View.GONE
        // These listeners fire only on later changes, not for the state the layout starts with.
        view?.findViewById<CheckBox>(R.id.cb_satelite)?.setOnCheckedChangeListener { _, isChecked ->
            mMap?.let {
                it.mapType = if (isChecked) GoogleMap.MAP_TYPE_HYBRID else GoogleMap.MAP_TYPE_NORMAL
            }
        }

        // Labels and areas also need the zoom threshold, so checking the box while zoomed out
        // keeps them hidden until onCameraMove shows them.
        view?.findViewById<CheckBox>(R.id.cb_site_label)?.setOnCheckedChangeListener { _, isChecked ->
            polygonLabelList.forEach {
                it.isVisible = isShowLabels() && isChecked
            }
        }

        view?.findViewById<CheckBox>(R.id.cb_site_area)?.setOnCheckedChangeListener { _, isChecked ->
            polygonAreaList.forEach {
                it.isVisible = isShowAreas() && isChecked
            }
        }

        view?.findViewById<CheckBox>(R.id.cb_worker)?.setOnCheckedChangeListener { _, isChecked ->
            workerMarkerList.forEach {
                it.isVisible = isChecked
            }
        }

        view?.findViewById<CheckBox>(R.id.cb_temp_worker)?.setOnCheckedChangeListener { _, isChecked ->
            tmpWorkerMarkerList.forEach {
                it.isVisible = isChecked
            }
        }

        view?.findViewById<CheckBox>(R.id.cb_poi)?.setOnCheckedChangeListener { _, isChecked ->
            poiList.forEach {
                it.isVisible = isChecked
            }
        }

        view?.findViewById<CheckBox>(R.id.cb_rows)?.setOnCheckedChangeListener { _, isChecked ->
            rowList.forEach {
                it.isVisible = isChecked
            }
        }

        // The path and its start marker are switched together. Both are null before the first path
        // point.
        view?.findViewById<CheckBox>(R.id.cb_worker_path)?.setOnCheckedChangeListener { _, isChecked ->
            userPath?.let {
                it.isVisible = isChecked
            }

            pathStartMarker?.isVisible = isChecked
        }
    }

    /**
     * Runs on every camera move. Only the first marker of each list is checked, since the markers
     * in a list are switched together. The whole list is walked only when the wanted state and the
     * current state differ, not on every frame.
     */
    fun onCameraMove() {
        val cameraPosition = mMap?.cameraPosition

        currentZoom = cameraPosition?.zoom

        cameraPosition?.let {
            if (isShowLabels() &&polygonLabelList.isNotEmpty() && !polygonLabelList.first().isVisible) {
                polygonLabelList.forEach {
                    it.isVisible = true
                    }
                } else if (!isShowLabels() &&polygonLabelList.isNotEmpty() && polygonLabelList.first().isVisible) {
                    polygonLabelList.forEach {
                        it.isVisible = false
                    }
                }

            if (isShowAreas() && polygonAreaList.isNotEmpty() && !polygonAreaList.first().isVisible) {
                polygonAreaList.forEach {
                    it.isVisible = true
                }
            } else if (!isShowAreas() && polygonAreaList.isNotEmpty() && polygonAreaList.first().isVisible) {
                polygonAreaList.forEach {
                    it.isVisible = false
                }
            }
        }
    }

    /**
     * True only when the zoom is strictly above Const.ZOOM_SHOW_SITE_LABELS, because
     * Float.compareTo returns 1 only for greater, and the label checkbox exists and is checked. A
     * null zoom or a missing options box gives false.
     */
    private fun isShowLabels(): Boolean {
        return (currentZoom?.compareTo(Const.ZOOM_SHOW_SITE_LABELS) == 1
                && view?.findViewById<CheckBox>(R.id.cb_site_label)?.isChecked == true)
    }

    /**
     * Uses the same zoom threshold as labels, combined with the area checkbox.
     */
    private fun isShowAreas(): Boolean {
        return (currentZoom?.compareTo(Const.ZOOM_SHOW_SITE_LABELS) == 1
                && view?.findViewById<CheckBox>(R.id.cb_site_area)?.isChecked == true)
    }

    /**
     * The first call creates the polyline and a start marker at that point. Later calls only
     * extend the line.
     */
    fun addUserPathPoint(latLng: LatLng) {
        if (userPath == null) {
            userPath = mMap?.addPolyline(
                PolylineOptions().color(ContextCompat.getColor(context, R.color.markerRed))
            )

            pathStartMarker = mMap?.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .icon(
                        getBitmapDescriptor(
                            ContextCompat.getDrawable(context, R.drawable.map_start_point)!!,
                            null
                        )
                    )
            )
        }

        // Without an options box, the path and its start marker are shown.
        pathStartMarker?.isVisible =  view?.findViewById<CheckBox>(R.id.cb_worker_path)?.isChecked ?: true

        // The points are read, extended and written back, because the line is redrawn from the
        // list passed to setPoints, not from the list returned here.
        val points = userPath?.points

        points?.add(latLng)

        userPath?.let {
            it.points = points
        }

        userPath?.let {
            it.isVisible = view?.findViewById<CheckBox>(R.id.cb_worker_path)?.isChecked ?: true
        }
    }

    /**
     * A line needs at least two coordinates, so a null row, a null path or a single point draws
     * nothing. Rows are not removed by clear.
     */
    fun addRows(siteMapDataRow: SiteMapDataRow?) {
        val rowCoordinates = arrayListOf<LatLng>()

        siteMapDataRow?.path?.forEach {
            rowCoordinates.add(it.position.target.asLatLng())
        }

        if (rowCoordinates.size > 1) {
            val polygonOptions = PolylineOptions()
                .addAll(rowCoordinates)
                .color(ContextCompat.getColor(context, R.color.map_parcel_column))
                .width(7F)
                .visible(view?.findViewById<CheckBox>(R.id.cb_rows)?.isChecked ?: true)

            mMap?.let {
                rowList.add(it.addPolyline(polygonOptions))
            }
        }
    }

    fun hasRows(): Boolean {
        return rowList.isNotEmpty()
    }

    /**
     * Both public overloads convert their outline to LatLng and delegate to the private addSite.
     * This one always leaves the polygon clickable.
     */
    fun addSite(site: Site, outline: List<SitePolygonPoint>, status: UserVineyardStatusEnum?, addToBuilder: Boolean) {
        addSite(
            BaseConverter.convertVineyardPolygonPointToLatLngList(outline),
            addToBuilder,
            status,
            site
        )
    }

    /**
     * A null outline becomes an empty list, which the private addSite skips without drawing.
     */
    fun addSite(site: Site, outlinePath: List<Point>?, status: UserVineyardStatusEnum?, addToBuilder: Boolean, clickable: Boolean = true)
    {
        addSite(
            outlinePath?.let {BaseConverter.mapsDataOutlinePathToLatLngList(it)} ?: emptyList(),
            addToBuilder,
            status,
            site,
            clickable
        )
    }

    /**
     * Draws nothing for an empty outline. Otherwise the polygon is tagged with its Site so click
     * handlers can read it back, colored by status, and followed by its label and area markers.
     * With addToBuilder the outline points are queued here and again in addPolygonLabel; the
     * repeats do not change the resulting bounds.
     */
    private fun addSite(latLngList: List<LatLng>, addToBuilder: Boolean, status: UserVineyardStatusEnum?, site: Site, clickable: Boolean = true) {
        if (latLngList.isNotEmpty()) {

            val polygonOptions = PolygonOptions()
                .addAll(latLngList)

            if (addToBuilder) {
                latLngList.forEach {
                    builderLatLngList.add(it)
                }
            }

            mMap?.let {
                val polygon = it.addPolygon(polygonOptions)

                polygon.isClickable = clickable
                polygon.tag = site

                colorPolygonByStatus(context, polygon, status)

                siteList.add(polygon)
            }

            addPolygonLabel(
                context,
                latLngList,
                ContextCompat.getColor(context, R.color.white),
                site,
                addToBuilder
            )
        }
    }

    /**
     * Adds a worker marker tinted with the user's color, titled with the name and tagged with the
     * user. Without a user, a fixed fallback color is used and the marker gets no title.
     */
    fun addWorkerMarker(user: User?, snippet: String?, latLng: LatLng, addToBuilder: Boolean) {
        mMap?.let {
            if (addToBuilder) {
                builderLatLngList.add(latLng)
            }

            var colorStr: String
            var name: String? = null
            // The title is the first name plus the last name's initial and a dot. The color keeps
            // everything after its first character and gains a forced opaque alpha: "#12AB34"
            // becomes "#FF12AB34".
            if (user != null) {
                name = user.firstname + " " + user.lastname[0] + "."
                colorStr = user.color
                colorStr = "#FF" + colorStr.drop(1)
            } else {
                colorStr = "#ffff0000"
            }

            val markerOptions = MarkerOptions()
                .visible(view?.findViewById<CheckBox>(R.id.cb_worker)?.isChecked ?: true)
                .icon(
                    getBitmapDescriptor(
                        ContextCompat.getDrawable(context, R.drawable.worker_marker)!!,
                        Color.parseColor(colorStr)
                    )
                )
                .position(latLng)

            if (name != null) {
                markerOptions.title(name)
            }

            if (snippet != null) {
                markerOptions.snippet(snippet)
            }

            val marker = it.addMarker(markerOptions)
            // The tag lets click handlers recover the user; it is null for workers without a user.
            marker.tag = user

            workerMarkerList.add(marker)

        }
    }

    /**
     * Temporary workers get a plain, untinted marker with no title or tag.
     */
    fun addTmpWorkerMarker(latLng: LatLng, addToBuilder: Boolean) {
        mMap?.let {

            if (addToBuilder) {
                builderLatLngList.add(latLng)
            }

            tmpWorkerMarkerList.add(it.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .visible(view?.findViewById<CheckBox>(R.id.cb_temp_worker)?.isChecked ?: true)
                    .icon(getBitmapDescriptor(ContextCompat.getDrawable(context, R.drawable.marker)!!, null))
            ))
        }
    }

    /**
     * Returns the new marker tagged with its POI, or null when there is no map.
     */
    fun addPoi(poi: PointOfInterest, addToBuilder: Boolean): Marker? {
        mMap?.let {
            val latLng = LatLng(poi.latitude, poi.longitude)

            if (addToBuilder) {
                builderLatLngList.add(latLng)
            }

            // The rotation is offset by the current camera bearing: a POI rotation of 90 with
            // bearing 30 gives 60. The icon name is the lower-cased type name with "_black_48dp"
            // appended, with "ic_" passed as prefix and ic_clear_black_48dp as fallback. The icon
            // is then tinted with the POI color.
            val markerOptions = MarkerOptions()
                .title(poi.description)
                .rotation(poi.rotation.toFloat() - it.cameraPosition.bearing)
                .position(latLng)
                .visible(view?.findViewById<CheckBox>(R.id.cb_poi)?.isChecked ?: true)
                .icon(
                    getBitmapDescriptor(
                        Helper.getDrawableWithPrefix(
                            context,
                            "ic_",
                            poi.type.iconName.toLowerCase() + "_black_48dp",
                            R.drawable.ic_clear_black_48dp
                        ),
                        Color.parseColor(poi.color)
                    )
                )

            val marker = it.addMarker(markerOptions)!!
            marker.tag = poi

            poiList.add(marker)
            return marker
        }
        return null
    }

    /**
     * Places a site name marker at the center of the outline's bounding box, which is not its
     * centroid, and an area marker at the first outline point. Both sit at zIndex 3 and start
     * visible only if the zoom and checkbox tests pass. A site without a label shows the temp_site
     * string.
     */
    private fun addPolygonLabel(
        context: Context,
        polygonPointList: List<LatLng>,
        color: Int,
        site: Site,
        addToBuilder: Boolean
    ) {
        // Tries the listener registration again; the flag makes this a no-op once it has
        // succeeded.
        setCameraMoveListener()

        if (polygonPointList.isEmpty()) {
            return
        }

        val boundsBuilder = LatLngBounds.builder()
        for (polygonPoint in polygonPointList) {
            boundsBuilder.include(polygonPoint)

            if (addToBuilder) {
                builderLatLngList.add(polygonPoint)
            }
        }

        val centerPosition = boundsBuilder.build().center
        val markerOptions = MarkerOptions()
            .icon(BitmapDescriptorFactory.fromBitmap(textAsBitmap(
                site.label ?: context.getString(R.string.temp_site), 30f, color
            )))
            .position(centerPosition)
            .visible(isShowLabels())
            .zIndex(3F)

        val markerOptions2 = MarkerOptions()
            .icon(BitmapDescriptorFactory.fromBitmap(textAsBitmap(context.getString(R.string.area, site.area), 25f, color)))
            .position(polygonPointList.first())
            .visible(isShowAreas())
            .zIndex(3F)

        mMap?.let {
            polygonLabelList.add(it.addMarker(markerOptions)!!)
            polygonAreaList.add(it.addMarker(markerOptions2)!!)
        }
    }

    /**
     * Renders text into a bitmap just large enough to hold it. For example, ascent -28 and descent
     * 7 give baseline 28 and height 35, and a measured width of 100.3 rounds to 100. Width is kept
     * at least 1 because createBitmap fails on zero width, which an empty string would give.
     */
    private fun textAsBitmap(text: String, textSize: Float, textColor: Int): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = textSize
        paint.color = textColor
        paint.textAlign = Paint.Align.LEFT
        val baseline = -paint.ascent() // ascent() is negative
        val width = (paint.measureText(text) + 0.5f).toInt().coerceAtLeast(1) // round
        val height = (baseline + paint.descent() + 0.5f).toInt()
        val image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(image)
        canvas.drawText(text, 0F, baseline, paint)

        return image
    }

    /**
     * Rasterizes the drawable at its intrinsic size. A non-null color tints it before drawing;
     * null keeps the drawable's own colors.
     */
    private fun getBitmapDescriptor(vectorDrawable: Drawable, color: Int?): BitmapDescriptor {
        val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)

        if (color != null) {
            vectorDrawable.setTint(color)
        }

        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Fits the camera to all queued points, optionally adding the last known device location. When
     * nothing is queued it returns false and leaves the camera alone, since building empty bounds
     * would throw. The view argument only selects the padding, and its content is never read. The
     * queue is cleared afterwards unless resetBuilder is false, in which case the same points
     * count again next time.
     */
    fun zoomMap(view: View?, useMyLocation: Boolean = true, resetBuilder: Boolean = true): Boolean {
        var isAllowed = false
        val mLocation = getMyLastLocation()

        if (mLocation != null && useMyLocation) {
            builderLatLngList.add(mLocation)
        }

        mMap?.let {
            if (builderLatLngList.isNotEmpty()) {
                for (builderLatLngItem in builderLatLngList) {
                    builder.include(builderLatLngItem)
                }

                // With a view, the bounds are fitted to the full display size with padding of 20%
                // of its width, for example 216 px on a 1080 px screen. Without a view, 30 px
                // padding is used, and the map must already be laid out.
                if (view != null && builderLatLngList.isNotEmpty()) { // if view given, apply margins
                    it.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            builder.build(),
                            context.resources.displayMetrics.widthPixels,
                            context.resources.displayMetrics.heightPixels,
                            (context.resources.displayMetrics.widthPixels * 0.2).toInt()
                        )
                    )
                } else {
                    it.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 30))
                }
                isAllowed = true
            }
        }

        if (resetBuilder) {
            resetBuilder()
        }

        return isAllowed
    }

    /**
     * Empties the point queue and starts a fresh bounds builder, so the next zoomMap sees only
     * points added after this call.
     */
    fun resetBuilder() {
        builderLatLngList.clear()
        builder = LatLngBounds.Builder()
    }

    /**
     * Only sites, POIs and both worker layers can be removed. Other types do nothing, and removing
     * sites also removes their label and area markers.
     */
    fun clear(type: Const.MAP_CONFIG) {
        when (type) {
            Const.MAP_CONFIG.SITES -> {
                siteList.forEach {
                    it.remove()
                }
                siteList.clear()
                polygonLabelList.forEach {
                    it.remove()
                }
                polygonLabelList.clear()
                polygonAreaList.forEach {
                    it.remove()
                }
                polygonAreaList.clear()
            }

            Const.MAP_CONFIG.POI -> {
                poiList.forEach {
                    it.remove()
                }
                poiList.clear()
            }

            Const.MAP_CONFIG.WORKER -> {
                workerMarkerList.forEach {
                    it.remove()
                }
                workerMarkerList.clear()
            }

            Const.MAP_CONFIG.TEMP_WORKER -> {
                tmpWorkerMarkerList.forEach {
                    it.remove()
                }
                tmpWorkerMarkerList.clear()
            }

            else -> {}
        }
    }

    /**
     * Asks for the best provider without requiring it to be enabled, so the fix may be old.
     * Returns null when there is no provider or no cached fix.
     */
    private fun getMyLastLocation(): LatLng? {
        val mLocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        val provider = mLocationManager.getBestProvider(Criteria(), false) ?: return null

        val location = mLocationManager.getLastKnownLocation(provider)
        return if (location == null) {
            null
        } else {
            LatLng(location.latitude, location.longitude)
        }
    }

    /**
     * Queues a point for the next zoomMap without drawing anything.
     */
    fun addToBuilder(latLng: LatLng) {
        builderLatLngList.add(latLng)
    }

    companion object {
        /**
         * Fill and stroke get the same color. FINISHED and FINISH_PENDING share one color, and a
         * null status or any unlisted value falls through to white_parcel_background.
         */
        fun colorPolygonByStatus(context: Context, polygon: Polygon, status: UserVineyardStatusEnum?) {
            val colorInt = when (status) {
                UserVineyardStatusEnum.NONE -> {
                    ContextCompat.getColor(context, R.color.map_parcel_background)
                }
                UserVineyardStatusEnum.REDO -> {
                    ContextCompat.getColor(context, R.color.vineyard_redo)
                }
                UserVineyardStatusEnum.FINISHED, UserVineyardStatusEnum.FINISH_PENDING -> {
                    ContextCompat.getColor(context, R.color.vineyard_finished)
                }
                UserVineyardStatusEnum.FINISHED_BY_OTHER_USER -> {
                    ContextCompat.getColor(context, R.color.vineyard_finished_by_other_user)
                }
                else -> {
                    ContextCompat.getColor(context, R.color.white_parcel_background)
                }
            }

            polygon.fillColor = colorInt
            polygon.strokeColor = colorInt
        }
    }
}
