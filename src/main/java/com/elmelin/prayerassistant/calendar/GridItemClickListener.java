package com.elmelin.prayerassistant.calendar;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tap on a cell of the month grid: the host selects that cell's day.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    final MonthFragment fragment;

    GridItemClickListener(MonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.callback.onDayClicked(fragment.getDays().get(position));
    }
}
