package com.elmelin.prayerassistant.calendar.persainCalendar;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Gregorian and Persian dates both ways, month lengths, and the Saturday-based weekday. */
public class PersianCalendarConverterTest {

    @Test
    public void convertsKnownDatesBothWays() {
        // 1 Farvardin of three years, and 30 Esfand 1403, the last day of a leap year
        int[][] pairs = {
                {2023, 3, 21, 1402, 1, 1},
                {2024, 3, 20, 1403, 1, 1},
                {2026, 3, 21, 1405, 1, 1},
                {2025, 3, 20, 1403, 12, 30},
                {2024, 2, 10, 1402, 11, 21},
                {2024, 9, 22, 1403, 7, 1},
        };
        for (int[] p : pairs) {
            PersianDate persian = PersianCalendarConverter.toPersian(new GregorianDate(p[0], p[1], p[2]));
            assertEquals(p[3] + "/" + p[4] + "/" + p[5],
                    persian.getYear() + "/" + persian.getMonth() + "/" + persian.getDay());
            GregorianDate gregorian = PersianCalendarConverter.toGregorian(new PersianDate(p[3], p[4], p[5]));
            assertEquals(p[0] + "/" + p[1] + "/" + p[2],
                    gregorian.getYear() + "/" + gregorian.getMonth() + "/" + gregorian.getDay());
        }
    }

    @Test
    public void monthLengthsFollowLeapYears() {
        assertEquals(31, new PersianDate(1403, 6, 1).getMonthLength());
        assertEquals(30, new PersianDate(1403, 7, 1).getMonthLength());
        assertEquals(30, new PersianDate(1403, 12, 1).getMonthLength());
        assertEquals(29, new PersianDate(1402, 12, 1).getMonthLength());
        assertEquals(29, new PersianDate(1404, 12, 1).getMonthLength());
    }

    @Test
    public void dayOfWeekCountsFromSaturday() {
        // the leading cells of a Persian month: 0 for a Saturday start up to 6 for a Friday start
        assertEquals(0, new GregorianDate(2024, 3, 23).getDayOfWeek());
        assertEquals(4, new GregorianDate(2024, 3, 20).getDayOfWeek());
        assertEquals(6, new GregorianDate(2024, 3, 22).getDayOfWeek());
    }
}
