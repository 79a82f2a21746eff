/*
 * Drives the calendar screen opened with the CUSTOM_MOBINDUSTRY type and checks its Hijri month
 * grid, its holidays list and the sliding panel of month and year wheels. Every test builds a
 * visible activity in setUp. It then acts through clicks, synthetic swipes and wheel drags, and
 * calls settle() after each so queued main-looper work and animations finish before the
 * assertions. Expected dates come from Joda-Time's IslamicChronology for today, converted to ISO
 * for the Gregorian line, so the checks hold on any run date. The holiday test instead moves the
 * wheels to 1445 AH and checks fixed dates.
 */
package com.elmelin.prayerassistant.calendar;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.TestSupport;

import org.joda.time.DateTime;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.IslamicChronology;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The calendar screen as the home screen opens it: month grid, holidays list, picker panel. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {
    private CalendarActivity activity;

    @Before
    public void setUp() {
        TestSupport.newProcess();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class)
                .putExtra("CALENDAR_TYPE_PARAM", CalendarActivity.CalendarType.CUSTOM_MOBINDUSTRY);
        // visible() attaches the window, so the views get laid out; the grid then has children and
        // real sizes, which cell(), swipe() and drag() rely on.
        activity = Robolectric.buildActivity(CalendarActivity.class, intent).setup().visible().get();
        settle();
    }

    @Test
    public void monthGridShowsTodaysMonth() {
        DateTime now = DateTime.now(IslamicChronology.getInstance());
        assertTitle(now);
        GridView weekdays = (GridView) view(R.id.weekdays_grid);
        assertEquals("Mon", ((TextView) weekdays.getChildAt(0)).getText().toString());
        assertEquals("Sun", ((TextView) weekdays.getChildAt(6)).getText().toString());
        // Joda numbers Monday 1 through Sunday 7, and the grid starts on Monday, so the leading
        // cells number dayOfWeek - 1; a month starting on a Wednesday leaves 2 cells before "1".
        int lead = now.withDayOfMonth(1).getDayOfWeek() - 1;
        int length = now.dayOfMonth().getMaximumValue();
        // The grid holds six rows of seven cells whatever the month's length.
        assertEquals(42, grid().getChildCount());
        assertEquals("1", cell(lead).getText().toString());
        // the last cell is a day of the next month, dimmed
        assertEquals(String.valueOf(42 - lead - length), cell(41).getText().toString());
        assertEquals(color(R.color.calendar_other_month_text), cell(41).getCurrentTextColor());
        // Today's cell sits at lead + day - 1; on the 15th with lead 2 that is cell 16.
        TextView today = cell(lead + now.getDayOfMonth() - 1);
        assertEquals(String.valueOf(now.getDayOfMonth()), today.getText().toString());
        assertEquals(color(R.color.calendar_today_background), background(today));
        // A calendar opened without the month grid survives being re-created.
        Intent standard = new Intent(activity, CalendarActivity.class)
                .putExtra("CALENDAR_TYPE_PARAM", CalendarActivity.CalendarType.STANDARD);
        // recreate() destroys and rebuilds the STANDARD calendar, and isFinishing() stays false
        // only if the rebuilt screen did not close itself.
        assertFalse(Robolectric.buildActivity(CalendarActivity.class, standard).setup().recreate().get().isFinishing());
    }

    @Test
    public void buttonsAndSwipesTurnTheMonth() {
        // The month turns are expected to land on the 1st, because assertTitle compares the full
        // Gregorian date, day included.
        DateTime first = DateTime.now(IslamicChronology.getInstance()).withDayOfMonth(1);
        view(R.id.right_button).performClick();
        assertTitle(first.plusMonths(1));
        view(R.id.left_button).performClick();
        view(R.id.left_button).performClick();
        assertTitle(first.minusMonths(1));
        // A swipe from 80% to 20% of the width moves one month forward, back to the current month;
        // the reverse swipe then moves one month back.
        swipe(0.8f, 0.2f);
        assertTitle(first);
        swipe(0.2f, 0.8f);
        assertTitle(first.minusMonths(1));
    }

    @Test
    public void tapSelectsDayAndShowCurrentMonthGoesBack() {
        DateTime now = DateTime.now(IslamicChronology.getInstance());
        view(R.id.right_button).performClick();
        DateTime day15 = now.plusMonths(1).withDayOfMonth(15);
        // Day 15 sits after the month's leading blank cells plus 14 earlier days, using the same
        // Monday-first offset as the title checks.
        int position = day15.withDayOfMonth(1).getDayOfWeek() - 1 + 14;
        // Passes the cell with its position as both position and id, as a tap on the grid would.
        grid().performItemClick(cell(position), position, position);
        settle();
        assertTitle(day15);
        assertEquals(color(R.color.calendar_selected_background), background(cell(position)));
        view(R.id.show_actual_month).performClick();
        settle();
        assertTitle(now);
        int today = now.withDayOfMonth(1).getDayOfWeek() - 1 + now.getDayOfMonth() - 1;
        assertEquals(color(R.color.calendar_today_background), background(cell(today)));
    }

    @Test
    public void holidaysListShowsRealDatesAndTapSelectsOne() {
        ListView list = (ListView) activity.findViewById(R.id.calendar_list_view);
        // The adapter reports ten rows, and the holiday rows read below start at position 1.
        assertEquals(1 + 9, list.getAdapter().getCount());
        // the list follows the year picked on the wheels: go to 1445 AH
        activity.findViewById(R.id.button_search).performClick();
        settle();
        // The year wheel puts the current year at index 100, one item per year, so 1445 AH sits at
        // 100 - (currentYear - 1445); in 1447 AH that is index 98.
        drag(activity.yearWheel, 100 - (DateTime.now(IslamicChronology.getInstance()).getYear() - 1445));
        assertHoliday(list, 1, "Islamic New Year", "01/01/1445 AH", "07/19/2023");
        assertHoliday(list, 5, "Start of Ramadan", "09/01/1445 AH", "03/11/2024");
        View eid = assertHoliday(list, 7, "Eid al-Fitr", "10/01/1445 AH", "04/10/2024");
        // Tapping a holiday row moves the grid and both title lines to that holiday's date.
        list.performItemClick(eid, 7, 7);
        settle();
        assertEquals("10/1445 AH", text(R.id.date_text_view));
        assertEquals("04/10/2024", text(R.id.gregorian_date));
        // 1 Shawwal 1445 was a Wednesday: third cell, selected and in the holiday colour
        assertEquals("1", cell(2).getText().toString());
        assertEquals(color(R.color.calendar_holiday_text), cell(2).getCurrentTextColor());
        assertEquals(color(R.color.calendar_selected_background), background(cell(2)));
    }

    @Test
    public void panelWheelsPickMonthAndYear() {
        DateTime now = DateTime.now(IslamicChronology.getInstance());
        activity.findViewById(R.id.button_search).performClick();
        settle();
        // A top margin below the screen height means the panel has slid into view, and the overlay
        // alpha of 1 means it is fully opaque.
        assertTrue(panelTop() < activity.screenHeight);
        assertEquals(1f, activity.touchLayout.getAlpha(), 0f);
        // Picks a month six away from the current one, wrapping within 0..11; in month 10, index
        // 9, this gives (9 + 6) % 12 = 3, shown as "04".
        int month = (now.getMonthOfYear() - 1 + 6) % 12;
        drag(activity.monthWheel, month);
        // Moving a wheel rewrites the Hijri title at once: month index plus one, zero-padded, then
        // the year.
        assertEquals(String.format(Locale.ENGLISH, "%02d/%d AH", month + 1, now.getYear()), text(R.id.date_text_view));
        // Index 98 is two years before the current year at index 100.
        drag(activity.yearWheel, 98);
        assertEquals(String.format(Locale.ENGLISH, "%02d/%d AH", month + 1, now.getYear() - 2), text(R.id.date_text_view));
        // today_date puts both wheels and the titles back on today.
        activity.findViewById(R.id.today_date).performClick();
        assertTitle(now);
        assertEquals(now.getMonthOfYear() - 1, activity.monthWheel.getCurrentItem());
        assertEquals(String.valueOf(now.getYear()), middle(activity.yearWheel));
        // Gregorian wheels: today's Gregorian month and year; the next year selects its month's 1st
        activity.findViewById(R.id.menu_about).performClick();
        DateTime iso = now.toDateTime(ISOChronology.getInstance());
        assertEquals(iso.getMonthOfYear() - 1, activity.monthWheel.getCurrentItem());
        assertEquals(String.valueOf(iso.getYear()), middle(activity.yearWheel));
        // Index 101 is the next Gregorian year, and changing the year lands on the 1st of the
        // selected month; 06/15/2025 would become 06/01/2026.
        drag(activity.yearWheel, 101);
        assertEquals(iso.plusYears(1).withDayOfMonth(1).toString("MM/dd/yyyy"), text(R.id.gregorian_date));
        // menu_settings closes the panel: its top margin returns to screenHeight and the overlay
        // drops to alpha 0.
        activity.findViewById(R.id.menu_settings).performClick();
        settle();
        assertEquals(activity.screenHeight, panelTop());
        assertEquals(0f, activity.touchLayout.getAlpha(), 0f);
        // back closes the open panel, then leaves
        activity.findViewById(R.id.button_search).performClick();
        settle();
        // The first back press only closes the panel that was reopened just above; the second one
        // finishes the activity.
        back();
        assertEquals(activity.screenHeight, panelTop());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds a holiday row newly from the adapter and checks its title, Hijri date and Gregorian
     * date; it returns the row so a test can tap it.
     */
    private View assertHoliday(ListView list, int position, String title, String date, String gregorian) {
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(title, ((TextView) row.findViewById(R.id.day_title)).getText().toString());
        assertEquals(date, ((TextView) row.findViewById(R.id.day)).getText().toString());
        assertEquals(gregorian, ((TextView) row.findViewById(R.id.secondarycalendar)).getText().toString());
        return row;
    }

    private void assertTitle(DateTime date) {
        // Checks both title lines: the Hijri date as MM/YYYY with an " AH" suffix, and the same
        // instant in ISO as MM/dd/yyyy. The English locale keeps the Hijri formatting independent
        // of the default locale.
        assertEquals(date.toString("MM/YYYY", Locale.ENGLISH) + " AH", text(R.id.date_text_view));
        assertEquals(date.toDateTime(ISOChronology.getInstance()).toString("MM/dd/yyyy"), text(R.id.gregorian_date));
    }

    private static void settle() {
        // Advances the main looper's clock by one second and runs every task due in that time, so
        // panel slides and delayed posts complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private View view(int id) {
        // The grid, buttons and title views live in the fragment tagged FRAGMENT_TAG, so lookups
        // go through that fragment's view.
        return ((CalendarFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(CalendarFragment.FRAGMENT_TAG)).getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private GridView grid() {
        return (GridView) view(R.id.days);
    }

    private TextView cell(int position) {
        return (TextView) grid().getChildAt(position);
    }

    private int color(int id) {
        // Resolves a colour resource to its ARGB int, so it can be compared with text colours and
        // background colours.
        return activity.getResources().getColor(id);
    }

    private static int background(View view) {
        // Expects the cell background to be a ColorDrawable; any other drawable throws
        // ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private int panelTop() {
        // The sliding panel is positioned by its top margin, which equals screenHeight when it is
        // hidden and is smaller when it is shown.
        return ((RelativeLayout.LayoutParams) activity.slidingPanel.getLayoutParams()).topMargin;
    }

    private static String middle(AbstractWheel wheel) {
        // The middle child holds the selected item's label; with 5 visible children that is child
        // 2.
        return ((TextView) wheel.getChildAt(wheel.getChildCount() / 2)).getText().toString();
    }

    /** A sideways swipe across the month grid, from and to the given fractions of its width. */
    private void swipe(float from, float to) {
        GridView grid = grid();
        float y = grid.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down at the start fraction, a move to the midpoint and up at the end fraction, 100 ms
        // apart and all at mid-height, make one horizontal gesture.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, grid.getWidth() * from, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, grid.getWidth() * (from + to) / 2, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, grid.getWidth() * to, y, 0));
        settle();
    }

    /** Drags the wheel up or down by whole items until the given index is in the middle. */
    private static void drag(AbstractWheel wheel, int index) {
        // One item is wheel height / child count pixels tall. Moving the finger by (current -
        // index) items scrolls the wheel; for example, current 100, target 98, with 5 children on
        // 500 px gives dy = +200, a downward drag.
        float dy = (wheel.getCurrentItem() - index) * (float) wheel.getHeight() / wheel.getChildCount();
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 10 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 10 + dy, 0));
        // Checks that the drag landed on the target before settling, so a wrong offset fails here
        // rather than in a later assertion.
        assertEquals(index, wheel.getCurrentItem());
        settle();
    }

    private void back() {
        // Sends both halves of a key press, so a handler acting on either the down or the up event
        // sees it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }
}
