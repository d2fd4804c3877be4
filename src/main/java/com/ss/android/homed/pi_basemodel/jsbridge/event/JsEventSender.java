package com.ss.android.homed.pi_basemodel.jsbridge.event;

/**
 * js消息发射器
 */
public interface JsEventSender {

    /**
     * 发送消息
     */
    void sendEvent(String type, String brand, String msg);
}
