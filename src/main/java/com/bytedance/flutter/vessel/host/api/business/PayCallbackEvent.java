package com.bytedance.flutter.vessel.host.api.business;

/** Posted on the message bus when a payment started from Flutter ends, with its result code. */
public class PayCallbackEvent {
    public final int code;

    public PayCallbackEvent(int code) {
        this.code = code;
    }
}
