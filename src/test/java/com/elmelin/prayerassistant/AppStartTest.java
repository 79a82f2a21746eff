/*
 * Drives the app's start under Robolectric and checks each stage. The stages are the application's
 * start-up work, the splash timing and hand-off, and the home screen with and without a saved
 * city. The checks also cover permission requests and answers, the six-item grid, the
 * refused-for-good path and the title bar menu. setUp gives each test a fresh
 * TestSupport.newProcess. Each test saves preferences through TestSupport.saveLocation,
 * PreferenceStore or sound before building MainActivity, so the settings are in place when the
 * activity is set up. Most checks read what an action left behind: the next started intent, the
 * latest dialog or popup, or the scheduled alarm. Each clock advance goes through the main
 * looper's shadow.
 */
package com.elmelin.prayerassistant;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelin.prayerassistant.ParyTime.PrayTimeActivity;
import com.elmelin.prayerassistant.ParyTime.remind.TimeReceiver;
import com.elmelin.prayerassistant.calendar.CalendarActivity;
import com.elmelin.prayerassistant.mosques.NearByListActivity;
import com.elmelin.prayerassistant.qibla.QiblaActivity;
import com.elmelin.prayerassistant.quran.QuranActivity;
import com.elmelin.prayerassistant.quran.QuranSearchActivity;
import com.elmelin.prayerassistant.setting.AboutActivity;
import com.elmelin.prayerassistant.setting.SettingsActivity;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.CrashHandler;
import com.elmelin.prayerassistant.util.PreferenceStore;
import com.elmelin.prayerassistant.view.LocationPickerDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start of the app: application, splash, home screen, its permissions and the title bar. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * The order matters, because it is compared as a list with the permissions the home screen
     * requests.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private Application app;

    @Before
    public void setUp() {
        // Runs before every test, so no test depends on another's saved settings.
        TestSupport.newProcess();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void applicationStartsReminderServicesImageLoaderAndAds() {
        // Lets the application's queued start-up work finish before its effects are checked.
        TestSupport.idle();
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // peekNextScheduledAlarm leaves the alarm scheduled. If nothing was scheduled, alarm is
        // null and the next line fails with NullPointerException.
        ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The reminder alarm repeats every 30000 ms, that is every 30 seconds.
        assertEquals(30000, alarm.getIntervalMs());
        Intent reminder = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(TimeReceiver.class.getName(), reminder.getComponent().getClassName());
        assertEquals("com.sfd.service.RemindService", reminder.getAction());
        assertNotNull(MuslinApplication.getInstance().localService);
        // With the float-window switch at its default (off), no service connection is made.
        assertNull(MuslinApplication.getInstance().serviceConnection);

        // A start with the float-window switch on binds FxService; the image loader starts over.
        PreferenceStore.getInstance(app).putBoolean("FloatWindowSwitch", true);
        // Destroying the loader first means isInited at the end proves that the second onCreate
        // set it up again.
        ImageLoader.getInstance().destroy();
        // onCreate is called a second time on the same Application object, so the switch saved
        // just above is read at start-up.
        app.onCreate();
        TestSupport.idle();
        // The connection checked is the one read after the second start-up, and it must be among
        // those bound.
        assertTrue(shadowOf(app).getBoundServiceConnections().contains(MuslinApplication.getInstance().serviceConnection));
        assertTrue(ImageLoader.getInstance().isInited());
    }

    @Test
    public void splashShowsLogoThenOpensHomeWithFade() {
        // Not made visible: Robolectric's first frame moves the clock on by half a second.
        LogoActivity splash = Robolectric.buildActivity(LogoActivity.class).create().start().resume().get();
        assertEquals(R.drawable.logo, shadowOf(((ImageView) splash.findViewById(R.id.logo_image)).getDrawable()).getCreatedFromResId());
        // After 999 ms nothing has started, and peek leaves the queue as it is. One more
        // millisecond (1000 in all) makes the start happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // getNextStartedActivity consumes the intent, unlike the peek above.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(android.R.anim.fade_in, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        assertEquals(android.R.anim.fade_out, shadowOf(splash).getPendingTransitionExitAnimationResourceId());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeWithCityShowsPrayerAndTickingCountdown() {
        TestSupport.saveLocation("Cairo", "Egypt", 30.04, 31.24, "Africa/Cairo");
        // Stores the sound "default" for prayer indexes 0 through 5. The arc_sound_on drawable
        // checked below depends on it.
        for (int i = 0; i < 6; i++) {
            sound(i, "default");
        }
        // setup() runs create, start, resume and makes the activity visible, so the countdown is
        // already running.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        assertEquals(View.GONE, home.findViewById(R.id.hint_layout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.content_layout).getVisibility());
        assertEquals("Cairo", text(home, R.id.city_name));
        // Which prayer is next depends on the wall clock, so the test only checks that the name is
        // one of the known names.
        assertTrue(Arrays.asList(AppSettings.getPrayerNames()).contains(text(home, R.id.home_prayer_name)));
        assertEquals(LocalDate.now().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH), text(home, R.id.week_day));
        // Expects two-digit month, a slash, then a Hijri year from 1400 to 1499.
        assertTrue(text(home, R.id.hijri_month_year).matches("\\d\\d/14\\d\\d"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String countdown = text(home, R.id.countdown);
        // The countdown reads minus, then hours, minutes and seconds, two digits each.
        assertTrue(countdown, countdown.matches("-\\d\\d:\\d\\d:\\d\\d"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One more second must change the text, which shows that the timer ticks.
        assertNotEquals(countdown, text(home, R.id.countdown));
        com.elmelin.prayerassistant.view.ArcProgress arc = home.findViewById(R.id.arc_progress);
        assertEquals(R.drawable.arc_sound_on, shadowOf(arc.getDrawable()).getCreatedFromResId());

        // Each getNextStartedActivity below consumes its intent, so each assertion sees only the
        // intent from the click just before it.
        arc.performClick();
        assertEquals(PrayTimeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.calendar_view).performClick();
        assertEquals(CalendarActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.city_view).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LocationPickerDialog);
    }

    @Test
    public void homeWithoutCityShowsHintAndAsksForLocation() {
        // No location is saved here, so the home screen shows the hint and requests the location
        // permissions on start.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.hint_layout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.content_layout).getVisibility());
        assertEquals(Arrays.asList(LOCATION), Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));
        int code = shadowOf(home).getLastRequestedPermission().requestCode;
        shadowOf(app).grantPermissions(LOCATION);
        // The answer reuses the real request code. Both results are 0, which is
        // PERMISSION_GRANTED, so the city picker opens.
        home.onRequestPermissionsResult(code, LOCATION, new int[]{0, 0});
        assertTrue(ShadowDialog.getLatestDialog() instanceof LocationPickerDialog);
        // Dismissing it makes the check below mean something. getLatestDialog still returns this
        // dismissed picker unless a new dialog was shown.
        ShadowDialog.getLatestDialog().dismiss();
        // A tap on the hint asks for what is still missing.
        home.findViewById(R.id.hint_layout).performClick();
        // Location is granted now, so the tap requests only READ_PHONE_STATE.
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE),
                Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));
        // An interrupted request answers with empty arrays: refused, so no picker opens.
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        // Empty result arrays open nothing, so the latest dialog is still the dismissed picker,
        // not showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void gridShowsSixItemsInOrderAndOpensTheirScreens() throws Exception {
        TestSupport.saveLocation("Cairo", "Egypt", 30.04, 31.24, "Africa/Cairo");
        // Grants the location, phone-state and storage permissions, so the item clicks below are
        // not met by permission requests.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, LOCATION[0], LOCATION[1]);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.home_menu_grid);
        int[] labels = {R.string.home_item_quran, R.string.home_item_qibla, R.string.home_item_prayer_times,
                R.string.home_item_mosques, R.string.home_item_calendar, R.string.home_item_more};
        int[] icons = {R.drawable.home_quran, R.drawable.home_qibla, R.drawable.home_prayer_times,
                R.drawable.home_mosque, R.drawable.home_calendar, R.drawable.home_more};
        Class<?>[] screens = {QuranActivity.class, QiblaActivity.class, PrayTimeActivity.class,
                NearByListActivity.class, CalendarActivity.class};
        // Six items but only five screens. The sixth ("more") starts no activity, as the else
        // branch expects.
        assertEquals(6, grid.getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) {
            // getChildAt assumes all six items are laid out on screen.
            View item = grid.getChildAt(i);
            assertEquals(home.getString(labels[i]), ((TextView) item.findViewById(R.id.home_item_label)).getText().toString());
            assertEquals(icons[i], shadowOf(((ImageView) item.findViewById(R.id.home_item_icon)).getDrawable()).getCreatedFromResId());
            item.performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            if (i < 5) {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
            } else {
                assertNull(started);
            }
        }
        // Reads Advertise's private field mInterstitialAd by reflection. It must be non-null after
        // the clicks.
        java.lang.reflect.Field interstitial = com.elmelin.prayerassistant.ads.Advertise.class.getDeclaredField("mInterstitialAd");
        interstitial.setAccessible(true);
        assertNotNull(interstitial.get(com.elmelin.prayerassistant.ads.Advertise.getInstance(home)));

        // With no location saved, a location item opens the city picker instead.
        TestSupport.saveLocation("", "", 0, 0, "");
        grid.getChildAt(1).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LocationPickerDialog);
    }

    @Test
    public void permissionRefusedForGoodOpensHintAndItsSettings() {
        TestSupport.saveLocation("Cairo", "Egypt", 30.04, 31.24, "Africa/Cairo");
        // A true value under each location permission in this store leads the home screen to open
        // PermissionsHintActivity instead of the screen. Item 2 is prayer times.
        PreferenceStore store = PreferenceStore.getInstance(app, "PERMISSION_MUSLIN");
        store.putBoolean(LOCATION[0], true);
        store.putBoolean(LOCATION[1], true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RecyclerView) home.findViewById(R.id.home_menu_grid)).getChildAt(2).performClick();
        Intent hint = shadowOf(home).getNextStartedActivity();
        assertEquals(PermissionsHintActivity.class.getName(), hint.getComponent().getClassName());

        // The hint screen is built from the intent the home screen sent.
        PermissionsHintActivity hintScreen = Robolectric.buildActivity(PermissionsHintActivity.class, hint).setup().get();
        hintScreen.findViewById(R.id.button_confirm).performClick();
        Intent settings = shadowOf(hintScreen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is pointed at this app by a "package:" URI followed by the package
        // name.
        assertEquals("package:" + app.getPackageName(), settings.getData().toString());
        assertTrue(hintScreen.isFinishing());
    }

    @Test
    public void titleBarMenuOpensShareSettingsAboutAndBackSlotSearches() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.button_search).performClick();
        // The title bar menu is a PopupWindow. Its content is taken from the application shadow's
        // latest popup.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        menu.findViewById(R.id.menu_share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT. The shared text is the content
        // string joined directly to the URL string.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(home.getString(R.string.friend_app_content) + home.getString(R.string.friend_app_url),
                share.getStringExtra(Intent.EXTRA_TEXT));
        menu.findViewById(R.id.menu_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.menu_about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The back slot in the home title bar opens Quran search.
        home.findViewById(R.id.button_back).performClick();
        assertEquals(QuranSearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Writes the sound straight to SharedPreferences under getFixedMode() followed by the prayer
     * index. The value is JSON whose "b" field holds the sound name. commit() writes at once, so
     * the next activity built reads it.
     */
    private void sound(int prayer, String sound) {
        app.getSharedPreferences("PREFERENCE_HIMUSILIN", 0).edit()
                .putString("" + AppSettings.getFixedMode() + prayer, "{\"a\":\"x\",\"b\":\"" + sound + "\",\"c\":0}").commit();
    }

    /**
     * Unlike AppLauncher's helper, a missing id here throws instead of giving "".
     */
    private static String text(MainActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
