package com.elmelin.prayerassistant.calendar.persainCalendar;

import org.joda.time.LocalDate;

/**
 * A plain Gregorian date (months 1-based), the input and output of PersianCalendarConverter.
 */
public class GregorianDate {
    private int year;
    private int month;
    private int day;

    public GregorianDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * Day of the week counted from Saturday, as the Persian week runs: 0 = Saturday, 1 = Sunday
     * ... 6 = Friday. MonthFragment uses it as the number of leading cells of a Persian month.
     */
    public int getDayOfWeek() {
        // Joda numbers Monday 1 to Sunday 7, so Saturday (6) becomes 0 and Sunday (7) becomes 1.
        return (new LocalDate(year, month, day).getDayOfWeek() + 1) % 7;
    }
}
