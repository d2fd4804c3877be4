package com.ss.android.homed.pm_message;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.ss.android.homed.message.MessageCallback;
import com.ss.android.homed.message.MessageNavigator;
import com.ss.android.homed.pi_basemodel.ResultListener2;
import com.ss.android.homed.pi_basemodel.comment.CommentManager;
import com.ss.android.homed.pi_basemodel.jsbridge.JsCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.params.IParams;
import com.ss.android.homed.pi_basemodel.uri.UriHandler;
import com.ss.android.homed.shell.applog.LogServiceProxy;

/**
 * What the message screens ask of their module: the user the local settings are kept for, whether
 * the host has given the message centre its delegate (the navigator registered through
 * MessageCenterService.addCallback), and the pages, links and values handed to that delegate.
 * Without a delegate each of them does nothing (and returns null).
 */
public class MessageManager {
    private static final MessageManager INSTANCE = new MessageManager();

    private MessageManager() {
    }

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    private MessageNavigator getDelegate() {
        return MessageCenterManager.getInstance().getNavigator();
    }

    /**
     * True once the host has registered its delegate.
     */
    public boolean hasDelegateFlag() {
        return getDelegate() != null;
    }

    /**
     * The id the per-user message settings are stored under: the device's server id, as the app's
     * IM user id is.
     */
    public String getUserId() {
        return LogServiceProxy.get().getServerDeviceId();
    }

    /**
     * Opens a link through the host's delegate; null without a delegate or a context.
     */
    public UriHandler resolveUri(Context context, Uri uri) {
        MessageNavigator delegate = getDelegate();
        if (delegate == null || context == null || uri == null) {
            return null;
        }
        return delegate.parseUri(context, uri);
    }

    /**
     * Has the host open its message page (its login or set-up step); the callback is told when the
     * messages are ready.
     */
    public void startWithListener(Context context, ILogParams logParams, MessageCallback callback) {
        MessageNavigator delegate = getDelegate();
        if (delegate != null && context != null) {
            delegate.openPage(context, logParams, callback);
        }
    }

    /** The host's message-centre fragment (the private-message tab), or null. */
    public Fragment getFragment() {
        MessageNavigator delegate = getDelegate();
        return delegate != null ? delegate.getFragment() : null;
    }

    /** The host's comment box for the given screen, or null. */
    public CommentManager getPageInfo(Context context) {
        MessageNavigator delegate = getDelegate();
        return delegate != null && context != null ? delegate.getUserInfo(context) : null;
    }

    /** Drops what the host has cached for the message centre, so it loads again. */
    public void closeDelegate(Context context) {
        MessageNavigator delegate = getDelegate();
        if (delegate != null && context != null) {
            delegate.clearCache(context);
        }
    }

    /** Tells the host that the message counts are to be fetched again. */
    public void forceRefresh() {
        sendStringPair("force_refresh", "1");
    }

    /** Hands the host a value under a key. */
    public void sendStringPair(String key, String value) {
        MessageNavigator delegate = getDelegate();
        if (delegate != null) {
            delegate.setValue(key, value);
        }
    }

    /** Follow: the host opens the given link (open url, web url, extra). */
    public void startWithStrings(Context context, String openUrl, String webUrl, String ext) {
        MessageNavigator delegate = getDelegate();
        if (delegate != null && context != null) {
            delegate.openLink(context, openUrl, webUrl, ext);
        }
    }

    /** Unfollow: the same as startWithStrings, done by the host in the background. */
    public void replaceWithStrings(Context context, String openUrl, String webUrl, String ext) {
        MessageNavigator delegate = getDelegate();
        if (delegate != null && context != null) {
            delegate.openLinkAsync(context, openUrl, webUrl, ext);
        }
    }

    /** Opens a url with log params. */
    public void startWithParams(Context context, String url, ILogParams logParams) {
        MessageNavigator delegate = getDelegate();
        if (delegate != null && context != null) {
            delegate.openUrl(context, url, logParams);
        }
    }

    /** Opens a url with log params; the listener (may be null) hears how it went. */
    public void startWithCallbackAndParams(Context context, String url, ILogParams logParams, ResultListener2 listener) {
        MessageNavigator delegate = getDelegate();
        if (delegate != null && context != null) {
            delegate.openUrlWithCallback(context, url, logParams, listener);
        }
    }

    /** Opens a url with log params in the background; the listener may be null. */
    public void replaceWithParams(Context context, String url, ILogParams logParams, ResultListener2 listener) {
        MessageNavigator delegate = getDelegate();
        if (delegate != null && context != null) {
            delegate.openUrlAsync(context, url, logParams, listener);
        }
    }

    /** Opens the page the params describe (e.g. a comment detail). */
    public void startWithIParams(Context context, IParams params, ILogParams logParams) {
        MessageNavigator delegate = getDelegate();
        if (delegate != null && context != null) {
            delegate.openWithParams(context, params, logParams);
        }
    }

    /** Opens a target url of the given type with log params (e.g. an image detail). */
    public void startWithParamsAndCallback(Context context, String url, String type, ILogParams logParams, ResultListener2 listener) {
        MessageNavigator delegate = getDelegate();
        if (delegate != null && context != null) {
            delegate.openTargetWithLog(context, url, type, logParams, listener);
        }
    }

    /** Opens a target (e.g. an article page under a title) with a web-page callback. */
    public void startWithCallback(Context context, String key, String type, JsCallback callback) {
        MessageNavigator delegate = getDelegate();
        if (delegate != null && context != null) {
            delegate.openTarget(context, key, type, callback);
        }
    }
}
