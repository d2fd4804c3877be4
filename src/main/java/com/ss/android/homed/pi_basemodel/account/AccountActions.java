/*
 * Declares three ways to start a login: plain, with a reason, or with an id, name and avatar URL.
 */
package com.ss.android.homed.pi_basemodel.account;

public interface AccountActions {
    /**
     * 登录
     */
    void login();

    /**
     * 登录可携带附加原因
     */
    void loginWith(String why);

    void loginWithCredentials(String id, String name, String avatar_url);
}
