// Stand-in for the account SDK core API part (outside code): sending a verification code.
package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.mobile.callback.request.AccountRequestCallback;

import java.util.Map;

public interface AccountCoreApi {
    void sendCode(String mobile, String captcha, int type, int unbindExist, String ticket, int checkRegister, int needTicket,
                  String shark, String unusable, Map<String, String> extra, AccountRequestCallback callback);
}
