/*
 * Modal confirmation popup with a confirm button and a cancel icon, both handled by its own
 * onClick. Confirm runs the registered SimpleCallback and then closes the dialog; cancel only
 * closes it. Touching outside does not close it.
 */
package com.elmelin.prayerassistant.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.elmelin.prayerassistant.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private TextView confirmButton;
    /**
     * This must be set through setListener before confirm is tapped, because onClick calls it
     * without a null check.
     */
    private SimpleCallback listener;
    private Context context = null;

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public void setListener(SimpleCallback simpleCallback) {
        listener = simpleCallback;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_button:
                listener.onAction();
                // falls through to dismiss
            case R.id.iv_cancel_button:
                dismiss();
                break;
            default:
                break;
        }
    }

    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.popup_confirm_window);
        confirmButton = (TextView) findViewById(R.id.tv_confirm_button);
        // The confirm button and the cancel icon share this dialog as their listener, and onClick
        // tells them apart by view id.
        confirmButton.setOnClickListener(this);
        findViewById(R.id.iv_cancel_button).setOnClickListener(this);
    }

    /**
     * Key handling and setTitle pass through unchanged to Dialog.
     */
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return super.onKeyDown(keyCode, keyEvent);
    }

    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        return super.onKeyUp(keyCode, keyEvent);
    }

    public void setTitle(CharSequence charSequence) {
        super.setTitle(charSequence);
    }

    public void show() {
        // Showing is skipped while the owning Activity is finishing, and a non-null context must
        // be an Activity for this cast.
        if (context == null || !((Activity) context).isFinishing()) {
            setCanceledOnTouchOutside(false);
            super.show();
        }
    }
}
