/*
 * Declares a single callback that hands over a message string.
 */
package com.ss.android.homed.pi_basemodel.logevent;

public interface MessageCallback {

    /**
     * 消息输出回调
     */
    void onMessage(String msg);
}
