/*
 * After a location is picked, reloads the city name and qibla angle; with no sensor manager,
 * redraws the views once, since no compass reading will arrive.
 */
package com.elmelin.prayerassistant.qibla;

import com.elmelin.prayerassistant.view.LocationPickedCallback;

class CityPickedCallback implements LocationPickedCallback {
	final CityClickListener clickListener;
	
	CityPickedCallback(CityClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void onAction() {
		clickListener.activity.refreshCity();
		
		 if (clickListener.activity.sensorManager == null) {
			 clickListener.activity.rotateViews(0);
		 }
	}
}
