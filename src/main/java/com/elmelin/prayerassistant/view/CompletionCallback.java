package com.elmelin.prayerassistant.view;

/**
 * 完成回调接口。
 * 仅通知任务完成，不携带数据和错误信息。
 */
public interface CompletionCallback {
	/** 完成回调。 */
	void onComplete();
}
