package com.elmelin.prayerassistant.calendar;

import android.view.View;
import android.widget.AdapterView;

import org.joda.time.DateTime;

class DayItemClickListener implements AdapterView.OnItemClickListener {
    final CalendarActivity activity;

    DayItemClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
        activity.setScrollEnabled(false);
        // The cell view's tag must be a DateTime, as CalendarDayAdapter.getView sets it. Any other
        // tag fails this cast.
        DateTime date = (DateTime) view.getTag();
        activity.setSelectedDate(date, true);
    }
}
