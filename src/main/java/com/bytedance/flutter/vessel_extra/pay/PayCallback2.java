package com.bytedance.flutter.vessel_extra.pay;

/** Told the outcome of a payment: a code (0 paid, negative failed or cancelled) and the channel's status. */
public interface PayCallback2 {
    void onPayResult(int code, String info);
}
