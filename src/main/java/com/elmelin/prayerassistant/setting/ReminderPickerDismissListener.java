/*
 * Sends a REFRESH_ACTION broadcast through the settings activity whenever the reminder picker
 * dialog is dismissed, after a selection or a cancel alike.
 */
package com.elmelin.prayerassistant.setting;

import android.content.DialogInterface;
import android.content.Intent;

class ReminderPickerDismissListener implements
		DialogInterface.OnDismissListener {

	final SettingsActivity activity;

	ReminderPickerDismissListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		Intent intent = new Intent();
		intent.setAction("REFRESH_ACTION");
		activity.sendBroadcast(intent);
	}
}
