/*
 * A ClickCallback whose onClick ignores every click; the activity is only stored.
 */
package com.elmelin.prayerassistant.calendar;

import android.view.View;

import com.elmelin.prayerassistant.view.ClickCallback;

class NoOpClickCallback implements ClickCallback {
    final CalendarActivity activity;

    NoOpClickCallback(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // No-op
    }
}
