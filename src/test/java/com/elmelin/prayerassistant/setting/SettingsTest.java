/*
 * Robolectric tests of the settings screens and what they change elsewhere: calculation method,
 * high-latitude and daylight-saving pickers, time format, offsets, calendar, language, about,
 * feedback and country. Each test opens activities with buildActivity, clicks rows and dialog
 * options, and advances the main looper with pass() so dialogs and panels finish animating. It
 * then checks the values kept by AppSettings and the times or labels that other open screens show
 * without being reopened. setUp starts a fresh process and saves Toronto as the location, so times
 * are computed for that place unless a test saves another.
 */
package com.elmelin.prayerassistant.setting;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelin.prayerassistant.LogoActivity;
import com.elmelin.prayerassistant.MainActivity;
import com.elmelin.prayerassistant.ParyTime.PrayTimeActivity;
import com.elmelin.prayerassistant.ParyTime.PrayTimeUtils;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.calendar.CalendarActivity;
import com.elmelin.prayerassistant.calendar.persainCalendar.GregorianDate;
import com.elmelin.prayerassistant.calendar.persainCalendar.PersianCalendarConverter;
import com.elmelin.prayerassistant.calendar.persainCalendar.PersianDate;
import com.elmelin.prayerassistant.TestSupport;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.NotificationHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The Robolectric application, used for loading settings and for system services.
     */
    private Application app;

    @Before
    public void setUp() {
        TestSupport.newProcess();
        app = RuntimeEnvironment.getApplication();
        TestSupport.saveLocation("Toronto", "Canada", 43.65, -79.38, "America/Toronto");
    }

    /**
     * Opens the activity with no intent and takes it through setup().
     */
    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs the main looper on for the given time (animations, delayed posts). */
    private static void pass(long millis) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The time PrayTimeActivity's list shows in the given row. */
    private static String shownTime(PrayTimeActivity p, int row) {
        // Builds the row anew from the adapter, so the time reflects current settings even though
        // the activity was opened earlier.
        ListView list = p.findViewById(R.id.lv_pray_time_pages);
        View v = list.getAdapter().getView(row, null, list);
        return ((TextView) v.findViewById(R.id.prayer_time)).getText().toString();
    }


    /**
     * Counts the MediaPlayer instances created while r runs, and clears the listener afterwards so
     * later players are not counted.
     */
    private int soundsStarted(Runnable r) {
        AtomicInteger created = new AtomicInteger();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.incrementAndGet());
        r.run();
        ShadowMediaPlayer.setCreateListener(null);
        return created.get();
    }

    @Test
    public void togglesFromTheTitleBarMenu() {
        // Stored 2 is manual mode, in which the manual section is shown.
        AppSettings.setAutoSwitch(2);
        AppSettings.setPrayerTimeConventions(0);
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.button_search).performClick();
        // The search button opens a popup menu, whose settings entry starts SettingsActivity.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.menu_settings).performClick();
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View manual = s.findViewById(R.id.special_part);
        assertEquals(View.VISIBLE, manual.getVisibility());

        // Turning auto mode on stores 1 and sets the convention for the saved location. For
        // Toronto that is 2, shown as ISNA, and the manual section hides.
        s.findViewById(R.id.switcher_auto_mode).performClick();
        pass(1000);
        assertEquals(2, AppSettings.loadPrayerTimeConventions(app));
        assertEquals(1, AppSettings.loadAutoSwitch(app));
        assertEquals(View.VISIBLE, s.findViewById(R.id.switcher_auto_text).getVisibility());
        assertEquals(s.getString(R.string.calcultion_isna), text(s, R.id.switcher_auto_text));
        assertEquals(View.GONE, manual.getVisibility());

        // Turning it off again stores 2, shows the manual section and hides the auto label.
        s.findViewById(R.id.switcher_auto_mode).performClick();
        pass(1000);
        assertEquals(View.VISIBLE, manual.getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.switcher_auto_text).getVisibility());
        assertEquals(2, AppSettings.loadAutoSwitch(app));

        // Silent mode off (stored 1): a reminder sound stays quiet while the ringer is silent;
        // on (stored 0): it plays anyway.
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        Runnable remind = () -> NotificationHelper.showReminderNotification("Fajr", R.drawable.prayer_time_notification_icon,
                1, "aghati.mp3", app, PrayTimeActivity.class);
        // No player is created while the stored silent mode keeps reminders quiet under a silent
        // ringer.
        assertEquals(0, soundsStarted(remind));
        s.findViewById(R.id.silent_mode_switch).performClick();
        assertEquals(0, AppSettings.loadSilentMode(app));
        assertEquals(1, soundsStarted(remind));
    }

    @Test
    public void timeFormatPicker() {
        PrayTimeActivity p = open(PrayTimeActivity.class);
        // Stored format 0 shows 24-hour times such as 05:58.
        assertTrue(shownTime(p, 0).matches("\\d\\d:\\d\\d"));
        SettingsActivity s = open(SettingsActivity.class);
        assertEquals("24-hour", text(s, R.id.tvTextTimeFormat));

        s.findViewById(R.id.timeformat_picker).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Choosing 12-hour stores 1 and closes the dialog. The prayer times screen opened before
        // then shows AM or PM.
        d.findViewById(R.id.ll_12).performClick();
        pass(300);
        assertFalse(d.isShowing());
        assertEquals(1, AppSettings.loadTimeFormat(app));
        assertEquals("12-hour", text(s, R.id.tvTextTimeFormat));
        assertTrue(shownTime(p, 0), shownTime(p, 0).matches("\\d\\d:\\d\\d [AP]M"));
        s.findViewById(R.id.timeformat_picker).performClick();
        d = ShadowDialog.getLatestDialog();
        // Reopened, the dialog marks the stored choice in brown, and confirm closes it.
        assertEquals(s.getColor(R.color.brown), ((TextView) d.findViewById(R.id.tv_12)).getCurrentTextColor());
        d.findViewById(R.id.tv_confirm).performClick();
        pass(300);
        assertFalse(d.isShowing());
    }

    @Test
    public void factionPickerMarksTheStoredFaction() {
        SettingsActivity s = open(SettingsActivity.class);
        // A picker built directly shows the faction stored by the first one, marked in brown.
        OptionPickerDialog d = new OptionPickerDialog(s);
        d.configure(R.layout.dialog_faction, new int[]{R.id.ll_sunni, R.id.ll_shia});
        d.show();
        d.findViewById(R.id.ll_sunni).performClick();
        pass(300);
        d = new OptionPickerDialog(s);
        d.configure(R.layout.dialog_faction, new int[]{R.id.ll_sunni, R.id.ll_shia});
        d.show();
        assertEquals(s.getColor(R.color.brown), ((TextView) d.findViewById(R.id.tv_sunni)).getCurrentTextColor());
    }

    /** Opens a settings row's picker, checks that the stored choice is marked, and picks an option. */
    private static void pick(SettingsActivity s, int row, int marked, int option) {
        s.findViewById(row).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The stored choice is marked in brown before any option is picked.
        assertEquals(s.getColor(R.color.brown), ((TextView) d.findViewById(marked)).getCurrentTextColor());
        d.findViewById(option).performClick();
        pass(300);
        assertFalse(d.isShowing());
    }

    @Test
    public void asrHighLatitudeAndDaylightSavingPickersChangeTheTimes() {
        // Oslo replaces the Toronto location saved in setUp.
        TestSupport.saveLocation("Oslo", "Norway", 59.91, 10.75, "Europe/Oslo");
        PrayTimeActivity p = open(PrayTimeActivity.class);
        SettingsActivity s = open(SettingsActivity.class);
        String asr = shownTime(p, 3);
        // Switching from Jafari to Karachi must move Asr (row 3) later.
        pick(s, R.id.calculation_picker, R.id.tv_jafari, R.id.ll_karachi);
        assertTrue(asr + " -> " + shownTime(p, 3), TestSupport.minutes(shownTime(p, 3)) > TestSupport.minutes(asr));

        // Midsummer in Oslo, where the sun never reaches 18 degrees below the horizon: a rule
        // (angle-based at first) gives Fajr and Isha, and without one there are none.
        java.util.function.Supplier<String> fajrIsha = () -> {
            // Index 0 of the day's times is Fajr and index 5 is Isha.
            java.util.List<String> times = TestSupport.prayerTimes(2024, 6, 21);
            return times.get(0) + " " + times.get(5);
        };
        String angleBased = fajrIsha.get();
        pick(s, R.id.highlatitude_picker, R.id.tv_anglebased, R.id.ll_none);
        assertEquals("--:-- --:--", fajrIsha.get());
        pick(s, R.id.highlatitude_picker, R.id.tv_none, R.id.ll_oneseventh);
        String seventh = fajrIsha.get();
        assertTrue(angleBased + " -> " + seventh, seventh.matches("\\d\\d:\\d\\d \\d\\d:\\d\\d")
                && !seventh.equals(angleBased));

        // In January, turning daylight saving on shifts all six times one hour later than with it
        // off.
        pick(s, R.id.daylightsaving_picker, R.id.tv_auto, R.id.ll_off);
        java.util.List<String> off = TestSupport.prayerTimes(2024, 1, 15);
        pick(s, R.id.daylightsaving_picker, R.id.tv_off, R.id.ll_on);
        java.util.List<String> on = TestSupport.prayerTimes(2024, 1, 15);
        for (int i = 0; i < 6; i++) {
            assertEquals(TestSupport.minutes(off.get(i)) + 60, TestSupport.minutes(on.get(i)));
        }
    }

    @Test
    public void calendarPickerOffShowsPersianDatesAlsoAfterARestart() {
        // Stores the calendar option as off, then a fresh process shows it survives a restart.
        pick(open(SettingsActivity.class), R.id.calendar_picker, R.id.tv_calendaron, R.id.ll_calendaroff);
        TestSupport.newProcess();
        // Today's Gregorian date converted to Persian is what the home screen and calendar are
        // expected to show.
        LocalDate today = LocalDate.now();
        PersianDate persian = PersianCalendarConverter.toPersian(
                new GregorianDate(today.getYear(), today.getMonthValue(), today.getDayOfMonth()));
        MainActivity main = open(MainActivity.class);
        assertEquals(persian.getDay() + " " + persian.getMonth() + "/" + persian.getYear(),
                text(main, R.id.hijri_day) + " " + text(main, R.id.hijri_month_year));
        CalendarActivity c = Robolectric.buildActivity(CalendarActivity.class, new Intent(app, CalendarActivity.class)
                .putExtra("CALENDAR_TYPE_PARAM", CalendarActivity.CalendarType.CUSTOM_MOBINDUSTRY)).setup().get();
        pass(1000);
        assertEquals(c.getString(R.string.persianCalendarViewTitle), text(c, R.id.textTitle));
        assertEquals(persian.getMonth() + "/" + persian.getYear(), text(c, R.id.date_text_view));
    }

    @Test
    public void offsetsWheelPanel() {
        PrayTimeActivity p = open(PrayTimeActivity.class);
        String fajr = shownTime(p, 0);
        SettingAdjustActivity a = open(SettingAdjustActivity.class);
        ListView list = a.findViewById(R.id.setting_adjust_list);
        // Six offset rows. Row 0 starts at 0 minutes.
        assertEquals(6, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(a.getString(R.string.reader_1), ((TextView) row.findViewById(R.id.offset_title)).getText().toString());
        assertEquals("0 min", ((TextView) row.findViewById(R.id.offset_desc)).getText().toString());
        View panel = a.findViewById(R.id.reader_panel);

        // Clicking a row slides up the wheel panel. panelShown needs the panel to be fully on
        // screen.
        list.performItemClick(row, 0, 0);
        pass(1000);
        assertTrue(panelShown(a, panel));
        assertEquals(1f, a.findViewById(R.id.setting_adjust_touchframe).getAlpha(), 0f);
        View wheel = a.findViewById(R.id.wheel);
        // The wheel height is split into five items, so dragging by 15 × item moves 15 steps.
        float item = wheel.getHeight() / 5f;
        // Drag the wheel up by 15 items: +15 minutes.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 900, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 900 - 15 * item, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 900 - 15 * item, 0));
        a.findViewById(R.id.reader_panel_ok).performClick();
        pass(1000);
        assertFalse(panelShown(a, panel));
        // The stored value is the offset plus 60, so 60 means 0 min and 75 means 15 min.
        assertEquals(75, AppSettings.loadFajrTime(app));
        row = list.getAdapter().getView(0, null, list);
        assertEquals("15 min", ((TextView) row.findViewById(R.id.offset_desc)).getText().toString());
        // The already open prayer times screen shows Fajr 15 minutes later.
        assertEquals(TestSupport.minutes(fajr) + 15, TestSupport.minutes(shownTime(p, 0)));

        list.performItemClick(row, 1, 0);
        pass(1000);
        // Cancel closes the panel without storing anything for row 1.
        a.findViewById(R.id.reader_panel_cancel).performClick();
        pass(1000);
        assertFalse(panelShown(a, panel));
        list.performItemClick(row, 1, 0);
        pass(1000);
        assertTrue(panelShown(a, panel));
        // With the panel open, the first back press only closes the panel. The second finishes the
        // activity.
        pressBack(a);
        pass(1000);
        assertFalse(panelShown(a, panel));
        assertFalse(a.isFinishing());
        pressBack(a);
        assertTrue(a.isFinishing());
        // Neither cancel nor back changed row 1, so it keeps 60, that is 0 min.
        assertEquals(60, AppSettings.loadSunriseTime(app));
    }

    private static boolean panelShown(SettingAdjustActivity a, View panel) {
        // Shown means visible with the bottom edge, which is the top margin plus the height, at or
        // above the activity's screen height.
        return panel.getVisibility() == View.VISIBLE
                && ((RelativeLayout.LayoutParams) panel.getLayoutParams()).topMargin + panel.getHeight() <= a.screenHeight;
    }

    private static void pressBack(Activity a) {
        // A full key press, down then up.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void languageChoiceRestartsIntoIt() {
        SelectLanguageActivity l = open(SelectLanguageActivity.class);
        ListView list = l.findViewById(R.id.language_list);
        // Only the stored language's row shows the tick. Row 0 is ticked at first.
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.icon).getVisibility());
        assertEquals(View.INVISIBLE, list.getAdapter().getView(5, null, list).findViewById(R.id.icon).getVisibility());
        // Row 5 stores "fr", finishes the activity and restarts the app through LogoActivity.
        list.performItemClick(null, 5, 0);
        pass(200);
        assertEquals("fr", AppSettings.getSystemLanguage());
        assertTrue(l.isFinishing());
        Intent restart = shadowOf(l).getNextStartedActivity();
        assertEquals(LogoActivity.class.getName(), restart.getComponent().getClassName());
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class, restart).create().get();
        // The restarted LogoActivity already runs with a French configuration.
        assertEquals("fr", logo.getResources().getConfiguration().locale.getLanguage());
        assertEquals("Français", text(open(SettingsActivity.class), R.id.reader_picker));
    }

    @Test
    public void eachCalculationMethodRowAgreesInNumberMarkLabelAndTimes() {
        // Rows MWL, ISNA, Egypt, Tehran, Makkah, Karachi: the stored number, and Fajr and Isha at
        // Toronto on 15 January 2024 by the adhan library.
        int[] numbers = {3, 2, 5, 6, 4, 1};
        String[] fajrIsha = {"06:06 18:42", "06:24 18:31", "05:58 18:45", "06:08 18:25", "06:04 18:36", "06:06 18:48"};
        AppSettings.setAutoSwitch(1);
        PrayTimeActivity p = open(PrayTimeActivity.class);
        for (int row = 0; row < numbers.length; row++) {
            // A new method screen for each row, fully destroyed after the pick so the next row
            // starts from a fresh one.
            org.robolectric.android.controller.ActivityController<CalculationMethodActivity> c =
                    Robolectric.buildActivity(CalculationMethodActivity.class).setup();
            ListView list = c.get().findViewById(R.id.calc_method_list);
            // The row's own text, expected as both the stored convention's label and its mark.
            String name = c.get().methodAdapter.getItemText(row);
            list.performItemClick(null, row, 0);
            pass(300);
            assertTrue(c.get().isFinishing());
            c.pause().stop().destroy();
            TestSupport.idle();
            assertEquals(numbers[row], AppSettings.loadPrayerTimeConventions(app));
            assertEquals(name + " / " + name, TestSupport.conventionLabelAndMark());
            TestSupport.assertFajrAndIsha(name, fajrIsha[row], 2024, 1, 15);
            // The open prayer times screen reloads today's times with the new convention.
            assertEquals(PrayTimeUtils.getPrayerTimes(new java.util.Date()).get(5), shownTime(p, 5));
        }
    }

    @Test
    public void aboutShowsVersionAndWebsite() {
        AboutActivity a = open(AboutActivity.class);
        assertEquals("1.0", text(a, R.id.about_version));
        assertEquals("Website: www.elmelin.com", text(a, R.id.company_website));
    }

    @Test
    public void feedbackIsSentWithTheDeviceFields() {
        // With READ_PHONE_STATE granted, the feedback includes the device and subscriber ids set
        // just below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("356938035643809");
        shadowOf(tm).setSubscriberId("310260000000000");
        StubServer server = TestSupport.server();
        FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class,
                TestSupport.fromHomeMenu(R.id.menu_feedback)).setup().get();
        f.findViewById(R.id.feedback_submit).performClick();
        // Submitting empty text only shows the no-content toast.
        assertEquals(f.getString(R.string.feedback_nocontent), TestSupport.toast());

        // The server's feedback list may already hold entries, so the new one is read at this
        // index.
        int before = server.feedback.size();
        ((TextView) f.findViewById(R.id.feedback_input)).setText("Fajr is two minutes late");
        f.findViewById(R.id.feedback_submit).performClick();
        // A successful reply finishes the activity and shows the success toast.
        TestSupport.waitFor("feedback answer", f::isFinishing);
        assertEquals(f.getString(R.string.msg_feedback_succ), TestSupport.toast());
        Map<String, String> sent = server.feedback.get(before);
        assertEquals("Fajr is two minutes late", sent.get("message"));
        assertEquals("1003", sent.get("Action"));
        assertEquals("356938035643809", sent.get("imei"));
        assertEquals("310260000000000", sent.get("imsi"));
        assertTrue(AppSettings.getCurrentUrl(), AppSettings.getCurrentUrl().startsWith("https://"));

        f = open(FeedbackActivity.class);
        // Without a network, the submit shows the no-network toast and the screen stays open.
        shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((TextView) f.findViewById(R.id.feedback_input)).setText("again");
        f.findViewById(R.id.feedback_submit).performClick();
        assertEquals(f.getString(R.string.toast_service_no_network), TestSupport.toast());
        assertFalse(f.isFinishing());
    }

    @Test
    public void countryPickerRefreshesTheAutoLabelWithoutRefresh() {
        // Canada's defaults show the ISNA label.
        com.elmelin.prayerassistant.util.CountryPrayerConfig.applyCountryDefaults("Canada");
        SettingsActivity s = open(SettingsActivity.class);
        assertEquals(s.getString(R.string.calcultion_isna), text(s, R.id.switcher_auto_text));
        // 3 is MWL in the numbering of the calculation method test.
        AppSettings.setPrayerTimeConventions(3);
        s.findViewById(R.id.label_setting_country).performClick();
        // Picking "others" updates the auto label to MWL on the open screen, with no
        // REFRESH_ACTION broadcast sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.others).performClick();
        pass(300);
        assertEquals(s.getString(R.string.calcultion_mwl), text(s, R.id.switcher_auto_text));
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            assertFalse("REFRESH_ACTION".equals(sent.getAction()));
        }
    }
}
