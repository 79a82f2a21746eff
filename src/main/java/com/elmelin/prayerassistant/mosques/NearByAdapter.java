/*
 * Feeds a ListView from a list of nearby-search results. The adapter holds the caller's list
 * reference rather than a copy, and reads it on every call.
 */
package com.elmelin.prayerassistant.mosques;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elmelin.prayerassistant.Entity.NearBy;
import com.elmelin.prayerassistant.R;

import java.util.List;

/**
 * One row per nearby place: its name and address.
 */
final class NearByAdapter extends BaseAdapter {
    private final Context context;
    private final List<NearBy.Result> results;

    NearByAdapter(Context context, List<NearBy.Result> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so an id only stays tied to its place while the list is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView inflates a new row; passing parent with false takes its layout
        // params without attaching it. A recycled row just gets its two texts replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.nearby_list_item, parent, false);
        }
        NearBy.Result result = results.get(position);
        ((TextView) convertView.findViewById(R.id.nearby_name)).setText(result.getName());
        ((TextView) convertView.findViewById(R.id.nearby_address)).setText(result.getVicinity());
        return convertView;
    }
}
