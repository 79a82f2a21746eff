/*
 * Follows the user from the home grid to the nearby-mosques list, with location permission granted
 * and a saved place in Medina. It checks the list against the stub server's answer: two mosques,
 * nearest first, each with a name and an address. A second screen built from the same intent after
 * serverDown must show the app's no-network message as a toast. The list fills asynchronously, so
 * each check waits through TestSupport.waitFor.
 */
package com.elmelin.prayerassistant.mosques;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elmelin.prayerassistant.MainActivity;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NearByListActivityTest {

    @Before
    public void setUp() {
        TestSupport.newProcess();
        TestSupport.server();
        // Both location permissions are granted up front, so the screen does not stop to ask for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheMosquesNearTheSavedPlaceNearestFirst() {
        // Beside Quba, Medina: Quba Mosque, then the Prophet's Mosque about 3 km away.
        TestSupport.saveLocation("Medina", "Saudi Arabia", 24.4393, 39.6172, "Asia/Riyadh");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.home_menu_grid);
        // The fourth home grid cell, at index 3, is expected to start the nearby list; the started
        // intent is captured rather than launched.
        grid.getChildAt(3).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(NearByListActivity.class.getName(), started.getComponent().getClassName());

        NearByListActivity screen = Robolectric.buildActivity(NearByListActivity.class, started).setup().get();
        ListView list = screen.findViewById(R.id.nearby_list);
        // The adapter is set only after the server answers, so the test polls for it.
        TestSupport.waitFor("the mosques listed", () -> list.getAdapter() != null);
        // Robolectric does not lay out list rows by itself; populateItems creates the child views,
        // so getChildAt returns rows.
        shadowOf(list).populateItems();
        assertEquals(2, list.getChildCount());
        assertEquals("Quba Mosque", text(list.getChildAt(0), R.id.nearby_name));
        assertEquals("Quba Medina", text(list.getChildAt(0), R.id.nearby_address));
        assertEquals("Masjid al-Nabawi", text(list.getChildAt(1), R.id.nearby_name));
        assertEquals("Al Haram Medina", text(list.getChildAt(1), R.id.nearby_address));

        // Without the server the screen tells why.
        TestSupport.serverDown();
        // Built from the same intent, so the server state is the only difference from the first
        // screen.
        Robolectric.buildActivity(NearByListActivity.class, started).setup();
        TestSupport.waitFor("the failure shown", () -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(R.string.toast_service_no_network),
                TestSupport.toast());
    }
}
