package com.ss.android.homed.gecko;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

/**
 * Handles a scanned "sslocal://gecko" debug code: it names offline-package channels to load for
 * testing. The offline-package service is not part of this build, so the request is only logged.
 */
public class GeckoScanHandler {
    private static final String TAG = "GeckoScanHandler";

    public static void handleScan(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        Log.i(TAG, "gecko debug code scanned (no offline-package service): host=" + uri.getHost()
                + " params=" + (uri.isHierarchical() ? uri.getQueryParameterNames() : null));
    }
}
