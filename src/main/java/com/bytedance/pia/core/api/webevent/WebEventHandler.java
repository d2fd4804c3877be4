package com.bytedance.pia.core.api.webevent;

import android.webkit.WebView;

import java.util.Map;

/**
 *
 * 资源拦截接口，处理自定义资源拦截
 *
 */
public interface WebEventHandler {
    /**
     * 处理Web端消息
     *
     * @param name Web Message Name
     * @param window WebView
     * @param data 解析出的JSON对象
     * @param callback 回调数据
     */
    void handle(String name, WebView window, Map<String, Object> data, Map<String, Object> callback);

}
