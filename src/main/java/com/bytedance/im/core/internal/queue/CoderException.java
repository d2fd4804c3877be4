/*
 * Checked exception carrying an integer error code; sendByWs reads it to choose HTTP fallback or
 * failure.
 */
package com.bytedance.im.core.internal.queue;

public class CoderException extends Exception {
    private final int mErrorCode;

    public CoderException(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
