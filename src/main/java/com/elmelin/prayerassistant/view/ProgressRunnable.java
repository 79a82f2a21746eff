/*
 * Animates a CircleProgressBar: each run adds 2 to angle and redraws, reposting every 12 ms until
 * progress reaches 100. It then clamps progress, stops and notifies the listener.
 */
package com.elmelin.prayerassistant.view;

class ProgressRunnable implements Runnable {
	final CircleProgressBar bar;
	ProgressRunnable(CircleProgressBar bar) {
		this.bar = bar;
	}

	private void advance() {
		bar.angle = bar.angle + 2;
		bar.invalidate();
	}

	@Override
	public void run() {
		if (bar.progress >= 100) {
			bar.progress = 100;
			advance();
			CircleProgressBar.handler.removeCallbacks(this);
			if (bar.listener != null) {
				bar.listener.onViewClick(bar);
			}
		} else {
			advance();
			CircleProgressBar.handler.postDelayed(this, 12);
		}
	}
}
