/*
 * Carries out calendar callbacks on CalendarActivity: today and day taps call setWheelsIdle(false)
 * and then select a date, while month paging goes to the CalendarFragment found by its tag.
 */
package com.elmelin.prayerassistant.calendar;

import com.elmelin.prayerassistant.calendar.model.CalendarDay;

import org.joda.time.DateTime;
import org.joda.time.chrono.IslamicChronology;

class CalendarActivityActions implements CalendarActionListener {
    final CalendarActivity activity;

    CalendarActivityActions(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTodayClicked() {
        activity.setWheelsIdle(false);
        // Now is taken in the Islamic chronology, so its fields read as Hijri values.
        activity.setSelectedDate(DateTime.now(IslamicChronology.getInstance()), true);
    }

    @Override
    public void onDayClicked(CalendarDay day) {
        activity.setWheelsIdle(false);
        activity.setSelectedDate(day.getDate(), true);
    }

    /**
     * Throws if no fragment with FRAGMENT_TAG is attached, since findFragmentByTag then returns
     * null, or if that fragment is not a CalendarFragment.
     */
    @Override
    public void onPreviousMonth() {
        ((CalendarFragment) activity.getSupportFragmentManager().findFragmentByTag(CalendarFragment.FRAGMENT_TAG)).goToPreviousMonth();
    }

    @Override
    public void onNextMonth() {
        ((CalendarFragment) activity.getSupportFragmentManager().findFragmentByTag(CalendarFragment.FRAGMENT_TAG)).goToNextMonth();
    }
}
