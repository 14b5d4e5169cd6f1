// Stand-in for the Kontakt.io beacon SDK (not served here): what a discovered iBeacon tells.
package com.kontakt.sdk.android.common.profile;

import java.util.UUID;

public interface IBeaconDevice {

    UUID getProximityUUID();

    int getMajor();

    int getMinor();
}
