/*
 * CountDownTimer for the main screen that shows the time left as a negative duration and shrinks
 * an ArcProgress as the deadline nears. When it finishes, it hides the text, clears
 * MainActivity.countDownTimer and asks the activity to refresh its times.
 */
package com.elmelin.prayerassistant;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.elmelin.prayerassistant.ParyTime.PrayTimeAdapter;
import com.elmelin.prayerassistant.util.SystemUtils;
import com.elmelin.prayerassistant.view.ArcProgress;

class MainCountdownTimer extends CountDownTimer {
    final MainActivity activity;

    private TextView labelView = null;
    private TextView remainingText = null;
    private ArcProgress progressView = null;
    private long totalMillis = 0;

    public MainCountdownTimer(
            MainActivity ctx, long millisInFuture, long interval,
            TextView remainingText, TextView labelView,
            ArcProgress progressView,
            Long total) {

        super(millisInFuture, interval);
        this.activity = ctx;
        this.remainingText = remainingText;
        this.labelView = labelView;
        // total is unboxed here, so it must not be null. It is the full span that the progress
        // percentage is measured against.
        this.totalMillis = total;
        this.progressView = progressView;
        this.remainingText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        this.remainingText.setVisibility(View.GONE);
        activity.countDownTimer.cancel();
        activity.countDownTimer = null;
        activity.refreshTimes();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        PrayTimeAdapter.setTimeText(activity.prayerTimeView, null);
        this.remainingText.setText("-" + SystemUtils.formatDuration(millisUntilFinished));
        // Gives the truncated percentage of the total span still remaining. For example, 30,000 ms
        // left of 120,000 gives 25.
        this.progressView.setProgress((int) (((double) ((100 * millisUntilFinished)) / totalMillis)));
    }
}
