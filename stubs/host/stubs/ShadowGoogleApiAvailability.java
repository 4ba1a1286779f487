/*
 * Stand-in for the Google Play services app, a Robolectric shadow listed in robolectric.properties:
 * it reports the app present. Only a test's own call to setResult makes it report another code.
 */
package stubs;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {
    private static int result = ConnectionResult.SUCCESS;

    public static void setResult(int connectionResult) {
        result = connectionResult;
    }

    /**
     * Ignores the context, whereas the library checks the device's installed Play services.
     */
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return result;
    }
}
