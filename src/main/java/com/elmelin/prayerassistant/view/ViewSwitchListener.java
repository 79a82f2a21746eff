/*
 * Switches LocationPickerDialog between its two input panels on radio changes. The auto location
 * radio shows firstPanel, the manual input radio shows secondPanel, and any other id changes
 * nothing. The hidden panel is INVISIBLE rather than GONE, so it still takes its layout space.
 */
package com.elmelin.prayerassistant.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.elmelin.prayerassistant.R;

class ViewSwitchListener implements RadioGroup.OnCheckedChangeListener {
	final LocationPickerDialog owner;
	final LinearLayout firstPanel;
	final RelativeLayout secondPanel;
	ViewSwitchListener(LocationPickerDialog owner, LinearLayout firstPanel, RelativeLayout secondPanel) {
		this.owner = owner;
		this.firstPanel = firstPanel;
		this.secondPanel = secondPanel;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.auto_location_radio:
				firstPanel.setVisibility(View.VISIBLE);
				secondPanel.setVisibility(View.INVISIBLE);
				break;
			case R.id.manual_input_radio:
				firstPanel.setVisibility(View.INVISIBLE);
				secondPanel.setVisibility(View.VISIBLE);
				break;
		}
	}
}
