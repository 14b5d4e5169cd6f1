// Stand-in for the Kontakt.io beacon SDK (not served here): the scan period a proximity manager is
// configured with (RANGING: scan continuously).
package com.kontakt.sdk.android.ble.configuration;

public enum ScanPeriod {
    RANGING
}
