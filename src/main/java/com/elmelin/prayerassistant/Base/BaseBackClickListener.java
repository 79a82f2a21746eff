/*
 * Click listener that forwards a click to the owning activity's onBackPressed, the same path as
 * the system back key.
 */
package com.elmelin.prayerassistant.Base;

import android.view.View;

class BaseBackClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseBackClickListener(BaseActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
