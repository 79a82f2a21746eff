/*
 * Handles the keyboard's search action on the search screen by hiding the soft keyboard and,
 * unless asynchronous searching is on and the system is Honeycomb or later, running search on the
 * typed text.
 */
package com.elmelin.prayerassistant.quran;

import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class QuranSearchEditorActionListener implements TextView.OnEditorActionListener {
    final QuranSearchActivity activity;

    QuranSearchEditorActionListener(QuranSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view,
                                  int actionId, KeyEvent event) {
        boolean handled;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.resultList.getWindowToken(), 0);
            // With asyncEnabled true on Honeycomb and later no search starts here, yet the action
            // still counts as handled.
            if (!activity.asyncEnabled || Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB) {
                activity.search(activity.searchInput.getText().toString());
            }
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
