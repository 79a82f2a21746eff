/*
 * Caches a language row's label and icon so getView reuses them without repeated lookups; it also
 * keeps its adapter.
 */
package com.elmelin.prayerassistant.setting;

import android.widget.ImageView;
import android.widget.TextView;

public class LanguageViewHolder {
    final LanguageAdapter adapter;
    public LanguageViewHolder(LanguageAdapter adapter)
    {
        this.adapter = adapter;
    }
    public TextView label;
    public ImageView icon;
}
