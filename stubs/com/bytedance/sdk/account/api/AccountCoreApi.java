// Stand-in for the account SDK core API part (outside code): sending a verification code, checking a password.
package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.mobile.callback.request.AccountRequestCallback;

import java.util.Map;

public interface AccountCoreApi {
    void sendCode(String mobile, String captcha, int type, int unbindExist, String ticket, int checkRegister, int needTicket,
                  String shark, String unusable, Map<String, String> extra, AccountRequestCallback callback);

    void sendCode(String mobile, String captcha, int type, int unbindExist, String ticket, int checkRegister, int needTicket,
                  String shark, String unusable, Map<String, String> extra, com.bytedance.sdk.account.mobile.callback.base.AccountRequestCallback callback);

    /** Sends a verification code with a ticket (changing the bound mobile). */
    void sendCodeWithTicket(String mobile, int type, int unbindExist, String ticket, int checkRegister, int needTicket,
                            String shark, String unusable, Map<String, String> extra, com.bytedance.sdk.account.mobile.callback.base.AccountRequestCallback callback);

    /** Checks the password of the account (cancelling an account); success carries a ticket. */
    void verifyPassword(String mobile, String password, String userId, String captcha,
                        com.bytedance.sdk.account.mobile.query.callback.PasswordCheckCallback callback);
}
