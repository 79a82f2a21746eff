package com.elmelin.prayerassistant.view;

import android.view.View;

/**
 * View 回调接口，携带触发事件的 View。
 */
public interface ViewClickCallback {
	/**
	 * 触发回调。
	 *
	 * @param view 触发回调的 View
	 */
	void onViewClick(View view);
}
