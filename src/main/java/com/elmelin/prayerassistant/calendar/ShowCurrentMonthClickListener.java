package com.elmelin.prayerassistant.calendar;

import android.view.View;

/**
 * Click on the month grid's "show current month" text: the host goes back to today.
 */
class ShowCurrentMonthClickListener implements View.OnClickListener {
    final MonthFragment fragment;

    ShowCurrentMonthClickListener(MonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.callback.onTodayClicked();
    }
}
