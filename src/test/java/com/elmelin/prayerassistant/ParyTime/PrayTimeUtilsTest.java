package com.elmelin.prayerassistant.ParyTime;

import com.elmelin.prayerassistant.TestSupport;
import com.elmelin.prayerassistant.util.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The day's six times against published timetables, and the settings that change them. */
@RunWith(RobolectricTestRunner.class)
public class PrayTimeUtilsTest {

    @Before
    public void setUp() {
        TestSupport.newProcess();
    }

    @Test
    public void matchesPublishedTimetables() {
        // Umm al-Qura University's calendar for Riyadh, 1 September 2025 (convention 4, Makkah).
        TestSupport.saveLocation("Riyadh", "Saudi Arabia", 24.7136, 46.6753, "Asia/Riyadh");
        AppSettings.setPrayerTimeConventions(4);
        assertNear(new String[]{"04:15", "05:34", "11:54", "15:22", "18:12", "19:42"}, TestSupport.prayerTimes(2025, 9, 1));

        // Egyptian General Authority of Survey for Cairo, 1 September 2025 (convention 5, Egypt),
        // with summer time set on: Cairo's standard offset +2 plus one hour.
        TestSupport.saveLocation("Cairo", "Egypt", 30.0312784, 31.2125945, "Africa/Cairo");
        AppSettings.setPrayerTimeConventions(5);
        AppSettings.setDaylightSavingTime(2);
        assertNear(new String[]{"05:02", "06:32", "12:55", "16:29", "19:17", "20:37"}, TestSupport.prayerTimes(2025, 9, 1));
        // and 30 September 2025
        assertNear(new String[]{"05:21", "06:48", "12:45", "16:09", "18:42", "19:59"}, TestSupport.prayerTimes(2025, 9, 30));
    }

    @Test
    public void conventionSchoolOffsetsAndSummerTimeChangeTheTimes() {
        TestSupport.saveLocation("Cairo", "Egypt", 30.0312784, 31.2125945, "Africa/Cairo");
        AppSettings.setPrayerTimeConventions(5);
        AppSettings.setDaylightSavingTime(2);
        List<Integer> egypt = minutes(TestSupport.prayerTimes(2025, 9, 1));

        AppSettings.setPrayerTimeConventions(3);
        List<Integer> mwl = minutes(TestSupport.prayerTimes(2025, 9, 1));
        // Muslim World League: Fajr at 18 degrees comes later, Isha at 17 earlier than Egypt's.
        assertTrue(mwl.get(0) - egypt.get(0) >= 5);
        assertTrue(egypt.get(5) - mwl.get(5) >= 2);
        assertEquals(egypt.subList(1, 5), mwl.subList(1, 5));

        // Offsets are stored as minutes + 60; Hanafi Asr (calculation method 1) is later.
        AppSettings.setPrayerTimeConventions(5);
        AppSettings.setFajrTime(60 - 3);
        AppSettings.setIshaaTime(60 + 5);
        AppSettings.setCalculationMethod(1);
        List<Integer> changed = minutes(TestSupport.prayerTimes(2025, 9, 1));
        assertEquals(egypt.get(0) - 3, (int) changed.get(0));
        assertEquals(egypt.get(5) + 5, (int) changed.get(5));
        assertTrue(changed.get(3) - egypt.get(3) >= 45);

        // Summer time off gives the zone's standard time, one hour earlier.
        AppSettings.setDaylightSavingTime(1);
        assertEquals(changed.get(2) - 60, (int) minutes(TestSupport.prayerTimes(2025, 9, 1)).get(2));
    }

    private static List<Integer> minutes(List<String> times) {
        List<Integer> result = new ArrayList<Integer>();
        for (String time : times) {
            result.add(TestSupport.minutes(time));
        }
        return result;
    }

    private static void assertNear(String[] published, List<String> computed) {
        List<Integer> expected = minutes(java.util.Arrays.asList(published));
        List<Integer> actual = minutes(computed);
        for (int i = 0; i < 6; i++) {
            assertTrue(computed + " vs " + String.join(" ", published), Math.abs(expected.get(i) - actual.get(i)) <= 2);
        }
    }
}
