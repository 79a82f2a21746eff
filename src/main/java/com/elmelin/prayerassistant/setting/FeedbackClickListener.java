/*
 * Holds the FeedbackActivity for a button click; onClick takes no action on the clicked view.
 */
package com.elmelin.prayerassistant.setting;

import android.view.View;

class FeedbackClickListener implements
        View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View button) {
    }

}
