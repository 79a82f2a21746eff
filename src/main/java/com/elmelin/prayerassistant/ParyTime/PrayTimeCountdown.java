/*
 * Counts down to the next prayer time once per interval, writing "-" plus the formatted remaining
 * time and setting a progress value. It shows both views when it is built. When it finishes, it
 * hides them and reloads the adapter for now. That recomputes the current row, and the rebinding
 * starts the next countdown.
 */
package com.elmelin.prayerassistant.ParyTime;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elmelin.prayerassistant.util.SystemUtils;

import java.util.Date;

class PrayTimeCountdown extends CountDownTimer {
	private TextView countdownText;
	private ProgressBar progressBar;
	PrayTimeAdapter adapter;
	private long totalMillis;

	@Override
	public void onFinish() {
		countdownText.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		adapter.updateDate(new Date());
	}

	@Override
	public void onTick(long millisUntilFinished) {
		countdownText.setText("-" + SystemUtils.formatDuration(millisUntilFinished));
		// Progress is remaining time over the whole period, times 10000. Five hours left of an
		// eight-hour period gives 6250.
		progressBar.setProgress((int) ((double) millisUntilFinished * 10000 / totalMillis));
	}

	PrayTimeCountdown(PrayTimeAdapter adapter, long millisInFuture, long interval, TextView countdownText, ProgressBar progressBar, long total) {
		super(millisInFuture, interval);
		this.adapter = adapter;
		this.countdownText = countdownText;
		this.progressBar = progressBar;
		this.totalMillis = total;
		countdownText.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
	}
}
