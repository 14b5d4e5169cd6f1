// Stand-in for the Kontakt.io beacon SDK (not served here), with no radio: the manager keeps its
// configuration and iBeacon listener, scans when told, and while it scans reports to the listener
// the beacons handed to it through reportIBeacon (what the radio would have seen).
package com.kontakt.sdk.android.ble.manager;

import com.kontakt.sdk.android.ble.configuration.ScanMode;
import com.kontakt.sdk.android.ble.configuration.ScanPeriod;
import com.kontakt.sdk.android.ble.manager.listeners.simple.SimpleIBeaconListener;
import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;

public class ProximityManager {

    private final Configuration configuration = new Configuration();
    private SimpleIBeaconListener iBeaconListener;
    private boolean scanning;

    ProximityManager() {
    }

    public Configuration configuration() {
        return configuration;
    }

    public void setIBeaconListener(SimpleIBeaconListener listener) {
        iBeaconListener = listener;
    }

    public void startScanning() {
        scanning = true;
    }

    public boolean isScanning() {
        return scanning;
    }

    /** Stops scanning and lets go of the listener. */
    public void disconnect() {
        scanning = false;
        iBeaconListener = null;
    }

    /** Hands in a beacon as if the radio had seen it: reported to the listener while scanning. */
    public void reportIBeacon(IBeaconDevice ibeacon, IBeaconRegion region) {
        if (scanning && iBeaconListener != null) {
            iBeaconListener.onIBeaconDiscovered(ibeacon, region);
        }
    }

    public static class Configuration {

        private ScanPeriod scanPeriod;
        private ScanMode scanMode;

        public Configuration scanPeriod(ScanPeriod scanPeriod) {
            this.scanPeriod = scanPeriod;
            return this;
        }

        public Configuration scanMode(ScanMode scanMode) {
            this.scanMode = scanMode;
            return this;
        }

        public ScanPeriod getScanPeriod() {
            return scanPeriod;
        }

        public ScanMode getScanMode() {
            return scanMode;
        }
    }
}
