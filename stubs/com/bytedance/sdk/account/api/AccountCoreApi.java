// Stand-in for the account SDK core API part (outside code): sending a verification code, checking a password (refused, as the factory's API refuses them); the result and generic requests (not available in this build: no request is sent).
package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.api.callback.ApiResultCallback;
import com.bytedance.sdk.account.api.result.ApiGenericCallback;
import com.bytedance.sdk.account.api.result.ApiResponse;
import com.bytedance.sdk.account.impl.AccountSdkFactory;
import com.bytedance.sdk.account.mobile.callback.request.AccountRequestCallback;

import java.util.Map;

public interface AccountCoreApi {
    default void sendCode(String mobile, String captcha, int type, int unbindExist, String ticket, int checkRegister, int needTicket,
                  String shark, String unusable, Map<String, String> extra, AccountRequestCallback callback) {
        AccountSdkFactory.getAccountApi(null).sendCode(mobile, captcha, type, unbindExist, ticket, checkRegister, needTicket, shark, unusable, extra, callback);
    }

    default void sendCode(String mobile, String captcha, int type, int unbindExist, String ticket, int checkRegister, int needTicket,
                  String shark, String unusable, Map<String, String> extra, com.bytedance.sdk.account.mobile.callback.base.AccountRequestCallback callback) {
        AccountSdkFactory.getAccountApi(null).sendCode(mobile, captcha, type, unbindExist, ticket, checkRegister, needTicket, shark, unusable, extra, callback);
    }

    /** Sends a verification code with a ticket (changing the bound mobile). */
    default void sendCodeWithTicket(String mobile, int type, int unbindExist, String ticket, int checkRegister, int needTicket,
                            String shark, String unusable, Map<String, String> extra, com.bytedance.sdk.account.mobile.callback.base.AccountRequestCallback callback) {
        AccountSdkFactory.getAccountApi(null).sendCodeWithTicket(mobile, type, unbindExist, ticket, checkRegister, needTicket, shark, unusable, extra, callback);
    }

    /** Checks the password of the account (cancelling an account); success carries a ticket. */
    default void verifyPassword(String mobile, String password, String userId, String captcha,
                        com.bytedance.sdk.account.mobile.query.callback.PasswordCheckCallback callback) {
        AccountSdkFactory.getAccountApi(null).verifyPassword(mobile, password, userId, captcha, callback);
    }

    default void requestResult(String key, ApiResultCallback callback) {
    }

    default void requestGeneric(String key, Map<Object, Object> params, ApiGenericCallback<ApiResponse> callback) {
    }
}
