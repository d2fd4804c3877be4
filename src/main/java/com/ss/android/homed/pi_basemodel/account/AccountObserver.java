/*
 * Declares observer callbacks: an account change that receives the IAccount, and login and logout
 * notices with no arguments.
 */
package com.ss.android.homed.pi_basemodel.account;

import com.ss.android.homed.pi_basemodel.IAccount;

public interface AccountObserver {
    /**
     * 账号状态改变
     */
    void onAccountChanged(IAccount account);

    /**
     * 登录
     */
    void onLoggedIn();

    /**
     * 下线
     */
    void onLoggedOut();
}
