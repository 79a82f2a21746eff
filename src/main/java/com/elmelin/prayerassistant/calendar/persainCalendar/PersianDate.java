package com.elmelin.prayerassistant.calendar.persainCalendar;

/**
 * A Persian (Solar Hijri) date. Months are 1-based: 1 is Farvardin and 12 is Esfand.
 */
public class PersianDate {
    private int year;
    private int month;
    private int day;

    public PersianDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Days in this date's month: 31 in months 1 to 6, 30 in months 7 to 11, and 29 in Esfand, or
     * 30 in a leap year.
     */
    public int getMonthLength() {
        if (month <= 6) {
            return 31;
        }
        if (month <= 11) {
            return 30;
        }
        return PersianCalendarConverter.isLeapYear(year) ? 30 : 29;
    }
}
