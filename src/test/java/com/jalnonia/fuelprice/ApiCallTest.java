/*
 * Checks both startApiCall entry points, the one on BaseActivity and the one on BaseFragment,
 * against a local HTTP server. Caller records each success and each timeout by request code, so
 * the assertions can wait for replies that arrive from another thread. One test echoes request
 * bodies to show that text comes back unchanged and reaches apiResponseProcessing whatever its
 * JSON shape. The other test removes the fragment while its call is still pending and expects the
 * timeout callback and an alert anyway.
 */
package com.jalnonia.fuelprice;

import com.jalnonia.fuelprice.Interface.IBaseApiResponse;
import com.jalnonia.fuelprice.webservicecalling.BaseActivity;
import com.jalnonia.fuelprice.webservicecalling.BaseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApiCallTest {
    /** A screen that calls the price server and keeps each reply by its request code. */
    public static class Caller extends BaseActivity implements IBaseApiResponse {
        /**
         * Keyed by the uniqueId passed to startApiCall, so three calls give three entries.
         */
        final Map<Integer, String> replies = new HashMap<>();

        @Override
        public void apiResponseProcessing(String message, int uniqueId) {
            replies.put(uniqueId, message);
        }

        @Override
        public void apiResponseError(String message, int uniqueId) {
        }

        @Override
        public void requestTimeout(int uniqueId) {
            // A timeout is stored as the text "timeout", so one map covers both outcomes.
            replies.put(uniqueId, "timeout");
        }
    }

    private Caller caller;
    private BaseFragment fragment;

    @Before
    public void setUp() throws Exception {
        // The server is kept between tests; startPriceServer starts it only on the first call.
        AppHost.startPriceServer();
        caller = Robolectric.buildActivity(Caller.class).setup().get();
        fragment = new BaseFragment();
        // commitNow attaches the fragment at once, so it already has its activity before any call
        // starts.
        caller.getSupportFragmentManager().beginTransaction().add(fragment, "calls").commitNow();
    }

    @Test
    public void bodiesTravelAsUtf8AndAnyReplyReachesTheCallback() throws Exception {
        // Answers each POST with its own body.
        AppHost.priceServer.createContext("/echo", exchange -> {
            // The echo returns the raw bytes unchanged, so any difference in the reply comes from
            // how the app sends or reads it.
            byte[] body = exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // The non-ASCII characters make the equality fail if the encoding differs between sending
        // and reading.
        String json = "{\"state\":\"दिल्ली\",\"price\":\"₹ 94.72\"}";
        caller.startApiCall("post", "echo", "", json, caller, 1);
        fragment.startApiCall("post", "echo", "", json, caller, 2);
        // A JSON array rather than an object checks that the reply reaches the callback untouched,
        // whatever its shape.
        fragment.startApiCall("post", "echo", "", "[\"not an object\"]", caller, 3);
        // Replies come from background work; waitUntil keeps running the main looper until all
        // three have arrived.
        assertTrue(AppHost.waitUntil(() -> caller.replies.size() == 3));
        // The expected text ends with one "\n", one line ending for each line of the reply.
        assertEquals(json + "\n", caller.replies.get(1));
        assertEquals(json + "\n", caller.replies.get(2));
        assertEquals("[\"not an object\"]\n", caller.replies.get(3));
    }

    @Test
    public void detachedFragmentsFailedCallStillAlertsAndCallsBack() throws Exception {
        // The call starts while the fragment is attached; the removal right after it means the
        // outcome arrives while the fragment is detached.
        fragment.startApiCall("post", "", "", "{\"fuel\":\"p\",\"state\":\"XX\"}", caller, 4);
        caller.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertTrue(AppHost.waitUntil(() -> caller.replies.containsKey(4)));
        // The expected outcome is requestTimeout, which Caller records as "timeout".
        assertEquals("timeout", caller.replies.get(4));
        // The alert's message must be the retry string, taken from the latest dialog Robolectric
        // recorded.
        assertEquals(caller.getString(R.string.please_try_again),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
