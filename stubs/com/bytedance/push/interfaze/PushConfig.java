// Stand-in for the push SDK's host configuration contract (outside code): the contract the push service copy names; the host's event sender takes the SDK's events through it.
package com.bytedance.push.interfaze;

import android.content.Context;

import org.json.JSONObject;

public interface PushConfig {
    void onEvent(Context context, String category, String tag, String label, long value, long extValue, JSONObject extra);

    void onEventV3(String event, JSONObject extra);
}
