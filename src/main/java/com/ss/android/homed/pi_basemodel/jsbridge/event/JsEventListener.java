package com.ss.android.homed.pi_basemodel.jsbridge.event;

/**
 * js消息监听器
 */
public interface JsEventListener {

    /**
     * js事件
     *
     * @param type 事件类型
     */
    void onEvent(String type);
}
