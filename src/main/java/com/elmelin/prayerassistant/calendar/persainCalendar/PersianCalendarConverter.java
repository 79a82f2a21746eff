package com.elmelin.prayerassistant.calendar.persainCalendar;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * Converts dates between the Gregorian and the Persian (Solar Hijri) calendar. Leap years follow
 * the 33-year cycle (8 leap years in 33), which agrees with the official calendar for the Persian
 * years 1210 to 1501 (Gregorian 1831 to 2123).
 */
public class PersianCalendarConverter {
    /**
     * Dates are counted in days from 1 Farvardin 1404, which fell on 21 March 2025.
     */
    private static final LocalDate FARVARDIN_1_1404 = new LocalDate(2025, 3, 21);
    private static final int DAYS_BEFORE_1404 = daysBeforeYear(1404);

    /**
     * Days from 1 Farvardin of year 1 to 1 Farvardin of the given year. The second term counts
     * the leap years before it: year y is a leap year when (25 * y + 11) % 33 < 8.
     */
    private static int daysBeforeYear(int year) {
        return 365 * (year - 1) + (8 * year + 21) / 33;
    }

    /**
     * Days of the year before day 1 of the given month: months 1 to 6 have 31 days, 7 to 11 have
     * 30.
     */
    private static int daysBeforeMonth(int month) {
        return month <= 7 ? 31 * (month - 1) : 30 * (month - 1) + 6;
    }

    /**
     * A leap year has 366 days, its Esfand 30.
     */
    static boolean isLeapYear(int year) {
        return daysBeforeYear(year + 1) - daysBeforeYear(year) == 366;
    }

    public static PersianDate toPersian(GregorianDate gregorianDate) {
        LocalDate date = new LocalDate(gregorianDate.getYear(), gregorianDate.getMonth(),
                gregorianDate.getDay());
        int days = DAYS_BEFORE_1404 + Days.daysBetween(FARVARDIN_1_1404, date).getDays();
        // A guess from the mean year length, then moved to the year that holds the day.
        int year = (int) (days / 365.2424) + 1;
        while (daysBeforeYear(year + 1) <= days) {
            year++;
        }
        while (daysBeforeYear(year) > days) {
            year--;
        }
        int dayOfYear = days - daysBeforeYear(year);
        int month = dayOfYear < 186 ? dayOfYear / 31 + 1 : (dayOfYear - 186) / 30 + 7;
        return new PersianDate(year, month, dayOfYear - daysBeforeMonth(month) + 1);
    }

    public static GregorianDate toGregorian(PersianDate persianDate) {
        int days = daysBeforeYear(persianDate.getYear()) + daysBeforeMonth(persianDate.getMonth())
                + persianDate.getDay() - 1;
        LocalDate date = FARVARDIN_1_1404.plusDays(days - DAYS_BEFORE_1404);
        return new GregorianDate(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth());
    }
}
