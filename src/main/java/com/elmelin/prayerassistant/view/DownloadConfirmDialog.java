/*
 * Confirmation dialog built from the play_confirm layout. onCreate wires the confirm and cancel
 * views to onClick, which dismisses the dialog; for confirm, it first calls the ConfirmListener
 * given at construction. show does nothing while the context's Activity is finishing and keeps the
 * dialog open on outside touches. The key and title overrides only delegate to Dialog.
 */
package com.elmelin.prayerassistant.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.elmelin.prayerassistant.R;

public class DownloadConfirmDialog extends Dialog implements View.OnClickListener {

	private ConfirmListener listener;
	private Context context;
	
	/**
	 * 构造方法
	 * @param context 上下文
	 * @param theme 主题
	 * @param listener 监听器
	 */
	public DownloadConfirmDialog(Context context, int theme, ConfirmListener listener) {
		super(context, theme);
		this.listener = listener;
		this.context = context;
	}
	
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.dialog_cancel:
			dismiss();
			break;
		case R.id.dialog_confirm:
			listener.onConfirm();
			dismiss();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_confirm);
		findViewById(R.id.dialog_confirm).setOnClickListener(this);
		findViewById(R.id.dialog_cancel).setOnClickListener(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
	}
	
	@Override
    public void show() {
		// A non-null context must be an Activity because it is cast here; with a null context the
		// dialog is shown without the check.
		if(context == null || !((Activity) context).isFinishing()) {
			setCanceledOnTouchOutside(false);
	        super.show();
		}
    }
	
	
}
