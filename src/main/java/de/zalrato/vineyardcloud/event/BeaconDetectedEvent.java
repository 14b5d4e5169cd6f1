/*
 * Carries the string identifier of a detected beacon, fixed at construction.
 */
package de.zalrato.vineyardcloud.event;

public class BeaconDetectedEvent {

    private String beaconId;

    public BeaconDetectedEvent(String beaconId) {
        this.beaconId = beaconId;
    }

    public String getBeaconId() {
        return beaconId;
    }
}
