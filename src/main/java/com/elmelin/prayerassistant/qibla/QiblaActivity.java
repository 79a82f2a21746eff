/*
 * Shows a compass screen whose dial and qibla arrow turn with the device orientation. onResume
 * loads the saved city and its qibla angle and registers for orientation readings, and onPause
 * unregisters them. Readings come back through CompassSensorListener into rotateViews.
 * CityClickListener and CityPickedCallback refresh the city and angle after the user picks a
 * location. The sensor manager is package-visible so the picked-location callback can tell whether
 * compass updates will arrive.
 */
package com.elmelin.prayerassistant.qibla;

import android.content.Context;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.elmelin.prayerassistant.Base.BaseActivity;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.WindowHelper;
import com.elmelin.prayerassistant.view.Qibla2DView;
import com.umeng.analytics.MobclickAgent;

import qibla.Direction;
import qibla.Qibla;

public class QiblaActivity extends BaseActivity{
	/**
	 * Page name reported to the analytics agent on each resume and pause.
	 */
	private final String pageName = "天房朝向";

	private Qibla2DView dialView;
	private Qibla2DView arrowView;
	private TextView angleText;
	private TextView statusText;
	private TextView cityText;
	private float qiblaAngle = 0;

	/**
	 * True only while the compass listener is registered, so onPause never unregisters twice and
	 * onResume never registers twice.
	 */
	private boolean listening = false;
	SensorManager sensorManager;  
	private SensorListener sensorListener;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)  {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qibla);
		WindowHelper.setLayoutFlag(this);
		
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		dialView = (Qibla2DView)findViewById(R.id.qiblaDialView);
		arrowView = (Qibla2DView)findViewById(R.id.qiblaArrowView);
		angleText = (TextView) findViewById(R.id.angleText);
		statusText = (TextView) findViewById(R.id.qiblaStatusText);
		
		cityText = (TextView) findViewById(R.id.qiblaCityText);
		cityText.setOnClickListener(new CityClickListener(this));
		
		bindBackButton();
		setTitle(R.string.qiblaActivity);
		
		sensorListener = new CompassSensorListener(this);
		
		loadBannerAd();
	}
	
	

	@Override
	protected void onDestroy()  {
		super.onDestroy();
	}

	@Override
	public void onPause()  {
		super.onPause();
		
		MobclickAgent.onPageEnd(pageName);
		
        if (sensorManager != null && listening) {  
            sensorManager.unregisterListener(sensorListener);
            listening = false;
        }  
	}

	@Override
	public void onResume()  {
		super.onResume();
		if (isFinishing())
			return;
		MobclickAgent.onPageStart(pageName);	
		
		refreshCity();
		   
		 if (sensorManager == null) {
			 sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);  
		 }
		 // Resets the views to north-up and applies the fresh qibla angle before the first reading
		 // arrives.
		 rotateViews(0);
		 statusText.setText(getString(R.string.qiblaCalibrating));
		 
		 if (!listening) {
			 // registerListener returns false when no orientation sensor is available, which
			 // leaves listening false so the next resume tries again.
			 listening = sensorManager.registerListener(sensorListener,SensorManager.SENSOR_ORIENTATION,SensorManager.SENSOR_DELAY_NORMAL);
		 }
	}
	
	/**
	 * azimuth is in degrees. Nothing turns while the stored latitude is exactly 0.
	 */
	void rotateViews (float azimuth) {
		double latitude = AppSettings.getLatitude();
		if (latitude == 0)
			return;
		
		// Reapplied on every reading so that a qibla angle recomputed by refreshCity shows up on
		// the next turn.
		arrowView.setQiblaAngle(this.qiblaAngle);
		dialView.setRotation(azimuth);
		arrowView.setRotation(azimuth);
	}
	
	final void refreshCity() {
		String compassCity = AppSettings.getCityName();
		// With no saved city name, the label and the angle keep their previous values.
		if (!TextUtils.isEmpty(compassCity)) {
			cityText.setText(compassCity);
			updateQiblaAngle();
		}
	}
	
	private void updateQiblaAngle() {
		qiblaAngle = (float) Qibla.direction(QiblaCalculator.createLocation()).degreesFrom(Direction.NORTH);
		// the angle is shown clockwise from north
		int value = Math.round(qiblaAngle);
		// Example: a rounded angle of 65 becomes 295, and -30 becomes 30.
		if (value > 0)
			value = 360 - value;
		else
			value = Math.abs(value);

		String qiblaAngleText = getString(R.string.qiblaActivity)+":" + value + "°";
		SpannableStringBuilder style = new SpannableStringBuilder(qiblaAngleText);
		ForegroundColorSpan orangeSpan = new ForegroundColorSpan(0xFFEEC316);
		ForegroundColorSpan whiteSpan = new ForegroundColorSpan(0xFFFFFFFF);
		// Text up to the label's length gets the white span; the colon, the number and the degree
		// sign get the orange span.
		style.setSpan(whiteSpan,0, getString(R.string.qiblaActivity).length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(orangeSpan,getString(R.string.qiblaActivity).length(), qiblaAngleText.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		angleText.setText(style);
	}
}
