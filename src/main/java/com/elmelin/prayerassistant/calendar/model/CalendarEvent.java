package com.elmelin.prayerassistant.calendar.model;

import com.elmelin.prayerassistant.calendar.persainCalendar.GregorianDate;
import com.elmelin.prayerassistant.calendar.persainCalendar.PersianCalendarConverter;
import com.elmelin.prayerassistant.calendar.persainCalendar.PersianDate;

import org.joda.time.DateTime;
import org.joda.time.chrono.ISOChronology;

/**
 * A holiday on the calendar: the day it falls on.
 */
public class CalendarEvent {
    private DateTime date;

    public CalendarEvent(DateTime date) {
        this.date = date;
    }

    public DateTime getDate() {
        return date;
    }

    /**
     * The holiday's day in the Persian calendar, read in the date's own time zone.
     */
    public PersianDate getPersianDate() {
        DateTime gregorian = date.withChronology(ISOChronology.getInstance(date.getZone()));
        return PersianCalendarConverter.toPersian(new GregorianDate(gregorian.getYear(),
                gregorian.getMonthOfYear(), gregorian.getDayOfMonth()));
    }
}
