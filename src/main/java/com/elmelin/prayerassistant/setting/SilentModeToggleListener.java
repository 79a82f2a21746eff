/*
 * Writes the silent-mode switch's state to AppSettings as soon as it changes. Unlike the picker
 * dismiss listeners, it sends no REFRESH_ACTION broadcast and refreshes nothing.
 */
package com.elmelin.prayerassistant.setting;

import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.view.BooleanCallback;

class SilentModeToggleListener implements BooleanCallback {

	final SettingsActivity activity;

	SilentModeToggleListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean checked) {
		// Checked stores silent mode 0 and unchecked stores 1, matching SettingsActivity.
		if (checked) {
			AppSettings.setSilentMode(0);
		} else {
			AppSettings.setSilentMode(1);
		}
	}
}
