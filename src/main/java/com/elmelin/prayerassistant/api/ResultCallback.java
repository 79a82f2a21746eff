/*
 * Async result channel: onResult receives the parsed entity, and onFailure receives a user-facing
 * message.
 */
package com.elmelin.prayerassistant.api;

public interface ResultCallback<T> {
	public void onResult(T responseData);

	public void onFailure(String msg);
}
