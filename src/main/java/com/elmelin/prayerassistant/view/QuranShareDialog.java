/*
 * Popup offering share, copy and cancel actions for one Quran entry. setQuran must be called
 * before share or copy is tapped, because both read that entry. Share sends the entry as plain
 * text through a system chooser. Copy puts the same text on the clipboard and shows a toast. Every
 * action closes the dialog, and touching outside does not.
 */
package com.elmelin.prayerassistant.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.elmelin.prayerassistant.Entity.Quran;
import com.elmelin.prayerassistant.R;

public class QuranShareDialog extends Dialog implements View.OnClickListener {
    private TextView copyView;
    private Context context = null;
    private Quran quran;
    private TextView shareView;

    public QuranShareDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public void setQuran(Quran quran) {
        this.quran = quran;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, this.context.getString(R.string.text_share_subject));
                // The shared text is getText() and getTranslation() joined by one newline.
                intent.putExtra(Intent.EXTRA_TEXT, this.quran.getText() + "\n" + this.quran.getTranslation());
                // NEW_TASK lets startActivity launch the chooser even from a context that is not
                // an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The chooser title is text_share_to alone when the two strings are equal.
                // Otherwise the market string comes first: "Send " and "to" give "Send to".
                if (this.context.getString(R.string.text_share_to).equals(this.context.getString(R.string.text_share_to_market))) {
                    this.context.startActivity(Intent.createChooser(intent, this.context.getString(R.string.text_share_to)));
                } else {
                    this.context.startActivity(Intent.createChooser(intent, this.context.getString(R.string.text_share_to_market) + this.context.getString(R.string.text_share_to)));
                }
                dismiss();
                break;
            case R.id.tv_copy:
                ((ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(this.quran.getText() + "\n" + this.quran.getTranslation());
                ToastUtil.showToast(this.context, R.string.text_copy_success);
                dismiss();
                break;
            case R.id.iv_cancel_button:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Share, copy and the cancel icon all route to onClick, which tells them apart by view id.
     */
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.popup_share_dialog);
        this.shareView = (TextView) findViewById(R.id.tv_share);
        this.shareView.setOnClickListener(this);
        this.copyView = (TextView) findViewById(R.id.tv_copy);
        this.copyView.setOnClickListener(this);
        findViewById(R.id.iv_cancel_button).setOnClickListener(this);
    }

    /**
     * Key events and setTitle pass through unchanged to Dialog.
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
        if (this.context == null || !((Activity) this.context).isFinishing()) {
            setCanceledOnTouchOutside(false);
            super.show();
        }
    }
}
