// Stand-in for the account SDK factory (outside code): hands out one AccountApi whose requests fail with AccountStandIn.UNAVAILABLE.
package com.bytedance.sdk.account.impl;

import android.content.Context;

import com.bytedance.sdk.account.AccountStandIn;
import com.bytedance.sdk.account.api.AccountApi;
import com.bytedance.sdk.account.api.call.ApiResult;
import com.bytedance.sdk.account.mobile.callback.request.AccountRequestCallback;
import com.bytedance.sdk.account.mobile.query.AccountResponseData;

import java.util.Map;

/**
 * Stub whose getAccountApi and createAccountApi ignore the context and return one shared
 * AccountApi. Each of its requests ignores its arguments. It never reaches onSuccess, and only
 * hands onError with AccountStandIn.ERROR_CODE and the AccountStandIn.UNAVAILABLE text to
 * AccountStandIn.post, unlike the account SDK, which performs them.
 */
public class AccountSdkFactory {

    private static final AccountApi API = new AccountApi() {
        @Override
        public void sendCode(String mobile, String captcha, int type, int unbindExist, String ticket, int checkRegister, int needTicket,
                             String shark, String unusable, Map<String, String> extra, final AccountRequestCallback callback) {
            AccountStandIn.post(() -> {
                ApiResult<AccountResponseData> result = new ApiResult<>();
                result.errorCode = AccountStandIn.ERROR_CODE;
                result.errorMsg = AccountStandIn.UNAVAILABLE;
                callback.onError(result, AccountStandIn.ERROR_CODE);
            });
        }

        @Override
        public void sendCode(String mobile, String captcha, int type, int unbindExist, String ticket, int checkRegister, int needTicket,
                             String shark, String unusable, Map<String, String> extra,
                             final com.bytedance.sdk.account.mobile.callback.base.AccountRequestCallback callback) {
            AccountStandIn.post(() -> callback.onError(failed(), AccountStandIn.ERROR_CODE));
        }

        @Override
        public void sendCodeWithTicket(String mobile, int type, int unbindExist, String ticket, int checkRegister, int needTicket,
                                       String shark, String unusable, Map<String, String> extra,
                                       final com.bytedance.sdk.account.mobile.callback.base.AccountRequestCallback callback) {
            AccountStandIn.post(() -> callback.onError(failed(), AccountStandIn.ERROR_CODE));
        }

        @Override
        public void verifyPassword(String mobile, String password, String userId, String captcha,
                                   final com.bytedance.sdk.account.mobile.query.callback.PasswordCheckCallback callback) {
            AccountStandIn.post(() -> callback.onError(failed(), AccountStandIn.ERROR_CODE));
        }

        @Override
        public void carrierLogin(String token, String netType, String carrierAppId, Map<String, String> extra,
                                 final com.bytedance.sdk.account.api.callback.ApiCallback callback) {
            AccountStandIn.post(() -> {
                com.bytedance.sdk.account.api.response.ApiResponse response = new com.bytedance.sdk.account.api.response.ApiResponse();
                response.errorCode = AccountStandIn.ERROR_CODE;
                response.errorMsg = AccountStandIn.UNAVAILABLE;
                callback.onError(response, AccountStandIn.ERROR_CODE);
            });
        }
    };

    /**
     * Puts the same UNAVAILABLE text in both message and errorMsg, so a caller that reads either
     * field sees it.
     */
    private static <T> com.bytedance.sdk.account.api.response.ApiResult<T> failed() {
        com.bytedance.sdk.account.api.response.ApiResult<T> result = new com.bytedance.sdk.account.api.response.ApiResult<>(false, 0);
        result.errorCode = AccountStandIn.ERROR_CODE;
        result.message = AccountStandIn.UNAVAILABLE;
        result.errorMsg = AccountStandIn.UNAVAILABLE;
        return result;
    }

    public static AccountApi getAccountApi(Context context) {
        return API;
    }

    public static AccountApi createAccountApi(Context context) {
        return API;
    }
}
