/*
 * Toggles the CalendarActivity's isGregorian flag on click; all state lives in the activity, which
 * this listener reads and writes directly.
 */
package com.elmelin.prayerassistant.calendar;

import android.view.View;

class CalendarToggleClickListener implements View.OnClickListener {
    final CalendarActivity activity;

    CalendarToggleClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Flips isGregorian, then rebuilds the wheels for the selected date.
        if (activity.isGregorian){
            activity.isGregorian = false;
        } else {
            activity.isGregorian = true;
        }
        // Runs after the flip so setUpWheels sees the new mode.
        activity.setUpWheels(activity.selectedDate);
    }
}
