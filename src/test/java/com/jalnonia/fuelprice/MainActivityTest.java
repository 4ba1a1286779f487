/*
 * Drives MainActivity end to end under Robolectric. Each test sets up permission, network, GPS,
 * Play services or a stored state code, launches the activity through AppHost and feeds it
 * location fixes. It then checks the loader, the stored state code, the petrol and diesel lists,
 * and the dialog or toast raised on each failure. Prices come from the server that AppHost starts
 * before every test, and the geocoder and Play services shadows decide whether a fix yields a
 * state. The lists fill asynchronously, so checks on them poll through AppHost.waitUntil, while
 * the stored code and the loader are read straight after a fix.
 */
package com.jalnonia.fuelprice;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.jalnonia.fuelprice.fragment.FragmentDiesel;
import com.jalnonia.fuelprice.fragment.FragmentPetrol;
import com.jalnonia.fuelprice.loader.Loader;
import com.jalnonia.fuelprice.others.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import stubs.ShadowGoogleApiAvailability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by each test that launches; it stays null when a test fails before launching, hence the
     * null check in tearDown.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        AppHost.startPriceServer();
    }

    @After
    public void tearDown() {
        // The shadow keeps its result in a static field, so a test that sets SERVICE_MISSING would
        // otherwise leave that code for the next test.
        ShadowGoogleApiAvailability.setResult(ConnectionResult.SUCCESS);
        if (controller != null) {
            // Runs the rest of the lifecycle so that this test's activity has ended before the
            // next test starts.
            controller.pause().stop().destroy();
        }
    }

    private String alertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void startWithStoredStateShowsItsPetrolPrices() throws Exception {
        // A stored code lets the activity fetch prices with no location permission granted and no
        // fix sent.
        SessionManager.setStateCode("KA");
        controller = AppHost.launch();
        MainActivity activity = controller.get();

        assertEquals("Fuel Price", MainActivity.mToolbar.getTitle());
        assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof Loader);
        // The fetch is asynchronous, so the label is polled; the code "KA" comes back from the
        // server as the name "Karnataka".
        assertTrue(AppHost.waitUntil(() -> "Karnataka".equals(FragmentPetrol.txtstatename.getText().toString())));
        assertEquals("15-12-2026", FragmentPetrol.txtdate.getText().toString());
        assertEquals(2, AppHost.rows(FragmentPetrol.rec_home).size());
        assertTrue(AppHost.rows(FragmentPetrol.rec_home).get(0).startsWith("Bengaluru | ₹ "));
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void locationFixFindsTheStateAndFillsBothLists() throws Exception {
        AppHost.allowLocation();
        controller = AppHost.launch();
        Loader loader = (Loader) ShadowDialog.getShownDialogs().get(0);
        // With location allowed and Play services present, launch binds the location service, and
        // the loader stays up until a fix is handled.
        assertTrue(MainActivity.isBound);

        // The geocoder shadow maps this point to Maharashtra, which is stored as the code MH.
        AppHost.sendFix(19.07, 72.88);
        assertEquals("MH", SessionManager.getStateCode());
        // The loader closes once the state is found, before the prices arrive.
        assertFalse(loader.isShowing());
        assertTrue(AppHost.waitUntil(() -> FragmentDiesel.mAdapterDiesel.getItemCount() == 3
                && FragmentPetrol.mAdapterPetrol.getItemCount() == 3));
        assertEquals("Maharashtra", FragmentDiesel.txtstatename.getText().toString());
        // Each row joins city, rupee price and change; the change keeps its sign, and zero shows
        // as 0.00.
        assertEquals(Arrays.asList("Mumbai | ₹ 88.11 | -0.15", "Pune | ₹ 91.82 | 0.00", "Nagpur | ₹ 86.05 | +0.21"),
                AppHost.rows(FragmentDiesel.rec_home));
        assertEquals("Mumbai | ₹ 96.41 | 0.00", AppHost.rows(FragmentPetrol.rec_home).get(0));

        TabLayout tabs = controller.get().findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        AppHost.idle();
        ViewPager pager = controller.get().findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        List<Fragment> pages = controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.container_body).getChildFragmentManager().getFragments();
        // Only the selected page has its user-visible hint set.
        assertTrue(pages.get(1) instanceof FragmentDiesel && pages.get(1).getUserVisibleHint());
        assertFalse(pages.get(0).getUserVisibleHint());
    }

    @Test
    public void onlyTheFirstFixCountsAndAnotherStateGivesItsOwn() throws Exception {
        AppHost.allowLocation();
        controller = AppHost.launch();
        // Only the first fix is used: the second fix changes neither the stored code nor the
        // lists, which both end on West Bengal.
        AppHost.sendFix(22.57, 88.36);
        AppHost.sendFix(19.07, 72.88);
        assertEquals("WB", SessionManager.getStateCode());
        assertTrue(AppHost.waitUntil(() -> "West Bengal".equals(FragmentPetrol.txtstatename.getText().toString())
                && "West Bengal".equals(FragmentDiesel.txtstatename.getText().toString())));
        // The latitude is stored as the raw long bits of the double, so it is decoded with
        // longBitsToDouble; it holds the first fix's 22.57.
        assertEquals(22.57, Double.longBitsToDouble(SessionManager.getLatitude()), 0);
    }

    @Test
    public void fixWithNoAddressClosesTheLoaderAndStoresNoState() {
        AppHost.allowLocation();
        controller = AppHost.launch();
        Loader loader = (Loader) ShadowDialog.getShownDialogs().get(0);
        // Out in the Arabian Sea the geocoder finds no address.
        AppHost.sendFix(15.0, 65.0);
        assertFalse(loader.isShowing());
        // With no address found, the stored code stays empty.
        assertEquals("", SessionManager.getStateCode());
    }

    @Test
    public void unreachableGeocoderClosesTheLoaderAndTheNextFixTriesAgain() throws Exception {
        AppHost.allowLocation();
        controller = AppHost.launch();
        Loader loader = (Loader) ShadowDialog.getShownDialogs().get(0);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the geocoder shadow throws IOException; the previous network info
        // is kept so it can be restored below.
        shadowOf(cm).setActiveNetworkInfo(null);
        AppHost.sendFix(19.07, 72.88);
        assertFalse(loader.isShowing());
        assertEquals("", SessionManager.getStateCode());

        shadowOf(cm).setActiveNetworkInfo(network);
        AppHost.idle(); // the service asks for a fix a second at most
        AppHost.sendFix(19.07, 72.88);
        // A failed lookup does not count as the first fix, so this later fix still sets the state.
        assertEquals("MH", SessionManager.getStateCode());
        assertTrue(AppHost.waitUntil(() -> "Maharashtra".equals(FragmentPetrol.txtstatename.getText().toString())));
    }

    @Test
    public void refusedPermissionShowsTheToast() {
        controller = AppHost.launch();
        MainActivity activity = controller.get();
        // Launched without allowLocation, the activity asks for fine location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(string(R.string.no_gps_permission_toast), ShadowToast.getTextOfLatestToast());
        // The denial alone raises the toast and leaves the location service unbound.
        assertFalse(MainActivity.isBound);
    }

    @Test
    public void missingPlayServicesShowsTheirDialog() {
        ShadowGoogleApiAvailability.setResult(ConnectionResult.SERVICE_MISSING);
        AppHost.allowLocation();
        controller = AppHost.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title is that of the Play services error dialog, and the service stays unbound while
        // Play services are missing.
        assertEquals("Get Google Play services", shadowOf((AlertDialog) dialog).getTitle().toString());
        assertFalse(MainActivity.isBound);
    }

    @Test
    public void gpsOffAsksForTheSettingThenAlertsOrBinds() {
        AppHost.allowLocation();
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        controller = AppHost.launch();
        // With GPS off, the activity asks for the setting instead of binding the service.
        assertFalse(MainActivity.isBound);

        // The settings prompt's answer: refused shows the alert, accepted binds the service.
        shadowOf(controller.get()).callOnActivityResult(1, Activity.RESULT_CANCELED, null);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.gps_disabled_message_4_4up),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // Declined, the prompt is not raised again when the screen comes back.
        Object client = ReflectionHelpers.getField(controller.get(), "googleApiClient");
        controller.pause().resume();
        // The same client object after resume shows that it was not rebuilt.
        assertSame(client, ReflectionHelpers.getField(controller.get(), "googleApiClient"));
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With GPS now on, an OK result binds the service.
        shadowOf(controller.get()).callOnActivityResult(1, Activity.RESULT_OK, null);
        assertTrue(MainActivity.isBound);
    }

    @Test
    public void noNetworkShowsTheAlertAndTheToast() {
        SessionManager.setStateCode("KA");
        AppHost.allowLocation();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a network, launch shows the no-internet alert and the toast even with a stored
        // code and location allowed, and it leaves the service unbound.
        shadowOf(cm).setActiveNetworkInfo(null);
        controller = AppHost.launch();
        assertEquals(string(R.string.msg_no_internet), alertMessage());
        assertEquals(string(R.string.no_network_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(MainActivity.isBound);
    }

    @Test
    public void serverErrorShowsTheTimeoutAlert() throws Exception {
        // The server answers 404 for a state code missing from its data, and the app reports that
        // with the please_try_again alert.
        SessionManager.setStateCode("XX");
        controller = AppHost.launch();
        // The error arrives asynchronously, so the test waits for any AlertDialog to appear.
        assertTrue(AppHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals(string(R.string.please_try_again), alertMessage());
    }
}
