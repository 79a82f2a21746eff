package com.elmelin.prayerassistant.ParyTime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.joda.time.DateTime;

/**
 * Receives REFRESH_ACTION, sent when a prayer setting changed, and reloads today's times.
 */
class RefreshReceiver extends BroadcastReceiver {
	final PrayTimeActivity activity;

	RefreshReceiver(PrayTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.updateDate(new DateTime().toDate());
	}
}
