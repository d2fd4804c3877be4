/*
 * Bridges web view callbacks: URI resolution goes to SchemeEntry with the caller's log params, and
 * JS messages are logged as v3 events under their label.
 */
package com.ss.android.homed.pm_app_base.schemelog;

import android.content.Context;
import android.net.Uri;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.uri.UriHandler;
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry;
import com.ss.android.homed.shell.applog.LogServiceProxy;
import com.ss.android.homed.webview.WebViewListener;

import org.json.JSONObject;

/**
 * Opens scheme URIs and forwards events to the app log.
 */

public class SchemeLogService implements WebViewListener {

    @Override
    public UriHandler resolveUrl(Context context, Uri uri, ILogParams logParams) {
        // The handler from SchemeEntry is returned as is, so a null result passes straight through
        // to the web view.
        return SchemeEntry.open(context, uri, logParams);
    }

    @Override
    public void onJsMessage(String label, JSONObject message) {
        LogServiceProxy.get().onEventV3(label, message);
    }
}
