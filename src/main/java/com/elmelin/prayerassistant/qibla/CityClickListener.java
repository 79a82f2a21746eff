/*
 * Opens the location picker dialog when the city label is tapped, wiring in a callback that
 * refreshes the qibla screen once a location is picked.
 */
package com.elmelin.prayerassistant.qibla;

import android.view.View;

import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.view.LocationPickerDialog;

class CityClickListener implements View.OnClickListener{
	final QiblaActivity activity;

	CityClickListener(final QiblaActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View view) {
		LocationPickerDialog dlg = new LocationPickerDialog(activity.selfActivity, R.style.MyDialog);
		dlg.setCallback(new CityPickedCallback(this));
		dlg.show();
	}
}
