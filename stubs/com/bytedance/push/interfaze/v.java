// Stand-in for the push SDK's notification-click opener contract (outside code): the host opens the pushed link.
package com.bytedance.push.interfaze;

import android.content.Context;

import com.bytedance.push.PushBody;

import org.json.JSONObject;

public interface v {
    JSONObject a(Context context, int msgFrom, PushBody body);
}
