/*
 * Backs the month grid with a list of CalendarDay held by reference: getCount and getView read it
 * by position, and setDays swaps the list and notifies the grid so it redraws. getView reuses the
 * recycled cell and resets its text, colour and background each time, so nothing carries over from
 * the day it showed before.
 */
package com.elmelin.prayerassistant.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.calendar.model.CalendarDay;
import com.elmelin.prayerassistant.calendar.persainCalendar.GregorianDate;
import com.elmelin.prayerassistant.calendar.persainCalendar.PersianCalendarConverter;
import com.elmelin.prayerassistant.util.AppSettings;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.chrono.ISOChronology;

/**
 * The month grid's cells: each shows its day's number, dimmed for days of the neighbouring
 * months, in the holiday colour for a holiday, on the today or selected background when marked.
 */
public class DayGridAdapter extends BaseAdapter {
    private Context context;
    private List<CalendarDay> days;

    public DayGridAdapter(Context context, List<CalendarDay> days) {
        this.context = context;
        this.days = days;
    }

    public void setDays(List<CalendarDay> days) {
        this.days = days;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not identify a day once setDays changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The grid_cell layout's root must be a TextView, or this cast fails.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = (TextView) LayoutInflater.from(context).inflate(R.layout.grid_cell, parent, false);
        }
        CalendarDay day = days.get(position);
        // Cell dates are Islamic; a Persian grid shows the Persian day number.
        DateTime date = day.getDate();
        if (AppSettings.calendarEnabled) {
            cell.setText(String.valueOf(date.getDayOfMonth()));
        } else {
            // Converted to ISO first because the Persian converter takes a Gregorian year, month
            // and day.
            DateTime gregorian = date.withChronology(ISOChronology.getInstance());
            cell.setText(String.valueOf(PersianCalendarConverter.toPersian(new GregorianDate(
                    gregorian.getYear(), gregorian.getMonthOfYear(),
                    gregorian.getDayOfMonth())).getDay()));
        }
        // Other-month dimming is checked first, so a holiday in a neighbouring month still shows
        // dimmed.
        if (day.isOtherMonth()) {
            cell.setTextColor(context.getResources().getColor(R.color.calendar_other_month_text));
        } else if (day.getEvent() != null) {
            cell.setTextColor(context.getResources().getColor(R.color.calendar_holiday_text));
        } else {
            cell.setTextColor(context.getResources().getColor(R.color.calendar_day_text));
        }
        // Today's background wins over the selected one when a day is both.
        if (day.isToday()) {
            cell.setBackgroundResource(R.color.calendar_today_background);
        } else if (day.isSelected()) {
            cell.setBackgroundResource(R.color.calendar_selected_background);
        } else {
            // 0 clears any background left on a recycled cell.
            cell.setBackgroundResource(0);
        }
        return cell;
    }
}
