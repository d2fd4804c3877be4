/*
 * Read-only view of an account's user id, session token, nickname and phone number, with an enum
 * of three logout causes.
 */
package com.ss.android.homed.pi_basemodel;

import com.bytedance.hotfix.base.ChangeQuickRedirect;

public interface IAccount {

    String getUserId();

    String getSessionToken();

    String getNickname();

    String getPhoneNumber();

    enum LogoutScene {
        USER_LOGOUT,
        CANCEL_LOGOUT,
        SESSION_EXPIRED_LOGOUT;
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
