// Stand-in for the webx PIA extension (outside code): a WebView extension that keeps the PIA configuration it is given.
package com.bytedance.webx.extension.webview.pia;

import com.bytedance.webx.a_2;

public class e extends a_2<Object> {
    private d config;

    public void a(d config) {
        this.config = config;
    }

    public d getConfig() {
        return config;
    }
}
