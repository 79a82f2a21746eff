/*
 * On a click, calls setWheelsIdle(false) and selects the current moment in the Islamic chronology
 * with true as the second argument, the same steps as CalendarActivityActions.onTodayClicked.
 */
package com.elmelin.prayerassistant.calendar;

import android.view.View;

import org.joda.time.DateTime;
import org.joda.time.chrono.IslamicChronology;

class TodayClickListener implements View.OnClickListener {
    final CalendarActivity activity;

    TodayClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setWheelsIdle(false);
        activity.setSelectedDate(DateTime.now(IslamicChronology.getInstance()), true);
    }
}
