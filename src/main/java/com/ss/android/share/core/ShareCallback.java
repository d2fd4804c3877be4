/*
 * Callback for a share's lifecycle: start, success, cancel, or a coded error.
 */
package com.ss.android.share.core;

public interface ShareCallback {

	void onStart();

	void onSuccess();

	void onCancel();

	void onError(int errorCode, String message);
}
