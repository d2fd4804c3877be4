/*
 * Two ways to report an event: by category, tag, label and two numbers, or by name with JSON
 * params.
 */
package com.ss.android.adwebview.base.api;

import org.json.JSONObject;

/**
 * 事件上报接口
 */
public interface EventReporter {

    void reportEvent(String category, String tag, String label, long id, long extValue,
                     JSONObject extJson);

    void reportEventV3(String eventName, JSONObject params);

}
