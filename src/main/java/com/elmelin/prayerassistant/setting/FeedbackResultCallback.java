/*
 * Receives the outcome of a feedback submission. A non-null result with retcode 0 shows the
 * success toast and finishes FeedbackActivity, and a failure toasts the given error text.
 */
package com.elmelin.prayerassistant.setting;

import com.elmelin.prayerassistant.Entity.ServiceResult;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.api.ResultCallback;
import com.elmelin.prayerassistant.view.ToastUtil;

class FeedbackResultCallback implements
        ResultCallback<ServiceResult>{

    final FeedbackActivity activity;
    FeedbackResultCallback (FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ServiceResult result) {
        // A null result or a non-zero retcode shows nothing and leaves the screen open.
        if (result != null && result.getRetcode() == 0)
        {
            ToastUtil.showToast(activity.selfActivity, R.string.msg_feedback_succ);
            activity.finish();
        }
    }

    @Override
    public void onFailure(String errorMsg)
    {
        ToastUtil.showToast(activity.selfActivity, errorMsg);
    }
}
