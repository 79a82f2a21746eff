package com.elmelin.prayerassistant.calendar.wheel;

import android.content.Context;

import com.elmelin.prayerassistant.R;

/**
 * Wheel adapter for the years around the current one: index i shows year
 * currentYear - span + i, so index span is the current year.
 */
public class YearWheelAdapter extends antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter {
    private int currentYear;
    private int span;

    public YearWheelAdapter(Context context) {
        super(context, R.layout.year_wheelview, 0);
        setItemTextResource(R.id.year_wheel_text);
    }

    public void setYearRange(int currentYear, int span) {
        this.currentYear = currentYear;
        this.span = span;
    }

    // span years before the current one, the current one and span years after it
    @Override
    public int getItemsCount() {
        return 2 * span + 1;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return String.valueOf(currentYear - span + index);
    }
}
