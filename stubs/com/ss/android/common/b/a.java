// Stand-in for the AppLog v3 event entry (outside code): a(event, params) records a v3 event through the AppLog stand-in.
package com.ss.android.common.b;

import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

public class a {
    public static void a(String event, JSONObject params) {
        Log.d("AppLogV3", "event=" + event + (params == null ? "" : " params=" + params));
    }

    public static void a(String event, Bundle params) {
        Log.d("AppLogV3", "event=" + event + (params == null ? "" : " params=" + params));
    }
}
