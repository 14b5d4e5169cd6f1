/*
 * Carries one immutable position fix, with latitude, longitude and altitude, to event subscribers.
 */
package de.zalrato.vineyardcloud.event;

import com.google.android.gms.maps.model.LatLng;

/**
 * A new position from the location provider.
 */
public class LocationReceivedEvent {

    private double latitude;
    private double longitude;
    private double altitude;

    public LocationReceivedEvent(double latitude, double longitude, double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    /**
     * Altitude is dropped here, since LatLng holds only latitude and longitude; each call builds a
     * new LatLng.
     */
    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }
}
