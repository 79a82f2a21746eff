package com.elmelin.prayerassistant.view;

/**
 * 取消/关闭回调接口。
 */
public interface DismissCallback {
	/** 取消回调。 */
	void onCancel();
}
