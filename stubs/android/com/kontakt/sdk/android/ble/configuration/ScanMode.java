// Stand-in for the Kontakt.io beacon SDK (not served here): the Bluetooth scan mode a proximity
// manager is configured with.
package com.kontakt.sdk.android.ble.configuration;

public enum ScanMode {
    BALANCED
}
