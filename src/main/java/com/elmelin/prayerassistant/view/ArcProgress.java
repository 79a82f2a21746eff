package com.elmelin.prayerassistant.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Ring around a centre icon: a faint full track and an arc for the share set by setProgress
 * (0..100), starting at 12 o'clock and running clockwise. The icon is the ImageView's own image
 * (setImageResource), drawn at its size in the middle.
 */
public class ArcProgress extends ImageView {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int progress = 0;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 6 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x40FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xFFEEC316);
        setScaleType(ScaleType.CENTER);
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRing(this, canvas, arcRect, trackPaint, arcPaint, -90, 360f * progress / 100);
    }

    /**
     * Draws the full track and an arc from start (degrees, 0 = 3 o'clock) over sweep, in the
     * largest circle centred in the view; CircleProgressBar draws its ring the same way.
     */
    static void drawRing(android.view.View view, Canvas canvas, RectF rect, Paint track, Paint arc, float start, float sweep) {
        float half = arc.getStrokeWidth() / 2;
        float size = Math.min(view.getWidth(), view.getHeight());
        float left = (view.getWidth() - size) / 2 + half;
        float top = (view.getHeight() - size) / 2 + half;
        rect.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(rect, 0, 360, false, track);
        canvas.drawArc(rect, start, sweep, false, arc);
    }
}
