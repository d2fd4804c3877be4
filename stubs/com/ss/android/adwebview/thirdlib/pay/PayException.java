// Stand-in for the ad webview SDK's pay error (outside code): a payment that could not start, with the message resource to show.
package com.ss.android.adwebview.thirdlib.pay;

public class PayException extends Exception {
    private final int errResId;

    public PayException() {
        this(0);
    }

    public PayException(int errResId) {
        this.errResId = errResId;
    }

    public int getErrResId() {
        return errResId;
    }
}
