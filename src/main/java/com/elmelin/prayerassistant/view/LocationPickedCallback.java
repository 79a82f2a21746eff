package com.elmelin.prayerassistant.view;

/**
 * 通用回调接口（无参数）
 */
public interface LocationPickedCallback {
	/**
	 * 执行操作。
	 */
	void onAction();
}
