package com.elmelin.prayerassistant.calendar;

import antistatic.spinnerwheel.AbstractWheel;

class FirstWheelChangeListener implements antistatic.spinnerwheel.h {
    final CalendarActivity activity;

    FirstWheelChangeListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(AbstractWheel wheel) {
        // No-op
    }

    @Override
    public void b(AbstractWheel wheel) {
        // selectMonth runs only once both wheels have reported. Until then, this marks the month
        // wheel as ready.
        if (activity.monthScrollPending && activity.yearScrollPending) {
            int month = activity.monthWheel.j();
            int year = activity.yearWheel.j();
            activity.selectMonth(month, year);
        } else {
            activity.monthScrollPending = true;
        }
    }
}
