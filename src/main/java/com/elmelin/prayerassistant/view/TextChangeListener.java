package com.elmelin.prayerassistant.view;

import android.text.Editable;

/**
 * TextChangeListener 接口
 *
 * 文本变化回调接口，用于外部监听 emoji 拦截后的文本变化。
 */
public interface TextChangeListener {

	/**
	 * 同 {@link android.text.TextWatcher#onTextChanged}
	 */
	void onChanged(CharSequence s, int start, int before, int count);

	/**
	 * 同 {@link android.text.TextWatcher#beforeTextChanged}
	 */
	void onBeforeChanged(CharSequence s, int start, int count, int after);

	/**
	 * 同 {@link android.text.TextWatcher#afterTextChanged}
	 */
	void onAfterChanged(Editable s);
}
