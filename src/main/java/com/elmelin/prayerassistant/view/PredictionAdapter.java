/*
 * Adapts the owning LocationPickerDialog's predictions to a list. It reads the list on every call,
 * so CitySearchCallback only needs to replace it and notify. Rows reuse the recycled view or
 * inflate text_item and show each prediction's description.
 */
package com.elmelin.prayerassistant.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elmelin.prayerassistant.R;

final class PredictionAdapter extends BaseAdapter {
	final LocationPickerDialog owner;
	PredictionAdapter(LocationPickerDialog owner) {
		this.owner = owner;
	}
	@Override
	public int getCount() {
		return owner.predictions.size();
	}
	@Override
	public Object getItem(int position) {
		return owner.predictions.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(owner.context).inflate(R.layout.text_item, null);
		}
		// A null or empty list makes the row null.
		if (owner.predictions != null && owner.predictions.size() != 0) {
			String description = owner.predictions.get(position).getDescription();
			// A null description leaves a recycled row showing its previous text.
			if (description != null) {
				TextView textView = (TextView) row.findViewById(R.id.textView);
				textView.setText(description);
			}
		} else {
			row = null;
		}
		return row;
	}
}
