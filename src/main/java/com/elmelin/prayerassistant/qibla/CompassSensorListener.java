/*
 * Passes the first value of each orientation reading, the azimuth in degrees, to the activity to
 * turn the compass views; accuracy changes are ignored.
 */
package com.elmelin.prayerassistant.qibla;

import android.hardware.SensorListener;

class CompassSensorListener implements SensorListener {
	final QiblaActivity activity;
	
	CompassSensorListener(final QiblaActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAccuracyChanged(int sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(int sensor, float[] values) {
		float azimuth= values[0];
		activity.rotateViews(azimuth);    
	}
}
