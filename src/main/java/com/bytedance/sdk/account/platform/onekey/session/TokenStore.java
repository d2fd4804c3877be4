/*
 * Holds a token string and a credential with an expiry time; isExpired compares that expiry with
 * System.currentTimeMillis, so expiresAt must be epoch milliseconds.
 */
package com.bytedance.sdk.account.platform.onekey.session;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class TokenStore {
    public static ChangeQuickRedirect quickRedirect;
    private String credential;
    private long expiresAt;
    private String token;

    public interface TokenCallback {
        void onComplete();
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }

    public void clearToken() {
        // Clearing writes the empty string rather than null.
        this.token = "";
    }

    public void setCredential(String credential, long expiresAt) {
        this.credential = credential;
        this.expiresAt = expiresAt;
    }

    public String getCredential() {
        return this.credential;
    }

    public void clearCredential() {
        this.expiresAt = 0;
        this.credential = "";
    }

    public boolean isExpired() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 27042);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Expired when the credential is null or empty or the clock is past expiresAt; after
        // clearCredential both conditions hold, because credential is "" and expiresAt is 0.
        if (TextUtils.isEmpty(this.credential) || System.currentTimeMillis() > this.expiresAt) {
            return true;
        }
        return false;
    }
}
