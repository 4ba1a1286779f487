/*
 * Stand-in for the geocoding service behind android.location.Geocoder, a Robolectric shadow listed
 * in robolectric.properties: it answers with the state of the nearest city in stubs/prices.txt,
 * spelled as in State_name. Like the real service it needs the network, and it finds no address
 * more than 5 degrees from every city, out at sea.
 */
package stubs;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class ShadowGeocoder {

    /**
     * Ignores maxResults and returns at most one address, and an out-of-range latitude or
     * longitude raises no IllegalArgumentException, unlike Geocoder.
     */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() == null) {
            throw new IOException("Geocoder service not reachable");
        }
        PriceServer data = PriceServer.load();
        PriceServer.City nearest = data.cities.get(0);
        for (PriceServer.City city : data.cities) {
            if (city.distanceTo(latitude, longitude) < nearest.distanceTo(latitude, longitude)) {
                nearest = city;
            }
        }
        if (nearest.distanceTo(latitude, longitude) > 5) {
            return Collections.emptyList();
        }
        Address address = new Address(Locale.getDefault());
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setLocality(nearest.fields[1]);
        address.setAdminArea(data.states.get(nearest.fields[0]));
        address.setCountryName("India");
        return Collections.singletonList(address);
    }
}
