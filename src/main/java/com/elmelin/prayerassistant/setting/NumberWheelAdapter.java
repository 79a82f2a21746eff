/*
 * Supplies the offset wheel's items, each rendered as text into the item_name view of
 * spinner_wheel_item.
 */
package com.elmelin.prayerassistant.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elmelin.prayerassistant.R;

public class NumberWheelAdapter extends antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter {

    public NumberWheelAdapter(Context context) {
        super(context, R.layout.spinner_wheel_item, 0);
        setItemTextResource(R.id.item_name);
    }

    // 121 items: offsets from -60 to +60
    @Override
    public int getItemsCount() {
        return 121;
    }


    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        return super.getItem(index, cachedView, parent);
    }

    @Override
    protected CharSequence getItemText(int index){
        // The index is shifted by 60 before the offset_label string is appended: index 0 reads
        // -60, index 60 reads 0, and index 120 reads 60.
        return (index-60) + context.getResources().getString(R.string.offset_label);
    }

}
