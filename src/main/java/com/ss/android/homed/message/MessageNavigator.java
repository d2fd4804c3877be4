/*
 * Declares the navigation and helper operations that a message module is reached through. Most
 * methods open something from a Context: a page with a MessageCallback, a URL, an IParams bundle,
 * a target or a link, in plain and Async-suffixed forms, some reporting back through
 * ResultListener2 or JsCallback. The rest expose a tag and an enable flag, key-value setting,
 * impression reporting, MessageCountListener delegates, cache clearing, URI parsing into a
 * UriHandler, a Fragment and a CommentManager.
 */
package com.ss.android.homed.message;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.ss.android.homed.impression.ImpressionHelper.ImpressionCallback;
import com.ss.android.homed.pi_basemodel.ResultListener2;
import com.ss.android.homed.pi_basemodel.comment.CommentManager;
import com.ss.android.homed.pi_basemodel.jsbridge.JsCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.params.IParams;
import com.ss.android.homed.pi_basemodel.uri.UriHandler;

import org.json.JSONObject;

public interface MessageNavigator {
    String getTag();

    boolean isEnabled();

    void openPage(Context context, ILogParams logParams, MessageCallback callback);

    void openUrl(Context context, String url, ILogParams logParams);

    void openUrlWithCallback(Context context, String url,
                             ILogParams logParams, ResultListener2 listener);

    void openWithParams(Context context, IParams params, ILogParams logParams);

    void setValue(String key, String value);

    void reportImpression(String key, JSONObject extra, ImpressionCallback impressionCallback);

    void addDelegate(MessageCountListener delegate);

    void removeDelegate(MessageCountListener delegate);

    void clearCache(Context context);

    void openTarget(Context context, String key, String type, JsCallback jsCallback);

    void openTargetWithLog(Context context, String url, String type, ILogParams logParams, ResultListener2 listener);

    /**
     * Takes two URLs, openUrl and webUrl, plus an ext string; openLinkAsync has the same
     * parameters.
     */
    void openLink(Context context, String openUrl, String webUrl, String ext);

    void openUrlAsync(Context context, String url, ILogParams logParams, ResultListener2 listener);

    void openLinkAsync(Context context, String openUrl, String webUrl, String ext);

    UriHandler parseUri(Context context, Uri uri);

    Fragment getFragment();

    CommentManager getUserInfo(Context context);
}
