package com.elmelin.prayerassistant.calendar;

import android.view.View;
import android.widget.AdapterView;

import org.joda.time.DateTime;

class HolidayItemClickListener implements AdapterView.OnItemClickListener {
    final CalendarActivity activity;

    HolidayItemClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.setWheelsIdle(false);
        // The cell view's tag must be a DateTime, as HolidayListAdapter.getView sets it. Any other
        // tag fails this cast.
        DateTime date = (DateTime) view.getTag();
        activity.setSelectedDate(date, true);
    }
}
