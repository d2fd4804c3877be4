/*
 * Mutable holder for one account flow's verification state under a fixed key: codes, ticket, error
 * text, and send, expiry and retry times. The reset method clears this state so the object can be
 * reused.
 */
package com.ss.android.account.state;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class AccountState {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This array is public and mutable, so any caller can change the shared list of ten platform
     * names.
     */
    public static String[] PLATFORMS = {"mobile", "email", "google", "facebook", "twitter", "instagram", "line", "kakaotalk", "vk", "tiktok"};
    public String captcha;
    public String code;
    public String error;
    public String extra;
    public long expireTime;
    public long lastTime;
    public final String key;
    public long retryTime;
    public boolean sent;
    public long sendTime;
    public String ticket;

    public static AccountState obtain(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 33032);
        if (result.isSupported) {
            return (AccountState) result.result;
        }
        return new AccountState(key);
    }

    public AccountState(String key) {
        this.key = key;
        // A new state starts with an empty code and ticket but a null error and captcha. The reset
        // method sets error to empty and leaves key and extra untouched.
        this.code = "";
        this.ticket = "";
    }

    public void reset() {
        this.sent = false;
        this.code = "";
        this.captcha = null;
        this.ticket = "";
        this.error = "";
        this.sendTime = 0;
        this.expireTime = 0;
        this.retryTime = 0;
        this.lastTime = 0;
    }
}
