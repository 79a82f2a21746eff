/*
 * Counts down to the fragment's next prayer, showing the remaining time with a leading minus and
 * shrinking an arc as it runs. The constructor makes the countdown text visible. When the timer
 * finishes, it hides the text, cancels and clears the fragment's timer reference, and asks the
 * fragment to start the next countdown.
 */
package com.elmelin.prayerassistant.view;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.elmelin.prayerassistant.ParyTime.PrayTimeAdapter;
import com.elmelin.prayerassistant.util.SystemUtils;

class ParyCountdownTimer
        extends CountDownTimer {
    private TextView label = null;
    private ArcProgress progressArc = null;
    final ParyFragment fragment;
    private TextView countdownView;
    /**
     * Length of the whole interval, used as 100% of the arc; it is unboxed from the totalTime
     * Long, so that argument must not be null.
     */
    private long totalMillis = 0L;

    public ParyCountdownTimer(ParyFragment paryFragment, long millisInFuture, long countDownInterval, TextView countdownView, TextView label, ArcProgress arcProgress, Long totalTime) {
        super(millisInFuture, countDownInterval);
        this.fragment = paryFragment;
        this.countdownView = countdownView;
        this.label = label;
        this.totalMillis = totalTime.longValue();
        this.progressArc = arcProgress;
        this.countdownView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        this.countdownView.setVisibility(View.GONE);
        this.fragment.countdownTimer.cancel();
        this.fragment.countdownTimer = null;
        this.fragment.startCountdown();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        PrayTimeAdapter.getMillisUntil(this.fragment.nextPrayTime, null);
        this.countdownView.setText("-" + SystemUtils.formatDuration(Long.valueOf(millisUntilFinished)));
        // The percent left is remaining × 100 / total: 30,000 ms left of 120,000 gives 25.
        this.progressArc.setProgress((int) ((double) (millisUntilFinished * 100L) / (double) this.totalMillis));
    }
}
