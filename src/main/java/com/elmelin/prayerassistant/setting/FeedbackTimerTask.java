/*
 * A TimerTask that asks FeedbackActivity to show the keyboard when a java.util.Timer fires it, on
 * that Timer's own thread.
 */
package com.elmelin.prayerassistant.setting;

import java.util.TimerTask;

class FeedbackTimerTask extends TimerTask {

    final FeedbackActivity activity;

    FeedbackTimerTask(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showKeyboard();
    }
}
