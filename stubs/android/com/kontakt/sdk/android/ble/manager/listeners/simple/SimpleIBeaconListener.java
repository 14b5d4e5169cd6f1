// Stand-in for the Kontakt.io beacon SDK (not served here): the listener a proximity manager
// reports discovered iBeacons to; subclasses override what they need.
package com.kontakt.sdk.android.ble.manager.listeners.simple;

import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;

public class SimpleIBeaconListener {

    public void onIBeaconDiscovered(IBeaconDevice ibeacon, IBeaconRegion region) {
    }
}
