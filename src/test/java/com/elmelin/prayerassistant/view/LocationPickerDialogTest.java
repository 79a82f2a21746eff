/*
 * Robolectric tests drive the location picker dialog through the home screen: they let it locate
 * the device, confirm a located city, search and pick a city by hand, reject a blank search, and
 * report a failed lookup. Each test starts with a new process and server from TestSupport and with
 * the location permissions granted. The CityGeocoder shadow answers every reverse lookup with the
 * city most recently given to giveFix, while noFix turns off both providers. A test finds the
 * newest dialog, clicks its views, waits with TestSupport.waitFor for the asynchronous result, and
 * then checks AppSettings and the home screen's views.
 */
package com.elmelin.prayerassistant.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elmelin.prayerassistant.MainActivity;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.TestSupport;
import com.elmelin.prayerassistant.util.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shadow list applies CityGeocoder to every test in the class, so any Geocoder the app creates
 * uses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationPickerDialogTest.CityGeocoder.class)
public class LocationPickerDialogTest {

    /**
     * The device's geocoder. Robolectric's own keeps its addresses per Geocoder object, and the
     * location stand-in makes a new one for each fix, so this one names the city for every object.
     */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * This static is shared across Geocoder objects and across tests. It is only written by
         * giveFix, so it keeps the last city given.
         */
        static String city;

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address address = new Address(Locale.ENGLISH);
            address.setLocality(city);
            return Collections.singletonList(address);
        }
    }

    @Before
    public void setUp() {
        // A new process comes first, then the server, and last the permission grants.
        // READ_PHONE_STATE is granted along with both location permissions.
        TestSupport.newProcess();
        TestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    private static LocationManager locationManager() {
        // The manager is looked up again on each call, so it is always the current application's
        // manager.
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static void giveFix(String city, double lat, double lng) {
        // The city is set before the fix is stored, so the lookup made for this fix returns this
        // name.
        CityGeocoder.city = city;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // Without setTime the fix would carry time zero, not the current time.
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private static void noFix() {
        // Both GPS and network are disabled, so the device has no enabled provider to give a fix.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    }

    @Test
    public void autoLocateSavesTheCityAndTheHomeScreenShowsIt() {
        // First run without a fix: the picker opens by itself and tells the location failed.
        noFix();
        // setup() runs the activity through create, start and resume, so the picker it opens on
        // first run already exists here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog first = ShadowDialog.getLatestDialog();
        TextView error = first.findViewById(R.id.tv_error_message);
        TestSupport.waitFor("the location failed", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.text_location_failed), error.getText().toString());
        // With no city located, the dialog hides confirm, so there is nothing to accept.
        assertEquals(View.GONE, first.findViewById(R.id.btn_confirm).getVisibility());
        // Cancelling closes the first dialog. The next getLatestDialog then returns the newly
        // opened picker.
        first.cancel();

        // With a fix, the hint opens it again; no country is saved yet, so the city is saved at once.
        giveFix("Doha", 25.29, 51.53);
        main.findViewById(R.id.hint_layout).performClick();
        // The wait is on the saved city, not the dialog, because with no country saved the city is
        // stored without confirm.
        TestSupport.waitFor("the located city saved", () -> "Doha".equals(AppSettings.getCityName()));
        assertEquals("Qatar", AppSettings.getCountryName());
        assertEquals("Asia/Qatar", AppSettings.getTimeZoneId());
        assertEquals(25.29, AppSettings.getLatitude(), 1e-9);
        assertEquals(View.VISIBLE, main.findViewById(R.id.content_layout).getVisibility());
        TextView city = main.findViewById(R.id.city_name);
        assertEquals("Doha", city.getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.countdown)).getText().toString().startsWith("-"));

        // The city view opens it again, anywhere on land; a country is saved, so the city waits for
        // confirm, which saves the zone and the country and applies the country's convention.
        Object[][] places = {{"Oslo", 59.91, 10.75, "Europe/Oslo", "Norway", 3},
                {"Berlin", 52.52, 13.40, "Europe/Berlin", "Germany", 3},
                {"Jakarta", -6.21, 106.85, "Asia/Jakarta", "Indonesia", 5},
                {"Buenos Aires", -34.60, -58.38, "America/Argentina/Buenos_Aires", "Argentina", 3}};
        // Each row holds city, latitude, longitude, time zone, country and the expected convention
        // number. The literals are boxed, so the casts to Double work, and place[5] is an Integer
        // compared by equals with the boxed loaded value.
        for (Object[] place : places) {
            giveFix((String) place[0], (Double) place[1], (Double) place[2]);
            main.findViewById(R.id.city_view).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            View confirm = picker.findViewById(R.id.btn_confirm);
            TestSupport.waitFor("the located city shown", () -> confirm.getVisibility() == View.VISIBLE);
            assertEquals(place[0], ((TextView) picker.findViewById(R.id.tv_city_name)).getText().toString());
            // Until confirm, the previous city stays saved: for Berlin, the saved city is still
            // Oslo.
            assertFalse(place[0].equals(AppSettings.getCityName()));
            AppSettings.setPrayerTimeConventions(0); // none of the four: confirm must set it
            confirm.performClick();
            // idle runs queued work, so the effects of confirm are in place before the asserts.
            TestSupport.idle();
            assertEquals(place[0], AppSettings.getCityName());
            assertEquals(place[4], AppSettings.getCountryName());
            assertEquals(place[3], AppSettings.getTimeZoneId());
            assertEquals(place[5], AppSettings.loadPrayerTimeConventions(main));
            assertFalse(picker.isShowing());
            assertEquals(place[0], city.getText().toString());
        }
    }

    /** A saved place and the picker opened from the home screen's city view, no fix on the device. */
    private static Dialog openPicker() {
        // Saving a place first means a country is on record, so the picker waits for a choice
        // instead of saving at once.
        TestSupport.saveLocation("Doha", "Qatar", 25.29, 51.53, "Asia/Qatar");
        noFix();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.city_view).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The manual radio swaps the locate view for the search box and results.
        picker.findViewById(R.id.manual_input_radio).performClick();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.layout_search_city).getVisibility());
        return picker;
    }

    /** Types the name, searches and waits for the list or the empty layout. */
    private static ListView search(Dialog picker, String name) {
        ListView list = picker.findViewById(R.id.prediction_list_view);
        // INVISIBLE is a marker here. A search answer sets the list VISIBLE or GONE, and either
        // one ends the wait.
        list.setVisibility(View.INVISIBLE);
        ((EditText) picker.findViewById(R.id.et_search)).setText(name);
        picker.findViewById(R.id.btn_search).performClick();
        TestSupport.waitFor("the search answered", () -> list.getVisibility() != View.INVISIBLE);
        return list;
    }


    @Test
    public void manualSearchAndPickSavesThePickedCity() {
        Dialog picker = openPicker();
        // "zzz" matches nothing: the list goes GONE and the empty layout shows.
        ListView list = search(picker, "zzz");
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.location_empty_layout).getVisibility());

        search(picker, "new");
        assertEquals(View.VISIBLE, list.getVisibility());
        // populateItems builds the row views, so getChildCount and getChildAt have children to
        // return.
        shadowOf(list).populateItems();
        // "new" gives two rows, and the one at index 1 is New York.
        assertEquals(2, list.getChildCount());
        TextView row = list.getChildAt(1).findViewById(R.id.textView);
        assertEquals("New York, United States", row.getText().toString());
        shadowOf(list).performItemClick(1);
        TestSupport.waitFor("the picked city saved", () -> !picker.isShowing());
        assertEquals("New York", AppSettings.getCityName());
        assertEquals("United States", AppSettings.getCountryName());
        assertEquals("America/New_York", AppSettings.getTimeZoneId());
        // The longitude comes from the picked place, not from a device fix.
        assertEquals(-74.0060, AppSettings.getLongitude(), 1e-9);
        assertEquals(2, AppSettings.loadPrayerTimeConventions(picker.getContext()));
    }

    @Test
    public void pickedCitiesComputeTheirCountrysConvention() {
        // Fajr and Isha on 15 January 2024 by ISNA, Karachi, Egypt, MWL and Makkah (adhan library).
        String[][] picks = {{"Toronto", "06:24 18:31", "Islamic Society of North America"},
                {"Karachi", "05:58 19:24", "University of Islamic Sciences, Karachi"},
                {"Cairo", "05:21 18:39", "Egyptian General Authority of Survey"},
                {"Istanbul", "06:50 19:32", "Muslim World League"},
                {"Mecca", "05:41 19:29", "Umm al-Qura University, Makkah"}};
        // Each pass calls openPicker again, which saves Doha and builds a new activity, so every
        // city starts from the same state.
        for (String[] pick : picks) {
            Dialog picker = openPicker();
            ListView list = search(picker, pick[0]);
            shadowOf(list).populateItems();
            // The first row is taken as the searched city.
            shadowOf(list).performItemClick(0);
            TestSupport.waitFor(pick[0] + " saved", () -> pick[0].equals(AppSettings.getCityName()));
            // The expected string lists Fajr and then Isha, as "HH:mm HH:mm".
            TestSupport.assertFajrAndIsha(pick[0], pick[1], 2024, 1, 15);
            // The convention's label and mark are expected to be the same text, joined by " / ".
            assertEquals(pick[2] + " / " + pick[2], TestSupport.conventionLabelAndMark());
        }
    }

    @Test
    public void emptySearchBoxAsksForAName() {
        Dialog picker = openPicker();
        ((EditText) picker.findViewById(R.id.et_search)).setText("  ");
        picker.findViewById(R.id.btn_search).performClick();
        assertEquals(picker.getContext().getString(R.string.city_manual_search), TestSupport.toast());
    }

    @Test
    public void serverDownShowsNoInternet() {
        Dialog picker = openPicker();
        ListView list = search(picker, "kuw");
        shadowOf(list).populateItems();
        // The server goes down after the list is filled, so the search succeeds and only the
        // details lookup for the clicked row fails.
        TestSupport.serverDown();
        shadowOf(list).performItemClick(0);
        TextView error = picker.findViewById(R.id.tv_error_message);
        String noInternet = picker.getContext().getString(R.string.text_no_internet);
        TestSupport.waitFor("the place details failed", () -> noInternet.equals(error.getText().toString()));
        assertTrue(error.isShown());
        // The failed lookup leaves the saved city unchanged at Doha.
        assertEquals("Doha", AppSettings.getCityName());
    }
}
