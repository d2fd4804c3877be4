package com.bytedance.pia.core.api.bridge;

import com.bytedance.pia.core.api.util.Callback2;

import org.json.JSONObject;

/**
 * 遗留的Bridge接口, 处理遗留的语法
 */
@Deprecated
public interface LegacyBridge {

    /**
     * 处理来自Web端消息, 并返回对应的结果.
     *
     * @param url      请求URL
     * @param method   请求方法
     * @param params   请求参数
     * @param callback 响应最终结果
     */
    void handleMessage(String url, String method, JSONObject params, Callback2<JSONObject> callback);

    /**
     * 释放Bridge
     */
    void release();

    /**
     * Implementations may ignore events; the default body does nothing.
     */
    default void onEvent(String event) {
    };
}
