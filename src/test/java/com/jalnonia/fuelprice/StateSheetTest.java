/*
 * Checks the state-picking sheet opened from MainActivity's floating button. Setup launches the
 * activity with the price server running, clicks the button and draws frames so the sheet shows,
 * then keeps the sheet and its state list; the button must hide while the sheet is up. One test
 * taps a state and expects its code stored, the sheet closed, the button back and both price lists
 * refilled for it. The other cancels the sheet and expects nothing stored and no further dialog.
 */
package com.jalnonia.fuelprice;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.jalnonia.fuelprice.fragment.FragmentDiesel;
import com.jalnonia.fuelprice.fragment.FragmentPetrol;
import com.jalnonia.fuelprice.others.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StateSheetTest {
    private ActivityController<MainActivity> controller;
    private Dialog sheet;
    private ListView states;

    @Before
    public void openSheet() throws Exception {
        AppHost.startPriceServer();
        controller = AppHost.launch();
        MainActivity.fab.performClick();
        // The sheet appears only after frames are drawn, so the latest dialog is read after this
        // call.
        AppHost.drawFrames(controller.get());
        sheet = ShadowDialog.getLatestDialog();
        states = sheet.findViewById(R.id.list_state);
        assertEquals(View.GONE, MainActivity.fab.getVisibility());
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void tappedStateIsStoredAndBothListsShowIt() throws Exception {
        assertEquals(36, states.getAdapter().getCount());
        assertEquals("Tamil Nadu", states.getAdapter().getItem(30));
        // The position argument picks the state, not the view passed in, so child 0 serves for a
        // click at position 30.
        states.performItemClick(states.getChildAt(0), 30, 0);
        AppHost.drawFrames(controller.get());
        assertEquals("TN", SessionManager.getStateCode());
        assertFalse(sheet.isShowing());
        assertEquals(View.VISIBLE, MainActivity.fab.getVisibility());
        assertTrue(AppHost.waitUntil(() -> "Tamil Nadu".equals(FragmentPetrol.txtstatename.getText().toString())
                && "Tamil Nadu".equals(FragmentDiesel.txtstatename.getText().toString())));
        assertTrue(AppHost.rows(FragmentDiesel.rec_home).get(1).startsWith("Coimbatore | ₹ "));
    }

    @Test
    public void swipedDownSheetFetchesNothing() {
        sheet.cancel();
        AppHost.drawFrames(controller.get());
        assertFalse(sheet.isShowing());
        // No further dialog, such as the loader, was shown after cancelling.
        assertSame(sheet, ShadowDialog.getLatestDialog());
        assertEquals("", SessionManager.getStateCode());
    }
}
