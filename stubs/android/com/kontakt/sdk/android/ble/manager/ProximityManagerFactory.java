// Stand-in for the Kontakt.io beacon SDK (not served here): makes proximity managers.
package com.kontakt.sdk.android.ble.manager;

import android.content.Context;

import com.kontakt.sdk.android.common.KontaktSDK;

public final class ProximityManagerFactory {

    private ProximityManagerFactory() {
    }

    /**
     * The context goes unused here, while the SDK's factory builds its manager around the context
     * it is given.
     */
    public static ProximityManager create(Context context) {
        if (!KontaktSDK.isInitialized()) {
            throw new IllegalStateException("KontaktSDK.initialize has not been called");
        }
        return new ProximityManager();
    }
}
