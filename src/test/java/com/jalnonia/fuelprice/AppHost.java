/*
 * Supplies the host-side pieces the tests need under Robolectric: an HTTP server for the app's
 * price calls, a LocationService that can be bound, simulated GPS fixes, and control of the main
 * looper. Tests call startPriceServer, then allowLocation, then launch, and only then sendFix. The
 * bind must be registered before MainActivity starts, and a fix reaches the app only after
 * LocationService has asked for updates. idle and drawFrames advance the looper by fixed spans,
 * and waitUntil advances it until a condition holds. rows turns every adapter position of a price
 * list into text that tests can compare.
 */
package com.jalnonia.fuelprice;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalnonia.fuelprice.application.FuelPriceApplication;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.PriceServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric: the stand-in price server, the location permission, the bind
 * of LocationService and location fixes, and waiting for the app's replies.
 */
public class AppHost {
    /**
     * Static, so later calls find the running server and skip starting another.
     */
    public static HttpServer priceServer;

    /** Starts the stand-in price server on the port of the app's server setting, once. */
    public static void startPriceServer() throws Exception {
        if (priceServer == null) {
            // The port comes from the app's own server URL, so the app's calls arrive here without
            // any change to its settings.
            priceServer = PriceServer.start(URI.create(FuelPriceApplication.getServerURL()).getPort());
        }
    }

    /** Grants the location permission and serves the bind of LocationService, as a phone does. */
    public static void allowLocation() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted first, so MainActivity's permission check passes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationService service = Robolectric.setupService(LocationService.class);
        // Calling onBind here starts the service's GPS request and gives Robolectric the binder to
        // return for any bindService aimed at this component.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationService.class),
                service.onBind(new Intent(app, LocationService.class)));
    }

    /** Opens MainActivity as the launcher does. */
    public static ActivityController<MainActivity> launch() {
        // Cleared so the new activity does not inherit a bound state left by an earlier launch.
        MainActivity.isBound = false;
        // setup takes the activity through create, start, resume and visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Running the looper lets work posted during startup, including the service connection,
        // take place before the test continues.
        idle();
        return controller;
    }

    public static void sendFix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Time and elapsed realtime are set so the fix carries current timestamps rather than
        // zeros.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation hands the fix to the listeners registered with the LocationManager,
        // which here means LocationService.
        shadowOf(manager).simulateLocation(location);
        idle();
    }

    public static void idle() {
        // Advances main-looper time by 500 ms and runs every task due in that span, including
        // delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Lets a second of frames pass and draws each, as the screen does, so animations settle. */
    public static void drawFrames(Activity activity) {
        // The canvas only serves as a drawing target; its pixels are never read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // Sixty steps of 16 ms make 960 ms, about one second at 60 frames per second. Drawing
        // after each step moves the animations that advance during draw, such as the drawer slide
        // and the spinner.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static boolean waitUntil(Callable<Boolean> condition) throws Exception {
        // Five hundred rounds of a 20 ms sleep give background threads ten seconds of real time.
        // Each round first runs the main looper, so the results those threads post are handled.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        // Returning false lets the caller's assertTrue fail instead of hanging.
        return false;
    }

    /** Every row of a price list as the screen shows it: city, price and change. */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder of view type 0 is bound for each position, so rows off screen are
            // included and the list's layout plays no part.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            // Each row reads "city | price | change" from its three text views.
            rows.add(text(holder.itemView, R.id.txtFuelData) + " | " + text(holder.itemView, R.id.txtFuelPrice)
                    + " | " + text(holder.itemView, R.id.txtFuelPriceChange));
        }
        return rows;
    }

    private static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
