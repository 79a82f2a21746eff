package com.elmelin.prayerassistant.calendar;

import android.view.MotionEvent;
import android.view.View;

import com.elmelin.prayerassistant.util.SystemUtils;

/**
 * Swipes on the month grid: a mostly horizontal swipe of at least 50dp turns the month, to the
 * right for the previous one and to the left for the next one. Returns true for a swipe, so the
 * grid does not also take it as a tap on a day.
 */
class GridTouchListener implements View.OnTouchListener {
    final MonthFragment fragment;
    private float downX;
    private float downY;

    GridTouchListener(MonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                float dx = event.getX() - downX;
                if (Math.abs(dx) >= SystemUtils.dpToPx(view.getResources(), 50.0F)
                        && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    if (dx > 0) {
                        fragment.callback.onPreviousMonth();
                    } else {
                        fragment.callback.onNextMonth();
                    }
                    return true;
                }
                break;
            }
        }
        return false;
    }
}
