package com.elmelin.prayerassistant.calendar.wheel;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The wheels' index rules: year currentYear - span + i at index i, month i + 1 at index i. */
@RunWith(RobolectricTestRunner.class)
public class YearWheelAdapterTest {

    @Test
    public void indexesMapToYearsAndMonths() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        YearWheelAdapter years = new YearWheelAdapter(context);
        years.setYearRange(1448, 100);
        assertEquals(201, years.a());
        assertEquals("1348", ((TextView) years.a(0, null, parent)).getText().toString());
        assertEquals("1448", ((TextView) years.a(100, null, parent)).getText().toString());
        assertEquals("1548", ((TextView) years.a(200, null, parent)).getText().toString());
        MonthWheelAdapter months = new MonthWheelAdapter(context);
        assertEquals(12, months.a());
        assertEquals("1", ((TextView) months.a(0, null, parent)).getText().toString());
        assertEquals("12", ((TextView) months.a(11, null, parent)).getText().toString());
    }
}
