// Stand-in for the account SDK v3 API part (outside code): the carrier sign-in the SDK copy's AuthPlatform calls, and the v3 requests (not available in this build: no request is sent).
package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.api.callback.ApiCallback;
import com.bytedance.sdk.account.api.callback.ApiSimpleCallback;
import com.bytedance.sdk.account.impl.AccountSdkFactory;
import com.bytedance.sdk.account.model.request.callback.AccountActionCallback;
import com.bytedance.sdk.account.model.request.callback.AccountBindCallback;
import com.bytedance.sdk.account.model.request.callback.AccountCodeCallback;
import com.bytedance.sdk.account.model.request.callback.AccountDataCallback;
import com.bytedance.sdk.account.model.request.callback.AccountExtraCallback;
import com.bytedance.sdk.account.model.request.callback.AccountRequestCallback;
import com.bytedance.sdk.account.model.request.callback.AccountSimpleCallback;
import com.bytedance.sdk.account.model.request.callback.AccountStateCallback;

import java.util.Map;

public interface AccountApi2 {
    /** Refused, as the factory's API refuses it. */
    default void carrierLogin(String token, String netType, String carrierAppId, Map<String, String> extra, ApiCallback callback) {
        AccountSdkFactory.getAccountApi(null).carrierLogin(token, netType, carrierAppId, extra, callback);
    }

    default void requestSimple(String key, int type, int flag, String code, int source, int scene, String extra, String token,
                               Map<Object, Object> params, AccountSimpleCallback callback) {
    }

    default void requestState(String key, int type, boolean enabled, int flag, String code, AccountStateCallback callback) {
    }

    default void requestApi(String key, ApiCallback callback) {
    }

    @Deprecated
    default void requestSimpleDeprecated(String key, String ticket, int type, int flag, String code, int source, int scene,
                                         String extra, String token, Map<Object, Object> params, AccountSimpleCallback callback) {
    }

    default void requestAction(String key, String code, String ticket, int type, AccountActionCallback callback) {
    }

    default void requestCode(String key, String code, String ticket, AccountCodeCallback callback) {
    }

    default void requestData(String key, String code, String ticket, AccountDataCallback callback) {
    }

    default void requestExtra(String key, String code, String ticket, AccountExtraCallback callback) {
    }

    default void requestBind(String key, String code, String ticket, String token, AccountBindCallback callback) {
    }

    default void sendRequest(String key, String code, String ticket, String token, AccountRequestCallback callback) {
    }

    default void requestSimpleApi(String key, String code, String ticket, Map<String, String> params, ApiSimpleCallback callback) {
    }
}
