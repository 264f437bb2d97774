// Stand-in for com.google.android.gms.common.GoogleApiAvailability (Google Play services base):
// the stand-in services are always there, so the answer is SUCCESS, unless the device lists the
// Play services package as disabled (SERVICE_DISABLED, 3).
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        try {
            if (!context.getPackageManager().getApplicationInfo("com.google.android.gms", 0).enabled) return 3;
        } catch (PackageManager.NameNotFoundException e) {
            // Not listed: the stand-in services are there.
        }
        return ConnectionResult.SUCCESS;
    }

    /** Missing (1), update required (2), disabled (3) and invalid (9) are the ones a user can fix. */
    public final boolean isUserResolvableError(int errorCode) {
        return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
    }
}
