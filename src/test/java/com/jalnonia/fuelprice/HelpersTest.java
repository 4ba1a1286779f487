/*
 * Checks the app's shared helpers under Robolectric, each test building its own object and reading
 * results back through shadows: BaseActivity's slide transitions, timeout dialog and stored
 * registration id, a pager fragment's slides applied to its host activity, ImplCommon's
 * formatting, JSON and UUID helpers, and LocationService's callback, which gets fixes only while
 * bound. Animations are checked as the enter and exit resource ids that the activity shadow
 * recorded for the last transition.
 */
package com.jalnonia.fuelprice;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;

import com.jalnonia.fuelprice.fragment.FragmentPetrol;
import com.jalnonia.fuelprice.others.ImplCommon;
import com.jalnonia.fuelprice.webservicecalling.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void baseScreensSlideShowTheTimeoutAndKeepTheRegistrationId() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ShadowActivity screen = shadowOf(activity);
        // The last flag picks the direction: true enters from the left, while false enters from
        // the right and slides the current screen out to the left.
        activity.startActivity(new Intent(), true, true);
        assertEquals(R.anim.animation_slide_from_left, screen.getPendingTransitionEnterAnimationResourceId());
        activity.startActivity(new Intent(), true, false);
        assertEquals(R.anim.animation_slide_from_right, screen.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.animation_slide_to_left, screen.getPendingTransitionExitAnimationResourceId());
        // finish(true) leaves to the right, the reverse of the forward slide checked just above.
        activity.finish(true);
        assertEquals(R.anim.animation_slide_to_right, screen.getPendingTransitionExitAnimationResourceId());

        activity.showConnectionTimeoutDialog("Connection timeout", "Please try again.");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please try again.", shadowOf(alert).getMessage().toString());

        // With nothing saved, the id reads as an empty string, not null.
        assertEquals("", activity.loadRegIdPrefs());
        activity.saveRegIdPrefs("reg-1");
        assertEquals("reg-1", activity.loadRegIdPrefs());
    }

    @Test
    public void fragmentsSlideTheirActivity() {
        MainActivity activity = AppHost.launch().get();
        // The petrol page is the first child fragment of the fragment held in container_body.
        FragmentPetrol petrol = (FragmentPetrol) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container_body).getChildFragmentManager().getFragments().get(0);
        petrol.startActivity(new Intent(), true);
        assertEquals(R.anim.animation_slide_from_right, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        petrol.finish(true, false);
        assertEquals(R.anim.animation_slide_from_right, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void commonHelpersFollowTheirRules() {
        ImplCommon common = new ImplCommon();
        assertEquals("05", common.abstract_datezeroadd(5));
        assertEquals("12", common.abstract_datezeroadd(12));
        // The string is split on runs of whitespace without trimming, so the leading space gives
        // an empty first element.
        assertEquals(Arrays.asList("", "a", "b"), common.abstract_splipt(" a \t b "));
        assertEquals("c", common.abstract_lastcharacter("abc"));
        // The argument counts seconds since the epoch, and the result keeps weekday, day, month
        // and year but no time of day.
        assertEquals("Wed, 15 Nov 2023", common.abstract_longdateconvert(1700049600L));
        Map<Object, Object> map = new HashMap<>();
        map.put(5, null);
        // Key and value both become strings, so the Integer key 5 and the null value come out as
        // "5" and "null".
        assertEquals("{\"5\":\"null\"}", common.abstract_jsonobject((Map) map).toString());
        // A null map gives an empty object rather than an exception.
        assertEquals(0, common.abstract_jsonobject(null).length());
        // A hyphenated UUID string is 36 characters long.
        assertEquals(36, common.abstract_uuid().length());
    }

    @Test
    public void locationServiceHandsOnFixesOnlyWhileBound() {
        LocationService service = Robolectric.setupService(LocationService.class);
        final Location[] got = new Location[1];
        service.onBind(new Intent());
        service.setCallback(new LocationService.Callback() {
            @Override
            public void onUIDataUpdate(Location uiData) {
                got[0] = uiData;
            }
        });
        AppHost.sendFix(12.97, 77.59);
        assertEquals(12.97, got[0].getLatitude(), 0);
        // Cleared so that the last check proves the second fix never arrived after onUnbind.
        got[0] = null;
        service.onUnbind(new Intent());
        AppHost.sendFix(19.07, 72.88);
        assertNull(got[0]);
    }
}
