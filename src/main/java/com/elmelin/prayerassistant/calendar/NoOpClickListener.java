/*
 * A View.OnClickListener whose onClick ignores every click; the activity is only stored.
 */
package com.elmelin.prayerassistant.calendar;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final CalendarActivity activity;

    NoOpClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // No-op
    }
}
