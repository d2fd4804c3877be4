// Stand-in for the video landing-page SDK's settings hook (outside code): the host hands the SDK its JSON settings.
package com.ss.android.videoweb.sdk.a;

import org.json.JSONObject;

public interface a {
    JSONObject a();
}
