// Stand-in for the ad web view SDK's page tracker (outside code): no tracking service here; it only remembers whether tracking was asked for on the attached view.
package com.ss.android.adwebview;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

public class AdWebViewTracker {
    private static final String TAG = "AdWebViewTracker";
    private boolean trackEnabled = true;

    private AdWebViewTracker() {
    }

    public static AdWebViewTracker with(Context context) {
        return new AdWebViewTracker();
    }

    public AdWebViewTracker setTrackEnabled(boolean trackEnabled) {
        this.trackEnabled = trackEnabled;
        return this;
    }

    public void attach(WebView webView) {
        if (webView != null && trackEnabled) {
            Log.d(TAG, "tracking not available for " + webView.getUrl());
        }
    }
}
