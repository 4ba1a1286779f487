/*
 * Registers itself with the LocationManager for GPS fixes when a client binds, and forwards each
 * fix to a single Callback until unbind. A client gets this object through LocalBinder.getService
 * and then calls setCallback. Fixes that arrive before that call are dropped, and onUnbind stops
 * the updates and forgets the callback.
 */
package com.jalnonia.fuelprice;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

/**
 * While bound, asks the LocationManager for GPS fixes and hands each one to the callback.
 * MainActivity binds it only once the location permission is granted.
 */
public class LocationService extends Service implements LocationListener {
    private final IBinder binder = new LocalBinder();
    private LocationManager locationManager;
    private Callback callback;

    public interface Callback {
        void onUIDataUpdate(Location uiData);
    }

    public class LocalBinder extends Binder {
        public LocationService getService() {
            // Hands out the service object itself, so the client calls it directly within the same
            // process.
            return LocationService.this;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @SuppressLint("MissingPermission")
    @Override
    public IBinder onBind(Intent intent) {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A minimum interval of 1000 ms and a minimum distance of 0 m give a fix about once a
        // second at most, even when the device is standing still.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        locationManager.removeUpdates(this);
        callback = null;
        // Returning false means no onRebind call is wanted.
        return false;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Fixes that come before setCallback, or after onUnbind has cleared the callback, are
        // ignored.
        if (callback != null) {
            callback.onUIDataUpdate(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
