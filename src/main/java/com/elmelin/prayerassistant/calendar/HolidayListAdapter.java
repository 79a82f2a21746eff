/*
 * Lists holidays for the year of a reference date, one row per entry in a title array and a
 * parallel subtitle array, both loaded from resources chosen by AppSettings.calendarEnabled. Each
 * subtitle holds a month and day ending in a slash; the adapter appends the Hijri year, or in the
 * other mode the Persian year of the reference date, and shows the date in both calendars. Each
 * row is tagged with its holiday's DateTime so a click can select it, and loadEvents turns the
 * same subtitles into CalendarEvent objects.
 */
package com.elmelin.prayerassistant.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.calendar.model.CalendarEvent;
import com.elmelin.prayerassistant.calendar.persainCalendar.GregorianDate;
import com.elmelin.prayerassistant.calendar.persainCalendar.PersianCalendarConverter;
import com.elmelin.prayerassistant.calendar.persainCalendar.PersianDate;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.SystemUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.IslamicChronology;
import org.joda.time.format.DateTimeFormat;

public class HolidayListAdapter extends BaseAdapter {
    private Context context = null;
    private String[] titles = null;
    private String[] subtitles = null;
    /**
     * Filled only by loadEvents, which appends to it on each call.
     */
    private ArrayList<CalendarEvent> events = new ArrayList<CalendarEvent>();
    /**
     * Reference date whose year, Hijri or converted to Persian, completes each subtitle.
     */
    private DateTime date;

    public HolidayListAdapter(Context ctx, DateTime date) {
        this.context = ctx;
        this.date = date;
        // The flag is read once here for the arrays, but getView and loadEvents check it again on
        // every call.
        if (AppSettings.calendarEnabled) {
            titles = ctx.getResources().getStringArray(R.array.primaryIslamicHolidays);
            subtitles = ctx.getResources().getStringArray(R.array.secondaryIslamicHolidays);
        } else {
            titles = ctx.getResources().getStringArray(R.array.primaryGregorianHolidays);
            subtitles = ctx.getResources().getStringArray(R.array.secondaryGregorianHolidays);
        }
    }

    private String formatPersianDate(PersianDate persianDate) {
        // Joins the Gregorian month, day and year with slashes and no zero padding, so month 3 and
        // day 5 begin the text as "3/5/".
        GregorianDate gregorianDate = PersianCalendarConverter.toGregorian(persianDate);
        return gregorianDate.getMonth() + "/" + gregorianDate.getDay() + "/" + gregorianDate.getYear();
    }

    private String formatGregorian(String date) {
        // The input is a Hijri MM/dd/yyyy string; the same instant, carried through
        // GregorianCalendar and Date, is printed as MM/dd/yyyy with the locale from SystemUtils.
        DateTime dateTime = DateTime.parse(date, DateTimeFormat.forPattern("MM/dd/yyyy").withChronology(IslamicChronology.getInstance()));
        GregorianCalendar calendar = dateTime.toGregorianCalendar();

        Date instant = calendar.getTime();
        SimpleDateFormat targetFormatter = new SimpleDateFormat("MM/dd/yyyy", SystemUtils.getLocale());
        return targetFormatter.format(instant);
    }

    public ArrayList<CalendarEvent> loadEvents() {

        DateTime dateTime;

        // Hijri mode: a subtitle such as "01/10/" plus year 1440 parses as "01/10/1440" in the
        // Islamic chronology.
        if (AppSettings.calendarEnabled) {
            for (int i = 0; i < subtitles.length; i++) {
                CalendarEvent event = new CalendarEvent(DateTime.parse(subtitles[i] + date.getYear(), DateTimeFormat.forPattern("MM/dd/yyyy").withChronology(IslamicChronology.getInstance())));
                events.add(event);
            }
        } else {

            // Other mode: the reference date converted to Persian supplies the year every holiday
            // is placed in.
            DateTime gregorian = date.withChronology(ISOChronology.getInstance());
            PersianDate curDate = PersianCalendarConverter.toPersian(new GregorianDate(gregorian.getYear(), gregorian.getMonthOfYear(), gregorian.getDayOfMonth()));

            for (int i = 0; i < subtitles.length; i++) {
                // Drops the trailing slash, so "01/10/" becomes "01/10", which splits into month 1
                // and day 10.
                String strDate = subtitles[i].substring(0, subtitles[i].length() - 1);
                PersianDate pDate = new PersianDate(curDate.getYear(), Integer.parseInt(strDate.split("/")[0]), Integer.parseInt(strDate.split("/")[1]));
                // The Gregorian text parses at midnight in the default zone and is then
                // re-expressed in UTC, keeping the same instant.
                dateTime = DateTimeFormat.forPattern("MM/dd/yyyy").withChronology(ISOChronology.getInstance()).parseDateTime(formatPersianDate(pDate)).toDateTime(DateTimeZone.UTC);
                CalendarEvent event = new CalendarEvent(dateTime);
                events.add(event);
            }
        }
        return events;
    }

    public void setDate(DateTime date) {
        // getView reads this date on each bind, so the refresh redraws rows for the new year;
        // events already built by loadEvents stay as they are.
        this.date = date;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Row count follows titles; getView indexes subtitles at the same position, so subtitles
        // needs at least as many entries.
        return titles.length;
    }

    @Override
    public Object getItem(int index) {
        return null;
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused.
        View rowView = LayoutInflater.from(context).inflate(R.layout.gregorian_calendar, null);
        ImageView bg = (ImageView) rowView.findViewById(R.id.day_container);
        // Odd positions get cell_border and even ones cell_border_light, giving alternating row
        // shading.
        if(position % 2 == 1) {
            bg.setBackgroundResource(R.drawable.cell_border);
        } else {
            bg.setBackgroundResource(R.drawable.cell_border_light);
        }

        TextView titleText = (TextView) rowView.findViewById(R.id.day_title);
        TextView shortText = (TextView) rowView.findViewById(R.id.day);
        TextView gregorianText = (TextView) rowView.findViewById(R.id.secondarycalendar);

        titleText.setText(titles[position]);

        DateTime date = null;

        if (AppSettings.calendarEnabled) {
            shortText.setText(subtitles[position] + this.date.getYear() + " AH");
            gregorianText.setText(formatGregorian((subtitles[position] + this.date.getYear())));
            date = DateTime.parse(subtitles[position] + this.date.getYear(), DateTimeFormat.forPattern("MM/dd/yyyy").withChronology(IslamicChronology.getInstance()));
        } else {
            DateTime gregorian = this.date.withChronology(ISOChronology.getInstance());
            PersianDate curDate = PersianCalendarConverter.toPersian(new GregorianDate(gregorian.getYear(), gregorian.getMonthOfYear(), gregorian.getDayOfMonth()));
            // The Persian label is the subtitle plus the Persian year; the secondary text is the
            // Gregorian date from formatPersianDate.
            shortText.setText(subtitles[position] + curDate.getYear());
            String strDate = subtitles[position].substring(0, subtitles[position].length() - 1);
            PersianDate pDate = new PersianDate(curDate.getYear(), Integer.parseInt(strDate.split("/")[0]), Integer.parseInt(strDate.split("/")[1]));
            gregorianText.setText(formatPersianDate(pDate));
            date = DateTimeFormat.forPattern("MM/dd/yyyy").withChronology(ISOChronology.getInstance()).parseDateTime(formatPersianDate(pDate)).toDateTime(DateTimeZone.UTC);
        }

        // HolidayItemClickListener reads this tag back as a DateTime.
        rowView.setTag(date);

        return rowView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
