package com.elmelin.prayerassistant.setting;

import android.view.View;

class FeedbackBackClickListener implements
        View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackBackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The keyboard is hidden before onBackPressed starts leaving the screen.
        activity.hideKeyboard();
        activity.onBackPressed();
    }

}
