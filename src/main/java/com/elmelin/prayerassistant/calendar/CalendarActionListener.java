/*
 * Callbacks for the today button, a tapped day and paging between months.
 */
package com.elmelin.prayerassistant.calendar;

import com.elmelin.prayerassistant.calendar.model.CalendarDay;

public interface CalendarActionListener {
    void onTodayClicked();
    void onDayClicked(CalendarDay day);
    void onPreviousMonth();
    void onNextMonth();
}
