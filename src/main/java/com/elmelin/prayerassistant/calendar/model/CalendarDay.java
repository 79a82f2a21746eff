package com.elmelin.prayerassistant.calendar.model;

import org.joda.time.DateTime;

/**
 * One cell of the month grid: its date, whether it belongs to a neighbouring month, its holiday
 * if any, and the selected and today marks that DayGridAdapter draws.
 */
public class CalendarDay {
    private DateTime date;
    private boolean otherMonth;
    private CalendarEvent event;
    private boolean selected;
    private boolean today;

    public CalendarDay setDate(DateTime date) {
        this.date = date;
        return this;
    }

    public DateTime getDate() {
        return date;
    }

    public boolean isOtherMonth() {
        return otherMonth;
    }

    public void setOtherMonth(boolean otherMonth) {
        this.otherMonth = otherMonth;
    }

    public CalendarEvent getEvent() {
        return event;
    }

    public void setEvent(CalendarEvent event) {
        this.event = event;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isToday() {
        return today;
    }

    /**
     * Clears the selected and today marks.
     */
    public void reset() {
        selected = false;
        today = false;
    }

    public void markSelected() {
        selected = true;
    }

    /**
     * Marks the day selected, and also as today when today is true.
     */
    public void markSelectedToday(boolean today) {
        selected = true;
        this.today = today;
    }

    public void unmarkSelected() {
        selected = false;
    }
}
