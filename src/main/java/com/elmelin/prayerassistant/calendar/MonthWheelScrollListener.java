/*
 * When the month wheel stops, selects the month and year at the two wheels' current positions, but
 * only while both idle flags are true.
 */
package com.elmelin.prayerassistant.calendar;

import antistatic.spinnerwheel.AbstractWheel;

class MonthWheelScrollListener implements antistatic.spinnerwheel.OnWheelScrollListener {
    final CalendarActivity activity;

    MonthWheelScrollListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(AbstractWheel wheel) {
        // No-op
    }

    @Override
    public void onScrollingFinished(AbstractWheel wheel) {
        if (activity.monthWheelIdle && activity.yearWheelIdle) {
            int month = activity.monthWheel.getCurrentItem();
            int year = activity.yearWheel.getCurrentItem();
            activity.selectMonth(month, year);
        } else {
            // Otherwise nothing is selected; the month flag goes back to true so a later finished
            // scroll can select once both flags are true.
            activity.monthWheelIdle = true;
        }
    }
}
