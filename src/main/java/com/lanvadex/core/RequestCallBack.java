/*
 * Receives each RequestManager.post outcome: timeout, response body, or other error.
 */
package com.lanvadex.core;

public interface RequestCallBack {
	void onRequestTimeout(String timeoutMsg);
	void onRequestSuccess(String content);
	void onRequestError(String errorMsg);
}
