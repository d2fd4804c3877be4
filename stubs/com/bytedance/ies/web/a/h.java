// Stand-in for the ies web JS bridge message (outside code): one call from the page, as parsed from the bridge JSON.
package com.bytedance.ies.web.a;

import org.json.JSONObject;

public class h {
    /** Message type, e.g. "call" or "event". */
    public String b;
    /** Callback id the reply is sent back under. */
    public String c;
    /** Name of the called method. */
    public String d;
    /** Call parameters. */
    public JSONObject e;
    /** Whether the reply must be sent synchronously. */
    public boolean j;

    public h() {
    }

    public h(String type, String callbackId, String func, JSONObject params) {
        this.b = type;
        this.c = callbackId;
        this.d = func;
        this.e = params;
    }
}
