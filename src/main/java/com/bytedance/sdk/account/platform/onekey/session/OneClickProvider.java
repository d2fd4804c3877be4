package com.bytedance.sdk.account.platform.onekey.session;

import com.bytedance.sdk.account.platform.api.AuthListener;

/**
 * Interface for One-Click Login Providers.
 */
public interface OneClickProvider {
    /**
     * Request a login token.
     */
    void requestLoginToken(final int timeoutMs, final AuthListener listener);

    /**
     * Request phone number authorization.
     */
    void requestPhoneNumber(final String scene, final String bizId, final int timeoutMs, final AuthListener listener);

    /**
     * Get Token Cache.
     */
    TokenStore getTokenCache();

    /**
     * Reset the disabled flag.
     */
    void reset();
}
