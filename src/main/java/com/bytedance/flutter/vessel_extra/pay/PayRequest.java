package com.bytedance.flutter.vessel_extra.pay;

/** One payment in progress: started once, it ends with a result to its callback. */
public interface PayRequest {
    void start2() throws PayException;
}
