/*
 * Callback contract for web view events: it receives a JS message by scheme and params, and
 * resolves a page URI to a UriHandler.
 */
package com.ss.android.homed.webview;

import android.content.Context;
import android.net.Uri;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.uri.UriHandler;

import org.json.JSONObject;

public interface WebViewListener {

    void onJsMessage(String scheme, JSONObject params);

    UriHandler resolveUrl(Context context, Uri uri, ILogParams pageLogParams);

}
