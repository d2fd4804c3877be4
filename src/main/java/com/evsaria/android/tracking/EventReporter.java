/*
 * Declares an analytics reporter that sends events with a label, two long values and JSON extras,
 * or typed JSON logs, and names its event.
 */
package com.evsaria.android.tracking;

import android.content.Context;

import org.json.JSONObject;

/**
 * 统计上报
 */
public interface EventReporter {

    void reportEvent(Context context, String event, String label, long value, long ext, JSONObject jsonObj);

    void reportLog(String eventValue, int logType, JSONObject logObj);

    String getEventName();

    String getEventCategory();

    String getEventTag();

}
