/*
 * Converts six known date pairs both ways between the Gregorian and Persian calendars, comparing
 * each side as a year/month/day string. The pairs include 1 Farvardin falling on both 20 and 21
 * March, and the last day of leap year 1403.
 */
package com.elmelin.prayerassistant.calendar.persainCalendar;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Gregorian and Persian dates both ways. */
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
        // Each row holds the Gregorian year, month and day, then the Persian ones, and each
        // conversion must return the other half exactly.
        for (int[] p : pairs) {
            PersianDate persian = PersianCalendarConverter.toPersian(new GregorianDate(p[0], p[1], p[2]));
            assertEquals(p[3] + "/" + p[4] + "/" + p[5],
                    persian.getYear() + "/" + persian.getMonth() + "/" + persian.getDay());
            GregorianDate gregorian = PersianCalendarConverter.toGregorian(new PersianDate(p[3], p[4], p[5]));
            assertEquals(p[0] + "/" + p[1] + "/" + p[2],
                    gregorian.getYear() + "/" + gregorian.getMonth() + "/" + gregorian.getDay());
        }
    }
}
