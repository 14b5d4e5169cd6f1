/*
 * Draws a task's vineyard parcels, point-of-interest markers, the user's own position, a second
 * yellow position marker, other workers' positions and the user's walked path on a hybrid Google
 * map. Parcels are polygons keyed by site id and tinted by work status. POI markers live in an
 * R-tree so camera moves re-rotate only the visible ones. The map's load callback sets the
 * readiness flag, and camera zooming does nothing until then. The camera callbacks share the last
 * bearing and a rotation flag: moves rotate visible POIs and idle rotates the rest.
 */
package de.zalrato.vineyardcloud.model;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.util.SparseArray;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.davidmoten.rtree.Entries;
import com.github.davidmoten.rtree.Entry;
import com.github.davidmoten.rtree.RTree;
import com.github.davidmoten.rtree.geometry.Geometries;
import com.github.davidmoten.rtree.geometry.Point;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import org.jetbrains.annotations.NotNull;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.location.LocationStateOwner;
import de.zalrato.vineyardcloud.repository.MapRepository;
import de.zalrato.vineyardcloud.restclient.model.PointOfInterest;
import de.zalrato.vineyardcloud.restclient.model.PointOfInterestType;
import de.zalrato.vineyardcloud.restclient.model.Site;
import de.zalrato.vineyardcloud.restclient.model.SitePolygonPoint;
import de.zalrato.vineyardcloud.restclient.model.UserCoordinates;
import de.zalrato.vineyardcloud.util.Helper;
import de.zalrato.vineyardcloud.util.VCMemoryLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the camera move and idle listener in the constructor, so it must be built
 * with a map that stays alive as long as it does.
 */
public class Map implements GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener {

    /**
     * Parcel polygons keyed by site id; a site with a polygon here is on the map and addParcel
     * only recolors it.
     */
    private final SparseArray<Polygon> vineyardPolygonMap = new SparseArray<>();
    private final Application application;
    private final GoogleMap googleMap;
    /**
     * Markers of the other workers, kept in the same order as the coordinate list last passed to
     * updateTempWorkers so they can be moved by index.
     */
    private final ArrayList<Marker> tempWorkerMarkerList = new ArrayList<>();
    /**
     * Padding in pixels around the bounds used by setZoom.
     */
    private final int mapPadding;
    private Marker currentLocationMarker;
    @Nullable
    private Marker currentMasterLocationMarker;
    private Polyline userPath;
    /**
     * Set only by the map-loaded callback; until then setZoom returns without moving the camera.
     */
    private boolean mapReady = false;
    // Spatial index of the POI markers displayed on the map
    private RTree<Marker, Point> poiMarkerIndex = RTree.create();
    @Nullable
    private MapRepository mapRepository;
    /**
     * Null until the map has loaded and the first bearing is read; onCameraMove treats null as a
     * changed bearing.
     */
    private Float lastCameraBearing;
    /**
     * Set when a move changed the bearing, so onCameraIdle also re-rotates POIs that were off
     * screen during the move.
     */
    private boolean cameraRotationChanged;
    @NotNull
    private LocationStateOwner locationStateOwner;

    /**
     * Init using a google maps reference and disable gestures which are not needed
     *
     * @param application      Application object
     * @param googleMap        initialize with a loaded instance of google maps
     * @param scrollEnabled    enable scroll gestures by default
     * @param zoomEnabled      enable zoom gestures by default
     * @param locationStateOwner Location state owner
     */
    public Map(
            Application application,
            @NonNull GoogleMap googleMap,
            boolean scrollEnabled,
            boolean zoomEnabled,
            @Nullable MapRepository mapRepository,
            @NotNull LocationStateOwner locationStateOwner
    ) {
        // The map must be assigned before setInitialLocation runs, because that call may create
        // the location marker on it.
        this.googleMap = googleMap;

        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        googleMap.getUiSettings().setScrollGesturesEnabled(scrollEnabled);
        googleMap.getUiSettings().setZoomGesturesEnabled(zoomEnabled);
        // Zooming waits for this callback, because a bounds-based camera update needs a map that
        // has been laid out.
        googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mapReady = true;
                setDefaultZoom();
                // Seeds the bearing so the first move compares against the real camera bearing
                // instead of null.
                lastCameraBearing = googleMap.getCameraPosition().bearing;
            }
        });

        googleMap.setOnCameraIdleListener(this);
        googleMap.setOnCameraMoveListener(this);

        this.application = application;
        // Three percent of the screen width, truncated; a 1080 px wide screen gives 32 px of
        // padding.
        mapPadding = (int) (application.getResources().getDisplayMetrics().widthPixels * 0.03);
        this.mapRepository = mapRepository;

        // Assigned before setInitialLocation, which reads and writes the last location through
        // this owner.
        this.locationStateOwner = locationStateOwner;

        setInitialLocation(application);
    }

    /**
     * load the last known location from the system location service
     *
     * @param context of location request
     */
    public void setInitialLocation(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // Returns without change if neither fine nor coarse location permission is granted.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Only the GPS provider is asked; if it has no cached fix, the stored location and marker
        // stay as they were.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null) {
            locationStateOwner.setLastLocation(new LatLng(location.getLatitude(), location.getLongitude()));
            setUserLocation(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    /**
     * Add a parcel to the map
     *
     * @param site          VineyardPolygon containing the polygon information
     * @param taskExtended  Data of the vineyardUsers task
     * @return false, if the parcel was already on the map
     */
    private boolean addParcel(Site site, TaskExtended taskExtended) {
        // Returns false when the site already had a polygon, but the color is refreshed in both
        // cases.
        int color = 0;

        UserVineyardStatusEnum userVineyardStatusEnum = taskExtended.getVineyardStatus(site.getId());

        Polygon polygon = vineyardPolygonMap.get(site.getId());
        boolean added = true;
        // if polygon does not exist add it to the map
        if (polygon == null) {
            PolygonOptions polygonOptions = new PolygonOptions();
            // Outline points come from the task for this site and keep their order as polygon
            // vertices.
            List<LatLng> polygonInfo = convertVineyardPolygonPointToLatLngList(taskExtended.getOutlinePointsForSite(site));
            polygonOptions.addAll(polygonInfo);

            polygon = googleMap.addPolygon(polygonOptions);
            // The site is stored as the tag so a click on the clickable polygon can be traced back
            // to its site.
            polygon.setTag(site);
            polygon.setClickable(true);

            // Add the created polygon to map
            vineyardPolygonMap.put(site.getId(), polygon);
        } else {
            added = false;
        }

        color = getColorByStatus(userVineyardStatusEnum);
        updatePolygonColor(polygon, color);
        return added;
    }

    /**
     * Maps a work status to a color from resources; FINISHED and FINISH_PENDING share one color
     * and every other status gets the plain parcel background.
     */
    private int getColorByStatus(UserVineyardStatusEnum userVineyardStatusEnum) {
        int color;
        switch (userVineyardStatusEnum) {
            case REDO:
                color = ContextCompat.getColor(application, R.color.vineyard_redo);
                break;
            case FINISHED_BY_OTHER_USER:
                color = ContextCompat.getColor(application, R.color.vineyard_finished_by_other_user);
                break;
            case FINISHED:
            case FINISH_PENDING:
                color = ContextCompat.getColor(application, R.color.vineyard_finished);
                break;
            default:
                color = ContextCompat.getColor(application, R.color.map_parcel_background);
                break;
        }
        return color;
    }

    /**
     * Add parcels from Task to google maps
     *
     * @param taskExtended task extended to be added to the map
     * @return true if parcels are added
     */
    public boolean addParcels(TaskExtended taskExtended) {
        // Keeps going after a site that was already present, so every site is added or recolored;
        // the result is false if any site was already on the map, and true for an empty site list.
        boolean addedAll = true;

        // Create new polygons of the task parcels
        for(Site site : taskExtended.getSiteList()) {
            if (!addParcel(site, taskExtended)) {
                addedAll = false;
            }
        }

        return addedAll;
    }

    /**
     * A null location hides the marker rather than removing it, so it can be shown again at a new
     * position.
     */
    public void setUserLocation(LatLng location) {
        if(location == null) {
            getCurrentLocationMarker().setVisible(false);
        } else {
            getCurrentLocationMarker().setVisible(true);
            getCurrentLocationMarker().setPosition(location);
        }
    }

    /**
     * Creates the marker lazily, once; its maximum z-index keeps it drawn above parcels and other
     * markers.
     */
    private Marker getCurrentLocationMarker() {
        // Init marker
        if (currentLocationMarker == null) {
            MarkerOptions markerOptions = new MarkerOptions().zIndex(Float.MAX_VALUE);
            // With no known location the marker is created hidden at a fixed default position so
            // later calls can just move and show it.
            if(this.locationStateOwner.getLastLocation() == null) {
                // if we do not have any location info the marker will not be added to the map
                // yet. Set default location and set to invisible
                // approx. center of germany as default location
                markerOptions.position(new LatLng(51.1634121,10.4455321));
                markerOptions.visible(false);
            } else {
                markerOptions.position(this.locationStateOwner.getLastLocation());
            }
            currentLocationMarker = googleMap.addMarker(markerOptions);
        }
        return currentLocationMarker;
    }

    /**
     * Marked with the yellow location icon; a null location before the first real one creates
     * nothing, later nulls only hide the marker.
     */
    public void setMasterLocation(LatLng location) {
        if(location == null) {
            if(currentMasterLocationMarker != null) {
                currentMasterLocationMarker.setVisible(false);
            }
        } else {
            if (currentMasterLocationMarker == null) {
                // Init marker
                MarkerOptions markerOptions = new MarkerOptions().position(location);
                markerOptions.icon(getMarkerIconFromDrawable(ContextCompat.getDrawable(application, R.drawable.ic_location_on_black_24dp), R.color.yellowMarker, null));

                currentMasterLocationMarker = googleMap.addMarker(markerOptions);
            }
            currentMasterLocationMarker.setVisible(true);
            currentMasterLocationMarker.setPosition(location);
        }
    }

    /**
     * Set default zoom to show all parcels, POIs and the current location of the user
     */
    public void setDefaultZoom() {
        // Collects every parcel vertex, every POI position and possibly the user position into one
        // list whose bounds become the camera view.
        List<LatLng> positionsList = new ArrayList<>();

        // Add all parcel coordinates to list
        Polygon polygon;
        for (int i = 0; i < vineyardPolygonMap.size(); ++i) {
            int key = vineyardPolygonMap.keyAt(i);
            polygon = vineyardPolygonMap.get(key);
            positionsList.addAll(polygon.getPoints());
        }

        // Add all poi coordinates to list

        for (Entry<Marker, Point> poiMarkerEntry : poiMarkerIndex.entries().toBlocking().toIterable()) {
            positionsList.add(poiMarkerEntry.value().getPosition());
        }

        // Add current location of the user so the user will not miss his own location on the map
        Marker userMarker = getCurrentLocationMarker();
        // The user position is also added when nothing else was collected, so the bounds builder
        // always gets at least one point, which it needs to build.
        if (userMarker.isVisible() || positionsList.isEmpty()) {
            positionsList.add(userMarker.getPosition());
        }

        // Set zoom of google maps to all coordinates
        setZoom(positionsList);
    }

    /**
     * Takes the bounding box of all given positions and animates the camera to fit it with
     * mapPadding; the list needs at least one position for the bounds to build.
     */
    public void setZoom(List<LatLng> positionList) {
        if(!mapReady) return;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng pos : positionList) {
            builder.include(pos);
        }

        LatLngBounds bounds = builder.build();

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, mapPadding);
        googleMap.animateCamera(cameraUpdate);
    }

    /**
     * Transforms VineyardPolygonPoint to LatLng
     *
     * @param vineyardPolygonPointsList list of VineyardPolygonPoint to transform to LatLng
     * @return ArrayList<LatLng> of VineyardPolygonPoint
     */
    public static ArrayList<LatLng> convertVineyardPolygonPointToLatLngList(List<SitePolygonPoint> vineyardPolygonPointsList) {
        // Builds LatLng values in input order, converting the numeric latitude and longitude to
        // double.
        ArrayList<LatLng> latLngArrayList = new ArrayList<>();
        for(SitePolygonPoint vineyardPolygonPoint : vineyardPolygonPointsList) {
            LatLng latLng = new LatLng(vineyardPolygonPoint.getLat().doubleValue(), vineyardPolygonPoint.getLon().doubleValue());
            latLngArrayList.add(latLng);
        }
        return latLngArrayList;
    }

    /**
     * Rebuilds all markers when there are none yet or the count changed; with an equal count it
     * moves each marker by index, which assumes the coordinate list keeps its order between calls.
     */
    public void updateTempWorkers(ArrayList<UserCoordinates> currentCoordinates) {
        if(tempWorkerMarkerList.isEmpty() || tempWorkerMarkerList.size() != currentCoordinates.size()) {
            resetTempWorker(currentCoordinates);
        } else {
            Integer index = 0;
            for(UserCoordinates userCoordinates : currentCoordinates) {
                tempWorkerMarkerList.get(index).setPosition(new LatLng(userCoordinates.getLatitude(), userCoordinates.getLongitude()));
                ++index;
            }
        }

    }

    /**
     * Removes the old markers from the map before dropping them, otherwise they would stay visible
     * with no reference left.
     */
    private void resetTempWorker(ArrayList<UserCoordinates> currentCoordinates) {
        for(Marker marker : tempWorkerMarkerList) {
            marker.remove();
        }
        tempWorkerMarkerList.clear();

        // One drawable is loaded and reused for every worker; each icon is rendered from it with
        // the same yellow tint.
        Drawable marker = ContextCompat.getDrawable(application, R.drawable.ic_location_on_black_24dp);
        for(UserCoordinates userCoordinates : currentCoordinates) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(userCoordinates.getLatitude(), userCoordinates.getLongitude()))
                    .icon(getMarkerIconFromDrawable(marker, R.color.yellowMarker, null));
            Marker new_marker = googleMap.addMarker(markerOptions);
            tempWorkerMarkerList.add(new_marker);
        }
    }

    /**
     * Replaces all POI markers: old ones are removed from the map, new ones are built, and the
     * R-tree is rebuilt from scratch, empty when the list is null.
     */
    public void updatePois(@Nullable List<PointOfInterest> poiList) {
        // clear map from previous markers
        for (Entry<Marker, Point> poiMarkerEntry : poiMarkerIndex.entries().toBlocking().toIterable()) {
            poiMarkerEntry.value().remove();
        }

        List<Entry<Marker, Point>> poiEntries = new ArrayList<>();
        if (poiList != null) {
            CameraPosition cameraPosition = googleMap.getCameraPosition();

            for (PointOfInterest poi : poiList) {
                // The icon name comes from the type's icon name, lower-cased; an icon name of Tree
                // gives ic_tree_black_48dp.
                String drawableName = getDrawableName(poi.getType());
                int drawableResourceId = application.getResources().getIdentifier(drawableName, "drawable", application.getPackageName());
                float rotation = poi.getRotation().floatValue();
                // getIdentifier returns 0 when no drawable has that name, so the marker falls back
                // to the clear icon.
                if (drawableResourceId == 0) {
                    drawableResourceId = R.drawable.ic_clear_black_48dp;
                }
                Drawable marker = ContextCompat.getDrawable(application, drawableResourceId);

                @Nullable Integer color;

                try {
                    // A color string that cannot be parsed is logged and the icon is left
                    // untinted.
                    color = Color.parseColor(poi.getColor());
                } catch (IllegalArgumentException iae) {
                    VCMemoryLog.getInstance().w(Helper.getLogTag(Map.class, "updatePois"), String.format("could not parse color %s", poi.getColor()));
                    color = null;
                }
                MarkerOptions markerOptions = new MarkerOptions();
                // Rotation is the POI's own rotation minus the camera bearing; a POI at 90 degrees
                // seen with bearing 30 gets 60, so it keeps its direction relative to the ground.
                markerOptions.position(new LatLng(poi.getLatitude(), poi.getLongitude()))
                        .icon(getMarkerIconFromDrawable(marker, null, color))
                        .rotation(rotation - cameraPosition.bearing)
                        .anchor(0.5f, 0.5f);
                Marker newPoiMarker = googleMap.addMarker(markerOptions);
                // The POI is kept as the tag because setPoiMarkerRotation reads its rotation back
                // from there.
                newPoiMarker.setTag(poi);
                // Geographic points take longitude first, then latitude.
                poiEntries.add(Entries.entry(newPoiMarker, Geometries.pointGeographic(poi.getLongitude(), poi.getLatitude())));
            }
        }
        // convert list to R-Tree, helps to filter poi markers to direct the rotation of
        // POI markers according to the camera rotation
        poiMarkerIndex = RTree.create(poiEntries);
    }

    @Override
    public void onCameraMove() {
        // Camera moves fire often, so only POIs inside the visible bounds are rotated here, and
        // only when the bearing really changed.
        CameraPosition cameraPosition = googleMap.getCameraPosition();

        final VisibleRegion visibleRegion = googleMap.getProjection().getVisibleRegion();
        if (lastCameraBearing == null || !lastCameraBearing.equals(cameraPosition.bearing)) {
            // The rectangle is built from the south-west and north-east corners as minimum and
            // maximum longitude and latitude.
            for (Entry<Marker, Point> poiMarkerEntry : poiMarkerIndex.search(
                    Geometries.rectangleGeographic(
                            visibleRegion.latLngBounds.southwest.longitude,
                            visibleRegion.latLngBounds.southwest.latitude,
                            visibleRegion.latLngBounds.northeast.longitude,
                            visibleRegion.latLngBounds.northeast.latitude
                    )
            ).toBlocking().toIterable()) {
                setPoiMarkerRotation(cameraPosition, poiMarkerEntry.value());
            }
            // Tells onCameraIdle that markers outside the visible area may still carry the old
            // rotation.
            cameraRotationChanged = true;
        }
        lastCameraBearing = cameraPosition.bearing;
        // The repository, when present, is told about every move, whether or not the bearing
        // changed.
        if (mapRepository != null) {
            mapRepository.onCameraMove();
        }
    }

    @Override
    public void onCameraIdle() {
        // After a rotating move, every POI marker is set to the final bearing, covering those that
        // were off screen; the flag is then cleared.
        CameraPosition cameraPosition = googleMap.getCameraPosition();

        if (cameraRotationChanged) {
            for (Entry<Marker, Point> poiMarkerEntry : poiMarkerIndex.entries().toBlocking().toIterable()) {
                setPoiMarkerRotation(cameraPosition, poiMarkerEntry.value());
            }
        }
        lastCameraBearing = cameraPosition.bearing;
        cameraRotationChanged = false;
    }

    /**
     * Expects the tag set in updatePois; the marker rotation is the POI rotation minus the camera
     * bearing.
     */
    private void setPoiMarkerRotation(CameraPosition cameraPosition, Marker marker) {
        PointOfInterest poi = (PointOfInterest) marker.getTag();
        marker.setRotation(poi.getRotation().floatValue() - cameraPosition.bearing);
    }

    /**
     * Returns an empty name for a null type, and updatePois then uses its fallback icon.
     */
    private String getDrawableName(
            PointOfInterestType poiType
    ) {
        String drawableName = "";
        if (poiType != null) {
            drawableName = "ic_" + poiType.getIconName().toLowerCase() + "_black_48dp";
        }
        return drawableName;
    }

    /**
     * Get an icon descriptor from a drawable, optionally tinted
     *
     * @param drawable Drawable which will be converted to an icon
     * @return Icon descriptor
     */
    private BitmapDescriptor getMarkerIconFromDrawable(
            @NotNull Drawable drawable,
            @ColorRes Integer resourceColor,
            @ColorInt Integer color
    ) {
        // Draws the drawable at its intrinsic size into a new ARGB bitmap and wraps it as a marker
        // icon.
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // A color resource wins over a direct color; with neither, the drawable is drawn with
        // whatever tint it already has.
        if (resourceColor != null) {
            //colorize marker
            drawable.setTint(ContextCompat.getColor(application, resourceColor));
        } else if (color != null) {
            //colorize marker
            drawable.setTint(color);
        }
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /////////////////////////////////////////////////////////////////////////////
    // UserPath
    /////////////////////////////////////////////////////////////////////////////

    public void addUserPathPoints(List<LatLng> latLngList) {
        // An empty list is ignored; otherwise its first point is used as the start marker only if
        // the path does not exist yet.
        if (latLngList.isEmpty()) return;
        userPath = getUserPathWithStartLatLng(latLngList.get(0));

        // The extended list must be passed back with setPoints for the map to show the new
        // vertices.
        List<LatLng> points = userPath.getPoints();
        points.addAll(latLngList);
        userPath.setPoints(points);
    }

    /**
     * Creates the red polyline and its start marker once; later calls return the existing path and
     * ignore startLatLng.
     */
    public Polyline getUserPathWithStartLatLng(LatLng startLatLng) {
        if (userPath == null) {
            PolylineOptions polyLineOptions = new PolylineOptions()
                    .color(ContextCompat.getColor(application, R.color.markerRed));
            userPath = googleMap.addPolyline(polyLineOptions);

            // Add start marker
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(startLatLng).icon(
                    getMarkerIconFromDrawable(
                            ContextCompat.getDrawable(application, R.drawable.map_start_point),
                            null,
                            null
                    )
            );
            googleMap.addMarker(markerOptions);
        }
        return userPath;
    }

    public void addUserPathPoint(LatLng latLng) {
        if (latLng == null) return;
        // On the first call this point becomes both the start marker and the first vertex of the
        // path.
        userPath = getUserPathWithStartLatLng(latLng);
        List<LatLng> points = userPath.getPoints();
        points.add(latLng);
        userPath.setPoints(points);
    }

    /**
     * Fill and stroke get the same color, so the outline is not drawn in a separate shade.
     */
    private void updatePolygonColor(Polygon polygon, @ColorInt int color) {
        if (polygon == null) return;

        polygon.setFillColor(color);
        polygon.setStrokeColor(color);
    }

    /**
     * Only recolors polygons already on the map; status entries for site ids without a polygon are
     * skipped.
     */
    public void updateStatus(SparseArray<UserVineyardStatusEnum> vineyardProtocolStatusBySiteId) {
        int key;
        for (int i = 0; i < vineyardProtocolStatusBySiteId.size(); i++) {
            key = vineyardProtocolStatusBySiteId.keyAt(i);
            UserVineyardStatusEnum status = vineyardProtocolStatusBySiteId.valueAt(i);
            Polygon polygon = vineyardPolygonMap.get(key);
            if (polygon == null) continue;
            updatePolygonColor(polygon, getColorByStatus(status));
        }
    }

    /**
     * Each polygon is removed from the map before the index is cleared, so a later addParcels
     * creates fresh polygons for the same site ids.
     */
    public void removeParcels() {
        Polygon polygon;
        for (int i = 0; i < vineyardPolygonMap.size(); ++i) {
            int key = vineyardPolygonMap.keyAt(i);
            polygon = vineyardPolygonMap.get(key);
            polygon.remove();
        }
        vineyardPolygonMap.clear();
    }
}
