package com.elmelin.prayerassistant.calendar.wheel;

import android.content.Context;

import com.elmelin.prayerassistant.R;

/**
 * Wheel adapter for the months: index i shows month number i + 1. Numbers suit all three
 * calendars the wheel serves (Hijri, Persian and Gregorian).
 */
public class MonthWheelAdapter extends antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter {

    public MonthWheelAdapter(Context context) {
        super(context, R.layout.month_wheelview, 0);
        setItemTextResource(R.id.month_wheel_text);
    }

    @Override
    public int getItemsCount() {
        return 12;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return String.valueOf(index + 1);
    }
}
