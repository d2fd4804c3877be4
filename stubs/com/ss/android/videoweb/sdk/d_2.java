// Stand-in for the video landing-page SDK's event hook (outside code): the SDK's events go to the host's event log.
package com.ss.android.videoweb.sdk;

import android.content.Context;

import org.json.JSONObject;

public interface d_2 {
    void a(String key, String value);

    void a(Context context, String tag, String label, long value, long extValue, JSONObject extJson);
}
