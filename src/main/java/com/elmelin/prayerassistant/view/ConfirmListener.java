/*
 * Callback that DownloadConfirmDialog invokes when its confirm view is clicked.
 */
package com.elmelin.prayerassistant.view;

public interface ConfirmListener {
	
	/**
	 * 确认
	 */
	public void onConfirm();
}
