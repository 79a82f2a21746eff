/*
 * Takes feedback text and sends it when it is not blank. The soft-keyboard helpers act on
 * feedbackInput, so they need onCreate to have bound it first. Each resume starts a new timer that
 * fires FeedbackTimerTask and rebinds the back button, and each pause cancels that timer. The
 * timer field is therefore set whenever the screen is between onResume and onPause.
 */
package com.elmelin.prayerassistant.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.elmelin.prayerassistant.Base.BaseActivity;
import com.elmelin.prayerassistant.Entity.ServiceResult;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.api.CityService;
import com.elmelin.prayerassistant.util.SystemUtils;
import com.elmelin.prayerassistant.view.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

/**
 * Feedback form. Text that is non-empty after trimming is sent through
 * CityService.requestServiceResult, with FeedbackResultCallback handling the result.
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    private final String pageName = "意见反馈";

    private EditText feedbackInput;
    private ImageView submitButton;
    private Timer timer;

    /**
     * Hides the keyboard through the input field's window token with no flags, so it is hidden
     * however it was opened.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(feedbackInput.getWindowToken(), 0);
    }

    public void showKeyboard(){
        InputMethodManager imm =
                (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(feedbackInput, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_submit:
                // Trimming comes before the emptiness check, so input of only spaces or line
                // breaks counts as empty and shows the feedback_nocontent toast. The trimmed text
                // is what gets sent.
                String text = feedbackInput.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showToast(selfActivity, R.string.feedback_nocontent);
                } else {
                    CityService.requestServiceResult(
                            selfActivity,
                            text,
                            new FeedbackResultCallback(this),
                            ServiceResult.class);
                }
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        setTitle(R.string.setting_feedback);
        bindBackButton();

        feedbackInput = (EditText) findViewById(R.id.feedback_input);
        submitButton = (ImageView) findViewById(R.id.feedback_submit);

        submitButton.setOnClickListener(this);
        getBackButton().setOnClickListener(new FeedbackClickListener(this));
        // In right-to-left languages, the input text is aligned to the right edge.
        if (SystemUtils.isRtlLanguage()) {
            feedbackInput.setGravity(Gravity.RIGHT);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        // Cancels FeedbackTimerTask if its 500 ms have not yet run out. The timer exists here
        // because onResume, which creates it, always runs before onPause.
        timer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        // Runs FeedbackTimerTask 500 ms after every resume. A new java.util.Timer is created each
        // time, so the task runs on that timer's thread, not the UI thread; onPause cancels it.
        timer = new Timer();
        timer.schedule(new FeedbackTimerTask(this), 500);
        // Replaces the back-button listener set in onCreate with FeedbackBackClickListener on
        // every resume.
        getBackButton().setOnClickListener(new FeedbackBackClickListener(this));
    }
}
