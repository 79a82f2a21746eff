package com.elmelin.prayerassistant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Overlay that takes every touch on it and reports a tap (finger lifted) to its ClickCallback.
 * While its alpha is 0 it is treated as absent and touches pass to the views below.
 */
public class MyTouchFrameLayout extends FrameLayout {
    private ClickCallback touchListener;

    public MyTouchFrameLayout(Context context) {
        super(context);
    }

    public MyTouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchListener(ClickCallback touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (getAlpha() == 0f) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && touchListener != null) {
            touchListener.onClick(this);
        }
        return true;
    }
}
