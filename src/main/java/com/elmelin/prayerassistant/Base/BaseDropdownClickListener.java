/*
 * Click listener that toggles the activity's popup menu. It shows the menu anchored below the
 * clicked view, or dismisses it if the menu is already open.
 */
package com.elmelin.prayerassistant.Base;

import android.view.View;

class BaseDropdownClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseDropdownClickListener(BaseActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onClick(View v) {
        // popupMenu exists only after the activity has called setContentView.
        if (!activity.popupMenu.isShowing()) {
            activity.popupMenu.showAsDropDown(v);
        } else {
            activity.popupMenu.dismiss();
        }
    }
}
