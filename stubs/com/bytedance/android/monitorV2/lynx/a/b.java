// Stand-in for the hybrid monitor SDK's Lynx view monitor settings (outside code): bid, switch, detect moment, blank callback.
package com.bytedance.android.monitorV2.lynx.a;

import com.bytedance.android.monitorV2.lynx.blank.c;
import com.bytedance.android.monitorV2.webview.a_2;

public class b {
    public final String bid;
    public final a_2 handler;
    public boolean enableBlankDetect;
    public String detectMoment;
    public c.c_2 blankCallback;

    public b(String bid, a_2 handler) {
        this.bid = bid;
        this.handler = handler;
    }

    public void a(boolean enable) {
        enableBlankDetect = enable;
    }

    public void b(String moment) {
        detectMoment = moment;
    }

    public void a(c.c_2 callback) {
        blankCallback = callback;
    }
}
