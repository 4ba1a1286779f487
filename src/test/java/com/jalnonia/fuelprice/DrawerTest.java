/*
 * Drives MainActivity through its drawer and its price rows and checks which activity or fragment
 * each action produces. Every test launches at the same fix, so each map search must carry the
 * coordinates 19.07,72.88. Started activities are read from Robolectric's queue, and share and
 * email actions arrive wrapped in a chooser that chosen unwraps. The contact-form test follows
 * FragmentContactUs's checks in their order, filling in one more field at each step.
 */
package com.jalnonia.fuelprice;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnonia.fuelprice.fragment.FragmentContactUs;
import com.jalnonia.fuelprice.fragment.FragmentDrawer;
import com.jalnonia.fuelprice.fragment.FragmentMain;
import com.jalnonia.fuelprice.fragment.FragmentPetrol;
import com.jalnonia.fuelprice.others.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void tearDown() {
        // Ends the activity's lifecycle after each test, so nothing it started carries into the
        // next test.
        controller.pause().stop().destroy();
    }

    private void launchAtMumbai() throws Exception {
        // The order matters: server, then permission and bind, then launch, and last the fix,
        // which needs the service's GPS request already in place.
        AppHost.startPriceServer();
        AppHost.allowLocation();
        controller = AppHost.launch();
        activity = controller.get();
        AppHost.sendFix(19.07, 72.88);
    }

    /** Taps drawer row position and returns the activity it started, if any. */
    private Intent tapRow(int position) {
        RecyclerView list = activity.findViewById(R.id.fragment_navigation_drawer);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHost.idle();
        // Every tap must save its position under "position" in the "person" preferences; a value
        // of -1 would mean nothing was saved.
        assertEquals(position, activity.getSharedPreferences("person", 0).getInt("position", -1));
        // Takes the oldest unread started activity, so each read uses up one entry.
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser carries the real intent in EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void drawerOpensWithItsRowsAndEachRowStartsItsAction() throws Exception {
        launchAtMumbai();
        activity.findViewById(R.id.ivDrawer).performClick();
        // The drawer opens with an animation, so frames must be drawn before isDrawerOpen reports
        // true.
        AppHost.drawFrames(activity);
        assertTrue(FragmentDrawer.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        RecyclerView list = activity.findViewById(R.id.fragment_navigation_drawer);
        // There are six rows, positions 0 to 5, and the last one is Contact Us.
        assertEquals(6, list.getChildCount());
        assertEquals("Contact Us", ((TextView) list.getChildAt(5).findViewById(R.id.tvTitle)).getText().toString());

        // Rows 1 and 2 search the maps at the fix; the blank ad's close repeats the search.
        String[] searches = {"", "geo:19.07,72.88?q=Petrol Pump", "geo:19.07,72.88?q=Garage"};
        // searches[0] is blank, so the row number can index the array directly.
        for (int row = 1; row <= 2; row++) {
            Intent maps = tapRow(row);
            assertEquals(searches[row], maps.getData().toString());
            // The search is sent to the maps app's package, not to any app that handles geo URIs.
            assertEquals("com.google.android.apps.maps", maps.getPackage());
            // The second started activity must carry the same URI as the first.
            assertEquals(searches[row], shadowOf(activity).getNextStartedActivity().getData().toString());
        }
        AppHost.drawFrames(activity);
        // Each tapped row closed the drawer, so it is shut once the frames have run.
        assertFalse(FragmentDrawer.mDrawerLayout.isDrawerOpen(GravityCompat.START));

        Intent share = chosen(tapRow(3));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must link to this app's store listing through its package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.jalnonia.fuelprice"));
        // A second share chooser follows the first.
        assertEquals(Intent.ACTION_SEND, chosen(shadowOf(activity).getNextStartedActivity()).getAction());

        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID", tapRow(4).getDataString());
        // Row 4 starts a single activity and nothing after it.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Row 5 starts no activity and swaps the body fragment instead; tapping row 0 swaps it
        // back.
        assertNull(tapRow(5));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof FragmentContactUs);
        tapRow(0);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof FragmentMain);
    }

    @Test
    public void priceRowIconsSearchTheMapsAtTheStoredFix() throws Exception {
        launchAtMumbai();
        // Waits for the petrol list to fill with the three rows expected for this fix.
        assertTrue(AppHost.waitUntil(() -> FragmentPetrol.rec_home.getChildCount() == 3));
        // Only the first row's icons are tried; both build their search from the stored fix.
        View row = FragmentPetrol.rec_home.getChildAt(0);
        row.findViewById(R.id.imgservice).performClick();
        assertEquals("geo:19.07,72.88?q=Garage", shadowOf(activity).getNextStartedActivity().getDataString());
        row.findViewById(R.id.imgPetrolpump).performClick();
        assertEquals("geo:19.07,72.88?q=Petrol Pump", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void contactFormRefusesEachBadFieldThenHandsOnAGoodOne() throws Exception {
        launchAtMumbai();
        RecyclerView list = activity.findViewById(R.id.fragment_navigation_drawer);
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        AppHost.idle();
        // Each step gives a field id as text, the value to put in it, and the toast expected after
        // tapping submit; each step fills in the field that the previous toast named.
        String[][] steps = {
                {R.id.edtFirstName + "", "", Constants.FirstName},
                {R.id.edtFirstName + "", "Asha", Constants.LastName},
                {R.id.edtLastName + "", "Rao", Constants.Email},
                {R.id.edtEmail + "", "asha@", Constants.ValidEmail},
                {R.id.edtEmail + "", "asha@example.com", Constants.SampleMessage},
        };
        for (String[] step : steps) {
            ((EditText) activity.findViewById(Integer.parseInt(step[0]))).setText(step[1]);
            activity.findViewById(R.id.btnSubmit).performClick();
            // Each failed check shows one toast, and this reads the toast that the current tap
            // produced.
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        // No failed submit may start an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.edtMessage)).setText("Prices look old.");
        activity.findViewById(R.id.btnSubmit).performClick();
        Intent email = chosen(shadowOf(activity).getNextStartedActivity());
        // The URI is a bare "mailto:", so no recipient is set.
        assertEquals("mailto:", email.getDataString());
        assertEquals("Fuel Price: Asha Rao", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the start of the body is checked; the name and email come after the message.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith("Prices look old."));
    }
}
