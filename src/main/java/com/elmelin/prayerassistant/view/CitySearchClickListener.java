/*
 * Starts a city search from LocationPickerDialog's input using the trimmed text with a
 * CitySearchCallback. For example, " abc " is sent as "abc", while a blank query only shows a
 * toast.
 */
package com.elmelin.prayerassistant.view;

import android.text.TextUtils;
import android.view.View;

import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.Entity.ManualCity;
import com.elmelin.prayerassistant.api.CityService;

class CitySearchClickListener implements View.OnClickListener {
	final LocationPickerDialog owner;
	CitySearchClickListener(LocationPickerDialog owner) { this.owner = owner; }
	@Override
	public void onClick(View v) {
		String query = owner.searchInput.getText().toString().trim();
		if (!TextUtils.isEmpty(query)) {
			CityService.requestManualCity(owner.context, query, new CitySearchCallback(this), ManualCity.class);
		} else {
			ToastUtil.showToast(owner.context, R.string.city_manual_search);
		}
	}
}
