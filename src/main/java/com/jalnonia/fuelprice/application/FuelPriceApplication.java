/*
 * Keeps the Application object in a static field so static code can read resources, and builds a
 * SessionManager as soon as the process starts.
 */
package com.jalnonia.fuelprice.application;

import android.app.Application;

import com.jalnonia.fuelprice.R;
import com.jalnonia.fuelprice.others.SessionManager;

/**
 * Creates the SessionManager before any screen uses it, and names the price server.
 */
public class FuelPriceApplication extends Application {
    private static FuelPriceApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Running in onCreate puts this ahead of every activity and service.
        new SessionManager(this);
    }

    public static String getServerURL() {
        // Works only after onCreate has set instance. The address comes from the string resources.
        return instance.getString(R.string.server_url);
    }
}
