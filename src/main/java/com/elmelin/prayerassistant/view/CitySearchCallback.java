/*
 * Applies city search results to the owning LocationPickerDialog, but only while it is showing. A
 * non-empty prediction list replaces the dialog's predictions, shows the list and refreshes the
 * adapter. An empty list shows the empty layout instead, and failures are ignored.
 */
package com.elmelin.prayerassistant.view;

import android.view.View;

import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.Entity.ManualCity;
import com.elmelin.prayerassistant.api.ResultCallback;

class CitySearchCallback implements ResultCallback<ManualCity> {
	final CitySearchClickListener outerListener;
	CitySearchCallback(CitySearchClickListener outerListener) {
		this.outerListener = outerListener;
	}
	@Override
	public void onResult(final ManualCity cityList) {
		if (outerListener.owner.isShowing()) {
			if (cityList.getPredictions().size() > 0) {
				outerListener.owner.listView.setVisibility(View.VISIBLE);
				outerListener.owner.findViewById(R.id.location_empty_layout).setVisibility(View.GONE);
				// Assigned before notifyDataSetChanged because PredictionAdapter reads
				// owner.predictions for its count and rows.
				outerListener.owner.predictions = cityList.getPredictions();
				outerListener.owner.adapter.notifyDataSetChanged();
			} else {
				outerListener.owner.listView.setVisibility(View.GONE);
				outerListener.owner.findViewById(R.id.location_empty_layout).setVisibility(View.VISIBLE);
			}
		}
	}
	@Override
	public void onFailure(String error) {}
}
