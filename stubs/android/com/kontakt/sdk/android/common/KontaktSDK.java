// Stand-in for the Kontakt.io beacon SDK (not served here): initialising it only records that it
// was done, since this stand-in talks to no cloud and no radio.
package com.kontakt.sdk.android.common;

import android.content.Context;

public final class KontaktSDK {

    private static Context applicationContext;

    private KontaktSDK() {
    }

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** True once initialize has run; ProximityManagerFactory refuses to work before that. */
    public static boolean isInitialized() {
        return applicationContext != null;
    }
}
