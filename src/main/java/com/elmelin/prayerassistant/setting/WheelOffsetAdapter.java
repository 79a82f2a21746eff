/*
 * Adapter for the offset list: one row per prayer name, each showing the stored offset shifted so
 * that 60 reads as zero, followed by the offset_title text.
 */
package com.elmelin.prayerassistant.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.SoundKeys;

/**
 * One row per name from AppSettings.getPrayerNames(). Each row shows the name and that prayer's
 * offset with the offset_title suffix.
 */
public class WheelOffsetAdapter extends BaseAdapter implements SoundKeys {

    private Context context;

    public WheelOffsetAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count follows getPrayerNames, but getView fills offsets only for positions 0 to 5,
        // so any further row keeps the layout's own desc text.
        return AppSettings.getPrayerNames().length;
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return null and 0 for every row, so callers work from the
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, with no parent and without reusing convertView.
        convertView = LayoutInflater.from(context).inflate(R.layout.time_offset_item, null);
        TextView title = (TextView) convertView.findViewById(R.id.offset_title);
        title.setText(AppSettings.getPrayerNames()[position]);

        TextView desc = (TextView) convertView.findViewById(R.id.offset_desc);
        switch (position) {
            case 0:
                // Evaluation runs left to right, so fajrTime - 60 is computed as an int before it
                // is joined to the suffix: a stored 55 shows -5 and 70 shows 10.
                desc.setText(AppSettings.fajrTime - 60 + context.getResources().getString(R.string.offset_title));
                break;
            case 1:
                desc.setText(AppSettings.sunriseTime - 60 + context.getResources().getString(R.string.offset_title));
                break;
            case 2:
                desc.setText(AppSettings.dhuhrTime - 60 + context.getResources().getString(R.string.offset_title));
                break;
            case 3:
                desc.setText(AppSettings.asrTime - 60 + context.getResources().getString(R.string.offset_title));
                break;
            case 4:
                desc.setText(AppSettings.maghribTime - 60 + context.getResources().getString(R.string.offset_title));
                break;
            case 5:
                desc.setText(AppSettings.ishaaTime - 60 + context.getResources().getString(R.string.offset_title));
                break;
        }
        return convertView;
    }
}
