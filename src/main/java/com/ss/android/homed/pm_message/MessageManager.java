package com.ss.android.homed.pm_message;

import android.content.Context;
import android.net.Uri;

import com.ss.android.homed.message.MessageNavigator;
import com.ss.android.homed.pi_basemodel.uri.UriHandler;
import com.ss.android.homed.shell.applog.LogServiceProxy;

/**
 * What the message screens ask of their module: the user the local settings are kept for, whether
 * the host has given the message centre its delegate (the navigator registered through
 * MessageCenterService.addCallback), and links opened through that delegate.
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
}
