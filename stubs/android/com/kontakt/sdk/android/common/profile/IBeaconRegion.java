// Stand-in for the Kontakt.io beacon SDK (not served here): the region a beacon was seen in; the
// app reads nothing from it.
package com.kontakt.sdk.android.common.profile;

public interface IBeaconRegion {
}
