// Stand-in for the WebView settings helper (outside code): a(settings, on) turns database storage on or off.
package com.bytedance.common.d;

import android.webkit.WebSettings;

public class b {
    @SuppressWarnings("deprecation")
    public static void a(WebSettings settings, boolean enabled) {
        if (settings != null) settings.setDatabaseEnabled(enabled);
    }
}
