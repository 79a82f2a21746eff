/*
 * Checks that the five CityService requests report failures through ResultCallback.onFailure with
 * the app's own messages. Each run fires all five requests with one shared callback and waits
 * until five answers are collected. It then compares the list against the expected messages. The
 * first run has the server down and expects the no-network message. The second points the client
 * at a local HTTP server that answers every path with the same ill-typed JSON and expects the
 * unknown-error message. A success would be recorded as the word "result" and fail the comparison.
 */
package com.elmelin.prayerassistant.api;

import android.content.Context;

import com.elmelin.prayerassistant.Entity.CityTimeZone;
import com.elmelin.prayerassistant.Entity.ManualCity;
import com.elmelin.prayerassistant.Entity.NearBy;
import com.elmelin.prayerassistant.Entity.PlaceDetail;
import com.elmelin.prayerassistant.Entity.ServiceResult;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CityServiceTest {

    /** A server whose every answer is JSON that fits none of the app's entities. */
    private HttpServer unreadable;

    /** Collects what each call hands its callback: the message of a failure. */
    private final List<String> failures = new ArrayList<String>();

    private final ResultCallback<Object> callback = new ResultCallback<Object>() {
        @Override
        public void onResult(Object responseData) {
            failures.add("result");
        }

        @Override
        public void onFailure(String msg) {
            failures.add(msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        TestSupport.newProcess();
        unreadable = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context matches every request path, so all five endpoints receive the same
        // body.
        unreadable.createContext("/", ex -> {
            byte[] body = "{\"timezoneId\":{},\"predictions\":1,\"result\":1,\"results\":1,\"retcode\":{}}"
                    .getBytes(StandardCharsets.UTF_8);
            // A 200 status with the exact body length makes the failure come from reading the
            // body, not from the HTTP exchange.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        unreadable.start();
    }

    @After
    public void tearDown() {
        // A zero delay stops the server at once, without waiting for open exchanges to finish.
        unreadable.stop(0);
        TestSupport.server();
    }

    /**
     * Raw casts let one ResultCallback<Object> serve every request, whatever entity class each one
     * is declared with; the suppressions silence the warnings these casts raise.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<String> callAll() {
        Context context = RuntimeEnvironment.getApplication();
        // Clears the shared list so the second run counts only its own five answers.
        failures.clear();
        CityService.requestTimeZone(context, 25.29, 51.53, (ResultCallback) callback, CityTimeZone.class);
        CityService.requestManualCity(context, "doha", (ResultCallback) callback, ManualCity.class);
        CityService.requestPlaceDetail(context, "city-3", (ResultCallback) callback, PlaceDetail.class);
        CityService.requestNearBy(context, 25.29, 51.53, "mosque", (ResultCallback) callback, NearBy.class);
        CityService.requestServiceResult(context, "hello", (ResultCallback) callback, ServiceResult.class);
        // Answers arrive asynchronously, so this polls until five entries are present; every
        // expected entry in a run is the same string, so their arrival order does not matter.
        TestSupport.waitFor("every call answered", () -> failures.size() == 5);
        return failures;
    }

    @Test
    public void networkErrorsAndUnreadableAnswersReachTheCallback() {
        Context context = RuntimeEnvironment.getApplication();
        String noNetwork = context.getString(R.string.toast_service_no_network);
        String unknown = context.getString(R.string.toast_service_unknown_error);

        TestSupport.serverDown();
        assertEquals(Arrays.asList(noNetwork, noNetwork, noNetwork, noNetwork, noNetwork), callAll());

        // Points the client at the local server through the netroid.server property, using the
        // port chosen when that server started.
        System.setProperty("netroid.server", "http://127.0.0.1:" + unreadable.getAddress().getPort());
        assertEquals(Arrays.asList(unknown, unknown, unknown, unknown, unknown), callAll());
    }
}
