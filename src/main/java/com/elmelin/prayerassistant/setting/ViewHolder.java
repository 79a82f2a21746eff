package com.elmelin.prayerassistant.setting;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a calculation-method row's label and icon, kept in the row's tag for reuse.
 */
public class ViewHolder {
    public TextView label;
    public ImageView icon;
}
