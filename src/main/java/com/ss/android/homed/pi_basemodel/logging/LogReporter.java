/*
 * Contract for sending log events with parameters and reporting show; onHide has an empty default,
 * so implementers may leave it out.
 */
package com.ss.android.homed.pi_basemodel.logging;

import com.ss.android.homed.pi_basemodel.log.ILogParams;

public interface LogReporter {

    void onEvent(String event, ILogParams params);

    void onEventWithParams(String event, ILogParams params);

    void onShow();

    default void onHide() {
    }
}
