/*
 * Checks the prayer-time screen, its reminder and its adapter's clock maths against the times
 * PrayTimeUtils computes for the moment the test runs. Without a fake clock, placeDhuhrAgo saves a
 * place on the equator whose fixed zone follows its longitude and shifts it until Dhuhr fell a
 * chosen number of minutes before now, and localNowAt picks a zone in which local time is a given
 * minute of the day. Screens are driven with Robolectric controllers, rows are read from the
 * list's laid-out children, and reflection reaches the notification helper's static player.
 */
package com.elmelin.prayerassistant.ParyTime;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elmelin.prayerassistant.MainActivity;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.TestSupport;
import com.elmelin.prayerassistant.ParyTime.PrayTimeMedia.MediaSettingActivity;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.NotificationHelper;
import com.elmelin.prayerassistant.util.PreferenceStore;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PrayTimeTest {
    /**
     * Milliseconds in a minute, used for zone offsets and as the one-minute tolerance of the
     * countdown checks.
     */
    private static final long MIN = 60000;

    @Before
    public void setUp() {
        TestSupport.newProcess();
    }

    @Test
    public void listShowsTodayAndMovesToTheNextDayWithThePager() {
        // With Dhuhr an hour past, row 2 holds the running period and row 3 has not started.
        placeDhuhrAgo(60);
        ActivityController<PrayTimeActivity> controller = Robolectric.buildActivity(PrayTimeActivity.class).setup();
        PrayTimeActivity a = controller.get();
        TestSupport.idle();
        assertEquals(a.getString(R.string.title_pray_time), text(a.findViewById(R.id.textTitle)));
        // The date label of today's page shows the saved city name.
        assertEquals("Equator", text(a.findViewById(R.id.tv_pray_time_pages_date)));
        assertRows(a, PrayTimeUtils.getPrayerTimes(new Date()));
        // Dhuhr's period is running: its row has the arrow and the countdown.
        View current = row(a, 2);
        assertEquals(R.drawable.orange_arr, image(current.findViewById(R.id.zhen)));
        assertEquals(View.VISIBLE, current.findViewById(R.id.remains).getVisibility());
        assertTrue(text(current.findViewById(R.id.remains)).startsWith("-"));
        assertEquals(View.VISIBLE, current.findViewById(R.id.pb_active).getVisibility());
        assertEquals(View.GONE, row(a, 3).findViewById(R.id.remains).getVisibility());

        // The arrow on the day page moves the pager and the list to the next day.
        a.findViewById(R.id.nextDay).performClick();
        TestSupport.idle();
        PrayTimeFragment fragment = (PrayTimeFragment) a.getSupportFragmentManager().findFragmentByTag(PrayTimeFragment.TAG);
        // startPage is today's page, so one tap moves the pager exactly one page on.
        assertEquals(fragment.startPage + 1, fragment.pager.getCurrentItem());
        DateTime tomorrow = new DateTime().plusDays(1);
        assertRows(a, PrayTimeUtils.getPrayerTimes(tomorrow.toDate()));
        // The adapter gives the fragment for tomorrow's page, whose own label must show that day
        // in English.
        Fragment page = (Fragment) fragment.pager.getAdapter().instantiateItem(fragment.pager, fragment.startPage + 1);
        assertEquals(tomorrow.toString("EEE MMM dd,yyyy", Locale.ENGLISH), text(page.getView().findViewById(R.id.textViewlblDayOfMonthName)));

        // A tap on the date label brings back today.
        a.findViewById(R.id.tv_pray_time_pages_date).performClick();
        TestSupport.idle();
        assertEquals(fragment.startPage, fragment.pager.getCurrentItem());
        assertRows(a, PrayTimeUtils.getPrayerTimes(new Date()));

        // A settings screen's REFRESH_ACTION reloads the list (here in 12-hour times).
        AppSettings.setTimeFormat(1);
        a.sendBroadcast(new Intent("REFRESH_ACTION"));
        TestSupport.idle();
        // The expected rows are recomputed after the format change, so both sides follow the
        // 12-hour setting.
        assertRows(a, PrayTimeUtils.getPrayerTimes(new Date()));

        // Re-created by the system, the screen's pages keep their days.
        a = controller.recreate().get();
        TestSupport.idle();
        fragment = (PrayTimeFragment) a.getSupportFragmentManager().findFragmentByTag(PrayTimeFragment.TAG);
        page = (Fragment) fragment.pager.getAdapter().instantiateItem(fragment.pager, fragment.startPage + 1);
        assertEquals(tomorrow.toString("EEE MMM dd,yyyy", Locale.ENGLISH), text(page.getView().findViewById(R.id.textViewlblDayOfMonthName)));

        // Back leads to the home screen, which is not running.
        a.findViewById(R.id.button_back).performClick();
        // newProcess set MainActivity.started to false, so back starts the home screen and
        // finishes this one.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void muteChosenInTheSoundPickerShowsOnTheRowAndTheHomeArc() {
        placeDhuhrAgo(60);
        PrayTimeActivity a = Robolectric.buildActivity(PrayTimeActivity.class).setup().get();
        TestSupport.idle();
        ((ListView) a.findViewById(R.id.lv_pray_time_pages)).performItemClick(row(a, 2), 2, 0);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        ActivityController<MediaSettingActivity> picker = Robolectric.buildActivity(MediaSettingActivity.class, started.intent).setup();
        ListView sounds = picker.get().findViewById(R.id.lv_list);
        // Row 0 of the picker is the mute choice that the list row and the home arc must then
        // show.
        sounds.performItemClick(sounds.getChildAt(0), 0, 0);
        picker.pause().stop().destroy();
        // The result is canceled and carries no data, so the icon checked next depends on what the
        // picker stored, not on the result.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        TestSupport.idle();
        assertEquals(R.drawable.rin2, image(row(a, 2).findViewById(R.id.vol0)));

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // A home screen built afterwards reads the same stored choice for its arc.
        assertEquals(R.drawable.arc_sound_off, image(home.get().findViewById(R.id.arc_progress)));
        home.pause().stop().destroy();
    }

    @Test
    public void alarmAtAPrayerMinuteShowsItsReminderWhoseCloseStopsTheSound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starting within the first 48 s of a minute leaves 12 s for the alarm to run while
        // Dhuhr's minute is still the current one.
        TestSupport.waitFor("the first 48 s of a minute", () -> System.currentTimeMillis() % 60000 < 48000);
        // Dhuhr falls in this very minute, so the alarm finds it due.
        placeDhuhrAgo(0);
        // Dhuhr's sound is a downloaded file.
        String path = app.getExternalFilesDir(null) + "/adhan_makkah.mp3";
        // Dhuhr's sound setting is written directly as the JSON string under key 12, with the file
        // path and the row index 9.
        PreferenceStore.getInstance(app).putString("12", "{\"b\":\"" + path + "\",\"c\":9}");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("file://" + path)), new ShadowMediaPlayer.MediaInfo(500, 0));

        // The application's 30-second alarm reaches the receiver.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(30000, alarm.getIntervalMs());
        // Sending the alarm's PendingIntent fires the receiver at once instead of waiting 30 s.
        alarm.operation.send();
        TestSupport.idle();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // The reminder is posted with id 1; its RemoteViews are inflated into a throwaway
        // FrameLayout so their views can be read and clicked.
        Notification n = shadowOf(nm).getNotification(1);
        View content = n.contentView.apply(app, new FrameLayout(app));
        assertEquals(AppSettings.getPrayerNames()[2] + " " + PrayTimeUtils.getPrayerTimes(new Date()).get(2), text(content.findViewById(R.id.Notification_alert_body)));
        // The content intent may hold several intents; the last one is the screen it opens.
        Intent[] opens = shadowOf(n.contentIntent).getSavedIntents();
        assertEquals(PrayTimeActivity.class.getName(), opens[opens.length - 1].getComponent().getClassName());
        // player is a static field of NotificationHelper, so it is read with a null owner.
        Field player = NotificationHelper.class.getDeclaredField("player");
        player.setAccessible(true);
        assertTrue(((MediaPlayer) player.get(null)).isPlaying());

        // Its close button stops the sound and removes it.
        content.findViewById(R.id.btn_notif_close).performClick();
        TestSupport.idle();
        // Closing clears the player field as well as removing the notification.
        assertNull(player.get(null));
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void periodsAroundMidnightAndAfterTheLastPrayerInBothTimeFormats() {
        // Each phase reads the clock several times; starting early in a minute keeps all of them
        // in the minute that localNowAt aimed at.
        TestSupport.waitFor("the first 48 s of a minute", () -> System.currentTimeMillis() % 60000 < 48000);
        // The same six times as 24-hour and 12-hour text, so each check runs on both formats.
        String[][] lists = {{"05:00", "06:30", "12:30", "15:45", "18:20", "19:40"},
                {"05:00 AM", "06:30 AM", "12:30 PM", "03:45 PM", "06:20 PM", "07:40 PM"}};
        for (int format = 0; format < 2; format++) {
            AppSettings.setTimeFormat(format);
            ArrayList<String> times = new ArrayList<String>(Arrays.asList(lists[format]));

            // Just after midnight: before Fajr, the period runs from midnight.
            localNowAt(30);
            // At 00:30 no prayer has begun, which findCurrentPeriodIndex gives as -1.
            assertEquals(-1, PrayTimeAdapter.findCurrentPeriodIndex(times));
            // The period before Fajr runs from midnight: 05:00 is 300 minutes.
            assertEquals(300 * MIN, PrayTimeAdapter.getIntervalMillis(-1, times));
            // From 00:30 to 05:00 is 270 minutes; the one-minute delta absorbs the seconds already
            // past in this minute.
            assertEquals(270 * MIN, PrayTimeAdapter.getMillisUntil(new Date(), times.get(0)), MIN);

            // Within the day, and at a prayer's minute (told once).
            localNowAt(12 * 60 + 30);
            assertEquals(2, PrayTimeAdapter.findCurrentPeriodIndex(times));
            assertEquals(195 * MIN, PrayTimeAdapter.getIntervalMillis(2, times));
            // The first call reports Dhuhr as due and the immediate second call gives -1, so a
            // prayer is told once.
            assertEquals(2, PrayTimeAdapter.findDueIndex(times));
            assertEquals(-1, PrayTimeAdapter.findDueIndex(times));

            // After the last prayer: the period and the countdown run to the end of the day.
            localNowAt(23 * 60 + 30);
            // At 23:30 Isha, which began at 19:40, is the running period.
            assertEquals(5, PrayTimeAdapter.findCurrentPeriodIndex(times));
            long endOfDay = format == 0 ? 0 : 1000;
            // From 19:40 to midnight is 260 minutes; in the 12-hour format the period and the
            // countdown are one second shorter, e.g. 15 600 000 − 1000 = 15 599 000 ms.
            assertEquals(260 * MIN - endOfDay, PrayTimeAdapter.getIntervalMillis(5, times));
            assertEquals(30 * MIN - endOfDay, PrayTimeAdapter.getMillisUntil(new Date(), PrayTimeAdapter.getEndTime()), MIN);
        }
    }

    /** Saves a place on the equator, in its solar time, whose Dhuhr came the given minutes ago. */
    private static void placeDhuhrAgo(int minutes) {
        double lng = 0;
        // Solar noon also shifts with the equation of time, and the zone is rounded to whole
        // minutes, so the longitude is corrected a few times until the gap is exact.
        for (int i = 0; i < 6; i++) {
            // The zone is 4 minutes per degree of longitude, so local clock time tracks the
            // place's solar time.
            TestSupport.saveLocation("Equator", "Nowhere", 0, lng, zone((int) Math.round(lng * 4)));
            // Now, cut to the start of its minute, so the gap below is in whole minutes.
            Date minute = new Date(System.currentTimeMillis() / 60000 * 60000);
            // late is the minutes until Dhuhr plus the wanted minutes; it is 0 when Dhuhr came
            // exactly that many minutes ago.
            long late = PrayTimeAdapter.getMillisUntil(minute, PrayTimeUtils.getPrayerTimes(minute).get(2)) / 60000 + minutes;
            if (late == 0) {
                return;
            }
            // Moving east by late/4 degrees moves the local clock late minutes on while solar noon
            // stays near 12:00, e.g. Dhuhr 30 minutes ahead with 60 wanted gives late 90, 22.5
            // degrees and a zone 90 minutes further east.
            lng += late / 4.0;
            // Wraps the longitude into [-180, 180), e.g. 200 becomes -160.
            lng -= 360 * Math.floor((lng + 180) / 360);
        }
        throw new AssertionError("no longitude found");
    }

    /** A fixed zone of the given minutes east of GMT, e.g. 317 gives "GMT+05:17". */
    private static String zone(int minutes) {
        // Sign and magnitude are formatted apart, e.g. -90 gives GMT-01:30.
        int m = Math.abs(minutes);
        return String.format(Locale.ENGLISH, "GMT%s%02d:%02d", minutes < 0 ? "-" : "+", m / 60, m % 60);
    }

    private static View row(PrayTimeActivity a, int position) {
        ListView list = a.findViewById(R.id.lv_pray_time_pages);
        // getChildAt counts only laid-out rows from the first visible one, so the adapter position
        // is shifted by it.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void assertRows(PrayTimeActivity a, List<String> times) {
        String[] names = AppSettings.getPrayerNames();
        for (int i = 0; i < 6; i++) {
            assertEquals(names[i], text(row(a, i).findViewById(R.id.prayer_name)));
            assertEquals(times.get(i), text(row(a, i).findViewById(R.id.prayer_time)));
        }
    }

    private static int image(View v) {
        // The shadow keeps the resource id the drawable was made from, so icons are compared by
        // id.
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Saves the zone in which the local time now is the given minute of the day. */
    private static void localNowAt(int minuteOfDay) {
        // The offset is the wanted minute minus the current minute of the day in UTC, since
        // currentTimeMillis counts from the UTC epoch.
        int offset = (int) (minuteOfDay - System.currentTimeMillis() / MIN % 1440);
        // Brings the offset into [-720, 720) minutes; e.g. for 00:30 at 16:40 UTC, 30 − 1000 =
        // −970 becomes 470, GMT+07:50.
        offset -= 1440 * Math.floorDiv(offset + 720, 1440);
        AppSettings.setTimeZoneId(zone(offset));
    }
}
