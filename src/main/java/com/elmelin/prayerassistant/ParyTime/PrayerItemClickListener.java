package com.elmelin.prayerassistant.ParyTime;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elmelin.prayerassistant.ParyTime.PrayTimeMedia.MediaSettingActivity;

/**
 * Tapping a prayer row opens the adhan sound picker for that prayer. The activity reloads the list
 * when the picker returns.
 */
class PrayerItemClickListener implements AdapterView.OnItemClickListener {
	final PrayTimeActivity activity;

	PrayerItemClickListener(PrayTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, MediaSettingActivity.class);
		intent.putExtra("pos", position);
		activity.startActivityForResult(intent, 0);
	}
}
