package com.elmelin.prayerassistant.calendar;

import android.view.View;

import com.elmelin.prayerassistant.view.ClickCallback;

/**
 * Click callback that ignores every click. It only keeps the activity.
 */
class ActivityClickListener implements ClickCallback {
    final CalendarActivity activity;

    ActivityClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // No-op
    }
}
