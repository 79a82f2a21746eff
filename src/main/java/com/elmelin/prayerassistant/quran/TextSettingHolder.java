/*
 * Caches the image, name, description, status icon and progress circle of one package row, so
 * TextSettingAdapter can fill recycled rows without repeated lookups.
 */
package com.elmelin.prayerassistant.quran;

import android.widget.ImageView;
import android.widget.TextView;

import com.elmelin.prayerassistant.view.CircleProgressBar;

class TextSettingHolder {
    ImageView imageView;
    TextView nameView;
    TextView descView;
    ImageView statusIcon;
    CircleProgressBar progressBar;
    final QuranTextSettingActivity activity;

    TextSettingHolder(QuranTextSettingActivity activity){
        this.activity = activity;
    }
}
