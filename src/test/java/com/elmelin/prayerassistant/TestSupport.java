package com.elmelin.prayerassistant;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elmelin.prayerassistant.ParyTime.PrayTimeUtils;
import com.elmelin.prayerassistant.setting.CalculationMethodActivity;
import com.elmelin.prayerassistant.setting.SettingsActivity;

import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.PreferenceStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share. Robolectric gives each test a new application but keeps the app's
 * classes loaded, so the singletons and caches that a process would lose between two runs are
 * cleared first; then settings, the stand-in server and waiting for the main looper.
 */
public final class TestSupport {

    private static StubServer server;

    private TestSupport() {
    }

    /** Clears the app's static caches, as a new process would have them; call it in @Before. */
    public static void newProcess() {
        clear(PreferenceStore.class, "instances");
        clear(com.elmelin.prayerassistant.database.BookmarkStore.class, "instance");
        clear(com.elmelin.prayerassistant.download.Downloader.class, "instance");
        clear(com.elmelin.prayerassistant.download.Downloader.class, "downloader");
        clear(com.elmelin.prayerassistant.mediaplay.MediaPlayerManager.class, "instance");
        clear(com.elmelin.prayerassistant.util.FontLoader.class, "instance");
        clear(com.elmelin.prayerassistant.util.ActivityStack.class, "instance");
        clear(com.elmelin.prayerassistant.ads.Advertise.class, "sInstance");
        clear(com.elmelin.prayerassistant.view.ToastUtil.class, "toast");
        clear(com.elmelin.prayerassistant.util.NotificationHelper.class, "player");
        clear(com.elmelin.prayerassistant.allahnames.AllahNamesActivity.class, "allahNames");
        set(MainActivity.class, "started", false);
        set(com.elmelin.prayerassistant.ParyTime.PrayTimeAdapter.class, "alertedIndexes", new java.util.HashMap<Integer, String>());
        AppSettings.screenWidth = 0;
        AppSettings.screenHeight = 0;
        AppSettings.statusBarHeight = 0;
        AppSettings.calendarEnabled = true;
        AppSettings.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", 0);
        AppSettings.loadAllSettings();
    }

    private static void clear(Class<?> type, String field) {
        set(type, field, null);
    }

    private static void set(Class<?> type, String field, Object value) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Saves a place as the city picker does. */
    public static void saveLocation(String city, String country, double lat, double lng, String timeZoneId) {
        AppSettings.setLatitude(String.valueOf(lat));
        AppSettings.setLongitude(String.valueOf(lng));
        AppSettings.setTimeZoneId(timeZoneId);
        AppSettings.setCityName(city);
        AppSettings.setCountryName(country);
    }

    /** Taps an item of the home screen's title-bar menu and gives the intent that it starts. */
    public static Intent fromHomeMenu(int item) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button_search).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** The six times that PrayTimeUtils computes for that day at the saved place. */
    public static List<String> prayerTimes(int year, int month, int day) {
        Calendar noon = Calendar.getInstance(AppSettings.getTimeZone());
        noon.clear();
        noon.set(year, month - 1, day, 12, 0);
        return PrayTimeUtils.getPrayerTimes(noon.getTime());
    }

    /** "HH:mm" as minutes after midnight. */
    public static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    /** Fails unless that day's Fajr and Isha are each within a minute of "HH:mm HH:mm". */
    public static void assertFajrAndIsha(String what, String expected, int year, int month, int day) {
        List<String> times = prayerTimes(year, month, day);
        String[] hhmm = expected.split(" ");
        for (int i = 0; i < 2; i++) {
            if (Math.abs(minutes(times.get(i * 5)) - minutes(hhmm[i])) > 1) {
                fail(what + ": " + expected + " expected, computed " + times);
            }
        }
    }

    /** The settings screen's convention label and the calculation-method screen's marked row. */
    public static String conventionLabelAndMark() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView methods = Robolectric.buildActivity(CalculationMethodActivity.class).setup().get()
                .findViewById(R.id.calc_method_list);
        String marked = null;
        for (int i = 0; i < methods.getCount(); i++) {
            View row = methods.getAdapter().getView(i, null, methods);
            if (row.findViewById(R.id.icon).getVisibility() == View.VISIBLE) {
                marked = ((TextView) row.findViewById(R.id.label)).getText().toString();
            }
        }
        return ((TextView) settings.findViewById(R.id.switcher_auto_text)).getText() + " / " + marked;
    }

    /** The stand-in server, started once; the netroid stand-in sends every request there. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        System.setProperty("netroid.server", server.url());
        return server;
    }

    /** Points the app at a server that is not there (network failure). */
    public static void serverDown() {
        System.setProperty("netroid.server", "http://127.0.0.1:9");
    }

    /** The text of the last toast: the app's ToastUtil shows it through its own TextView. */
    public static String toast() {
        return ((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView()).getText().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (work on other threads posts back to it). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
