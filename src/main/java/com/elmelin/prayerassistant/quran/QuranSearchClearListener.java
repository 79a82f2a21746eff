/*
 * Clears the search box when tapped and shows the soft keyboard for it, so a new query can be
 * typed at once.
 */
package com.elmelin.prayerassistant.quran;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class QuranSearchClearListener implements View.OnClickListener {
    final QuranSearchActivity activity;

    QuranSearchClearListener(QuranSearchActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.searchInput.setText("");
        InputMethodManager imm = (InputMethodManager)activity.searchInput.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests the keyboard without SHOW_IMPLICIT or SHOW_FORCED.
        imm.showSoftInput(activity.searchInput, 0);
    }
}
