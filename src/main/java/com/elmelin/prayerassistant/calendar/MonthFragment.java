/*
 * Builds and shows one month as a 42-cell day grid under a row of weekday names, in Hijri layout
 * when AppSettings.calendarEnabled is set and Persian layout otherwise. init inflates the month
 * layout into this view, keeps only the events of the shown month, builds the cells, and wires the
 * grid's adapter and its click and touch listeners to this instance. filterEvents must run before
 * buildDays, because buildDays matches cells against the events field that filterEvents sets.
 * updateDate repeats the filter and build for a new date and hands the cells to the existing
 * adapter.
 */
package com.elmelin.prayerassistant.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.calendar.model.CalendarDay;
import com.elmelin.prayerassistant.calendar.model.CalendarEvent;
import com.elmelin.prayerassistant.calendar.persainCalendar.GregorianDate;
import com.elmelin.prayerassistant.calendar.persainCalendar.PersianCalendarConverter;
import com.elmelin.prayerassistant.calendar.persainCalendar.PersianDate;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.view.MyTouchGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.IslamicChronology;
import org.joda.time.format.DateTimeFormat;

/**
 * Layout for displaying the month grid and events
 */
public class MonthFragment extends RelativeLayout {

    private String[] weekdayNames;
    private Context context;
    private DateTime date;
    /**
     * Full event list given by the caller; filterEvents narrows it into events for the shown
     * month.
     */
    private List<CalendarEvent> eventList;
    private DayGridAdapter adapter;
    /**
     * Cells from the latest buildDays, the same list the day adapter was given.
     */
    public List<CalendarDay> days;
    private ArrayList<CalendarEvent> events;
    /**
     * Receives today, day and month-paging actions; assigned by the four-argument constructor.
     */
    CalendarActionListener callback;


    public MonthFragment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public MonthFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Only this constructor calls init, so a view made through the other constructors has no
     * adapter until init runs, and setDate or updateDate before that fails.
     */
    public MonthFragment(Context context, DateTime date, ArrayList<CalendarEvent> eventList, CalendarActionListener callback) {
        this(context, null);
        this.context = context;
        this.date = date;
        this.eventList = eventList;
        this.callback = callback;
        init(date);
    }

    private void initWeekdayNames() {
        String[] weekdayName = new String[7];


        // Persian mode lists Saturday through Friday, matching a Saturday-first grid.
        if (!AppSettings.calendarEnabled) {
            for (int i = 0; i < weekdayName.length; i++) {
                int dayOfWeek = 0;
                switch (i) {
                    case 0: {
                        dayOfWeek = DateTimeConstants.SATURDAY;
                        break;
                    }
                    case 1: {
                        dayOfWeek = DateTimeConstants.SUNDAY;
                        break;
                    }
                    case 2: {
                        dayOfWeek = DateTimeConstants.MONDAY;
                        break;
                    }
                    case 3: {
                        dayOfWeek = DateTimeConstants.TUESDAY;
                        break;
                    }
                    case 4: {
                        dayOfWeek = DateTimeConstants.WEDNESDAY;
                        break;
                    }
                    case 5: {
                        dayOfWeek = DateTimeConstants.THURSDAY;
                        break;
                    }
                    case 6: {
                        dayOfWeek = DateTimeConstants.FRIDAY;
                        break;
                    }
                }

                // Any date carrying the wanted weekday works; only its English three-letter name,
                // such as "Sat", is kept.
                DateTime weekday = new DateTime(IslamicChronology.getInstance())
                        .withDayOfWeek(dayOfWeek);
                weekdayName[i] = DateTimeFormat.forPattern("EEE")
                        .withLocale(Locale.ENGLISH).print(weekday);
            }
        } else {
            // Hijri mode uses i + 1, Joda's Monday (1) through Sunday (7), so the header starts on
            // Monday.
            for (int i = 0; i < weekdayName.length; i++) {
                DateTime weekday = new DateTime(IslamicChronology.getInstance())
                        .withDayOfWeek(i + 1);
                weekdayName[i] = DateTimeFormat.forPattern("EEE")
                        .withLocale(Locale.ENGLISH).print(weekday);

            }
        }
        this.weekdayNames = weekdayName;
    }

    /**
     * Returns leading cells from the previous month, every day of this month, then trailing cells
     * from the next month. trailingCells is what keeps the total at 42 (six rows of seven).
     */
    private List<CalendarDay> buildDays(DateTime date) {
        List<CalendarDay> calendarDays = new ArrayList<>();

        int year = date.getYear();
        int month = date.getMonthOfYear();
        int day = date.getDayOfMonth();

        // The given day at 02:00 in the Islamic chronology; every cell date is an offset in days
        // from it.
        DateTime dateTime = new DateTime(year, month, day, 2, 0, 0, 0,
                IslamicChronology.getInstance());

        int firstDayOfCurrentMonth;
        int numOfDaysInCurrentMonth;
        int trailingCells = 0;

        /**
         * when iran chronology is setup
         */
        if (!AppSettings.calendarEnabled) {
            // Persian mode: converting to Persian gives the day of month and the month length, and
            // the weekday of day 1 comes from its Gregorian equivalent.
            GregorianDate curDate = new GregorianDate(
                    dateTime.withChronology(ISOChronology.getInstance()).getYear(),
                    date.withChronology(ISOChronology.getInstance()).getMonthOfYear(),
                    date.withChronology(ISOChronology.getInstance()).getDayOfMonth());
            PersianDate persianDate = PersianCalendarConverter.toPersian(curDate);
            day = persianDate.getDay();
            persianDate.setDay(1);
            // Used directly as the count of leading cells, so GregorianDate's weekday numbering
            // must line up with the Saturday-first header.
            firstDayOfCurrentMonth = PersianCalendarConverter.toGregorian(persianDate).getDayOfWeek();
            numOfDaysInCurrentMonth = persianDate.getMonthLength();
            persianDate.setDay(numOfDaysInCurrentMonth);

            trailingCells = 42 - numOfDaysInCurrentMonth - firstDayOfCurrentMonth;
        } else {
            /**
             * when hijri chronology is setup
             */
            firstDayOfCurrentMonth = dateTime.withDayOfMonth(1).getDayOfWeek() - 1;
            // With Joda's weekday minus one as the leading count, a 30-day month starting on
            // Wednesday (3) gets 2 leading cells and 42 - 30 - 2 = 10 trailing ones.
            numOfDaysInCurrentMonth = dateTime.dayOfMonth().getMaximumValue();
            trailingCells = 42 - numOfDaysInCurrentMonth - firstDayOfCurrentMonth;
        }

        // The offset i - first - day + 1 counts back from day 1; with day 15 and 2 leading cells,
        // i = 0 gives plusDays(-16), two days before day 1.
        for (int i = 0; i < firstDayOfCurrentMonth; i++) {
            CalendarDay calendarDay = new CalendarDay()
                    .setDate(dateTime.plusDays((i - firstDayOfCurrentMonth - day + 1)));
            calendarDay.setOtherMonth(true);
            calendarDays.add(calendarDay);
        }

        // i - day + 1 steps forward from day 1, so for day 15, i = 0 is plusDays(-14).
        for (int i = 0; i < numOfDaysInCurrentMonth; i++) {
            CalendarDay calendarDay = new CalendarDay()
                    .setDate(dateTime.plusDays(i - day + 1));

            // Only current-month cells get events, and the first match wins, so a cell holds at
            // most one event.
            if (events != null && !events.isEmpty()) {
                for (CalendarEvent event : events) {
                    if (AppSettings.calendarEnabled) {
                        if (event.getDate().withTimeAtStartOfDay().equals(calendarDay.getDate().withTimeAtStartOfDay())) {
                            calendarDay.setEvent(event);
                            break;
                        }
                    } else {
                        // DateTime.equals also compares chronology, so the event is moved to the
                        // Islamic chronology of the cells before start of day is compared.
                        if (event.getDate().withChronology(IslamicChronology.getInstance()).withTimeAtStartOfDay().equals(calendarDay.getDate().withTimeAtStartOfDay())) {
                            calendarDay.setEvent(event);
                            break;
                        }
                    }
                }
            }

            calendarDays.add(calendarDay);
        }

        // The offset makes i = 0 land on day numOfDaysInCurrentMonth + 1, the first day of the
        // next month.
        for (int i = 0; i < trailingCells; i++) {
            CalendarDay calendarDay = new CalendarDay()
                    .setDate(dateTime.plusDays(i + numOfDaysInCurrentMonth - day + 1));
            calendarDay.setOtherMonth(true);
            calendarDays.add(calendarDay);
        }

        return calendarDays;
    }

    private ArrayList<CalendarEvent> filterEvents(DateTime date) {
        ArrayList<CalendarEvent> filtered = new ArrayList<>();
        // A null list yields no events; the result replaces the events field either way.
        if (eventList != null) {
            int year = date.getYear();
            int month = date.getMonthOfYear();

            for (CalendarEvent e : eventList) {
                //hijri
                if (AppSettings.calendarEnabled) {
                    // Compares the year and month fields of the event's DateTime with those of
                    // date.
                    if (e.getDate().getYear() == year && e.getDate().getMonthOfYear() == month) {
                        filtered.add(e);

                    }
                } else {
                    //persian
                    PersianDate eventPersianDate = e.getPersianDate();
                    // Persian mode compares the event's Persian year and month with the Persian
                    // year and month of date, found through its ISO fields.
                    DateTime dateTime = date.toDateTime(ISOChronology.getInstance());
                    PersianDate curDate = PersianCalendarConverter.toPersian(new GregorianDate(dateTime.getYear(),
                            dateTime.getMonthOfYear(),
                            dateTime.getDayOfMonth()));
                    if (eventPersianDate.getYear() == curDate.getYear() && eventPersianDate.getMonth() == curDate.getMonth()) {
                        filtered.add(e);
                    }
                }
            }
        }
        events = filtered;
        return filtered;
    }

    public List<CalendarDay> getDays() {
        return days;
    }

    public void setEventList(List<CalendarEvent> eventList) {
        this.eventList = eventList;
    }

    public void init(DateTime date) {
        // With attachToRoot true the month layout goes inside this view, and the returned
        // ViewGroup is this view.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.month, this, true);

        filterEvents(date);
        days = buildDays(date);
        initWeekdayNames();

        GridView weekdays = (GridView) layout.findViewById(R.id.weekdays_grid);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.weekday_label, weekdayNames);
        weekdays.setAdapter(adapter);
        // This local shadows the days field; the adapter below gets the field's list.
        MyTouchGridView days = (MyTouchGridView) layout.findViewById(R.id.days);

        TextView todayButton = (TextView) layout.findViewById(R.id.show_actual_month);
        todayButton.setOnClickListener(new ShowCurrentMonthClickListener(this));

        this.adapter = new DayGridAdapter(context, this.days);
        days.setAdapter(this.adapter);
        days.setOnItemClickListener(new GridItemClickListener(this));
        days.setTouchListener(new GridTouchListener(this));
    }

    public DateTime getDate() {
        return date;
    }

    /**
     * Only stores the date and redraws; the cells are not rebuilt, which updateDate does.
     */
    public void setDate(DateTime date) {
        this.date = date;
        adapter.notifyDataSetChanged();
    }

    public void updateDate(DateTime date) {
        this.date = date;
        filterEvents(date);
        days = buildDays(date);
        adapter.setDays(days);
    }
}
