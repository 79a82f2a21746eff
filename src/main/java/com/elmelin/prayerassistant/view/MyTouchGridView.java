package com.elmelin.prayerassistant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * GridView that shows every touch to an extra listener (for swipes) before handling it itself,
 * so item clicks keep working. The listener's return value is not used.
 */
public class MyTouchGridView extends GridView {
    private View.OnTouchListener touchListener;

    public MyTouchGridView(Context context) {
        super(context);
    }

    public MyTouchGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(this, event);
        }
        return super.dispatchTouchEvent(event);
    }
}
