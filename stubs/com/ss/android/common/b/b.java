// Stand-in for the AppLog v1 event entry (outside code, obfuscated name): a(context, category, tag, label, value, extValue, params) records a v1 event through the log.
package com.ss.android.common.b;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class b {
    public static void a(Context context, String category, String tag, String label, long value, long extValue, JSONObject params) {
        Log.d("AppLogV1", "category=" + category + " tag=" + tag + " label=" + label + " value=" + value
                + " ext_value=" + extValue + (params == null ? "" : " params=" + params));
    }
}
