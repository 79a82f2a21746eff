package com.elmelin.prayerassistant.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download ring: a grey track with an arc for progress (0..100). While progress is below 100 the
 * arc turns (ProgressRunnable adds 2 to angle every 12 ms); at 100 it stops and listener hears
 * about it once (nothing sets listener yet).
 */
public class CircleProgressBar extends View {
    static final Handler handler = new Handler(Looper.getMainLooper());

    /** Start of the arc in degrees, advanced by ProgressRunnable. */
    int angle = 0;
    int progress = 0;
    ViewClickCallback listener;

    private final ProgressRunnable spinner = new ProgressRunnable(this);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0xFFDDDDDD);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(0xFF2E7D32);
    }

    /**
     * Values above 100 count as done. The first call starts the turning; after 100 a smaller value
     * starts it again.
     */
    public void setProgress(int progress) {
        boolean wasDone = this.progress >= 100;
        this.progress = Math.max(0, progress);
        handler.removeCallbacks(spinner);
        if (this.progress < 100 || !wasDone) {
            handler.post(spinner);
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(spinner);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ArcProgress.drawRing(this, canvas, arcRect, trackPaint, arcPaint, angle - 90, 360f * Math.min(progress, 100) / 100);
    }
}
