/*
 * Untitled progress popup that shows an optional message and is sized to a share of the screen
 * width. Call setMessage before the dialog is first created, since the text is applied only in
 * onCreate. setMessage returns this, so calls can be chained.
 */
package com.elmelin.prayerassistant.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.util.AppSettings;

public class LoadingDialog extends Dialog {
    private Context context = null;
    private String message;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public LoadingDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_loading);
        TextView textView = (TextView) findViewById(R.id.tv_loading_message);
        // Without a message, the layout's own text stays.
        if (message != null) {
            textView.setText(message);
        }
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is 85% of AppSettings.screenWidth, truncated to an int: a 1080-pixel screen
        // gives 918.
        attributes.width = (int) (AppSettings.screenWidth * 0.85f);
        window.setAttributes(attributes);
    }
}
