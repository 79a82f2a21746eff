package com.elmelin.prayerassistant.setting;

import android.view.View;

class FeedbackSubmitClickListener implements
        View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackSubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The popup is initialised before onBackPressed starts leaving the screen.
        activity.initPopupMenu();
        activity.onBackPressed();
    }

}
