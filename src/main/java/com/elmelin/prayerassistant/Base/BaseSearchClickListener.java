/*
 * Click listener that opens QuranSearchActivity from the owning activity.
 * BaseActivity.showBackButton attaches it to the back button.
 */
package com.elmelin.prayerassistant.Base;

import android.content.Intent;
import android.view.View;

import com.elmelin.prayerassistant.quran.QuranSearchActivity;

class BaseSearchClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseSearchClickListener(BaseActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, QuranSearchActivity.class);
        activity.startActivity(intent);
    }
}
