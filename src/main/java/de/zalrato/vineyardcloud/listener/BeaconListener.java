/*
 * Turns each discovered iBeacon into a BeaconDetectedEvent on the default EventBus, identified by
 * its proximity UUID, major and minor joined with underscores.
 */
package de.zalrato.vineyardcloud.listener;

import com.kontakt.sdk.android.ble.manager.listeners.simple.SimpleIBeaconListener;
import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;

import de.zalrato.vineyardcloud.event.BeaconDetectedEvent;

import org.greenrobot.eventbus.EventBus;

public class BeaconListener extends SimpleIBeaconListener {
    @Override
    public void onIBeaconDiscovered(IBeaconDevice ibeacon, IBeaconRegion region) {
        String uuid = ibeacon.getProximityUUID().toString();
        String major = String.valueOf(ibeacon.getMajor());
        String minor = String.valueOf(ibeacon.getMinor());
        // Major 7 and minor 42 give "<uuid>_7_42".
        String beaconId = uuid + "_" + major + "_" + minor;

        // Posted sticky, so a subscriber that registers later still receives the most recent
        // detection.
        EventBus.getDefault().postSticky(new BeaconDetectedEvent(beaconId));
    }
}
