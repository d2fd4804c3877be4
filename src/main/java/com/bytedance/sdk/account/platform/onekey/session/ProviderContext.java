package com.bytedance.sdk.account.platform.onekey.session;

import android.content.Context;
import android.os.Handler;

import com.bytedance.sdk.account.platform.onekey.AuthManager;

import org.json.JSONObject;

/**
 * Interface for Context provided to One-Click Providers.
 */
public interface ProviderContext {
    /**
     * Get the Context.
     */
    Context getContext();

    /**
     * Get the Handler.
     */
    Handler getHandler();

    /**
     * Report event.
     */
    void reportEvent(String event, JSONObject param);

    /**
     * Get the AuthManager.
     */
    AuthManager getAuthManager();
}
