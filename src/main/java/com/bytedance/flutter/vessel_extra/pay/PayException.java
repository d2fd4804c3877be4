package com.bytedance.flutter.vessel_extra.pay;

/** A payment that could not start; carries the id of the message string that says why (0 when none). */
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
