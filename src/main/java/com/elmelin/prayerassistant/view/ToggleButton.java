package com.elmelin.prayerassistant.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;

/**
 * On/off switch: a rounded track with a round knob. A click flips it, with the knob sliding on a
 * rebound spring, and reports the new state to the BooleanCallback. setOn()/setOff() set the state
 * at once and report nothing.
 */
public class ToggleButton extends View {
    private static final int ON_COLOR = 0xFF4CAF50;
    private static final int OFF_COLOR = 0xFFBDBDBD;
    private static final int KNOB_COLOR = 0xFFFFFFFF;

    /** Whether a click animates the flip; ToggleClickListener reads it. */
    boolean animateToggle = true;
    private boolean toggleOn = false;
    private BooleanCallback checkedCallback;
    private final Spring spring;
    private final ToggleSpringListener springListener = new ToggleSpringListener(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    /** 0 = off, 1 = on; values in between (and a little beyond, as the spring bounces) while sliding. */
    private double position = 0;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        spring = SpringSystem.create().createSpring();
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(50, 7));
        setOnClickListener(new ToggleClickListener(this));
    }

    public void setOnCheckedCallback(BooleanCallback callback) {
        this.checkedCallback = callback;
    }

    public void setOn() {
        toggleOn = true;
        moveTo(false);
    }

    public void setOff() {
        toggleOn = false;
        moveTo(false);
    }

    /**
     * Flips the state and reports it.
     */
    void toggle(boolean animate) {
        toggleOn = !toggleOn;
        moveTo(animate);
        if (checkedCallback != null) {
            checkedCallback.onResult(toggleOn);
        }
    }

    private void moveTo(boolean animate) {
        double end = toggleOn ? 1 : 0;
        if (animate) {
            spring.setEndValue(end);
        } else {
            spring.setCurrentValue(end);
            applySpringValue(end);
        }
    }

    /**
     * Called on every spring step with the knob's position.
     */
    void applySpringValue(double value) {
        position = value;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        spring.addListener(springListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        spring.removeListener(springListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float share = (float) SpringUtil.clamp(position, 0, 1);
        track.set(0, 0, getWidth(), getHeight());
        paint.setColor(blend(OFF_COLOR, ON_COLOR, share));
        canvas.drawRoundRect(track, radius, radius, paint);
        float knobX = (float) SpringUtil.mapValueFromRangeToRange(position, 0, 1, radius, getWidth() - radius);
        paint.setColor(KNOB_COLOR);
        canvas.drawCircle(knobX, getHeight() / 2f, radius * 0.85f, paint);
    }

    private static int blend(int from, int to, float share) {
        int result = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            int a = (from >> shift) & 0xFF;
            int b = (to >> shift) & 0xFF;
            result |= ((int) (a + (b - a) * share) & 0xFF) << shift;
        }
        return result;
    }
}
