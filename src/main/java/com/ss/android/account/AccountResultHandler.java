/*
 * Adapts the single onResult callback for an AuthResponse into three abstract outcomes, cancel,
 * error and success, which subclasses implement; success also hands over the access token, open id
 * and auth code read from the response.
 */
package com.ss.android.account;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.account.api.callback.AuthResponse;
import com.bytedance.sdk.account.api.callback.BaseCallback;

/**
 * 帐号操作结果处理
 */
public abstract class AccountResultHandler extends BaseCallback<AuthResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void onCancel(AuthResponse response);

    public abstract void onError(AuthResponse response);

    public abstract void onSuccess(AuthResponse response, String accessToken, String openId, String authCode);

    @Override
    public void onResult(AuthResponse response) {
        // The checks run in order: cancellation wins over a failure flag, and a successful
        // response with a null auth code is still routed to onError.
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 33030).isSupported) {
            if (response.cancelled) {
                onCancel(response);
            } else if (!response.isSuccess()) {
                onError(response);
            } else if (response.authCode != null) {
                onSuccess(response, response.accessToken, response.openId, response.authCode);
            } else {
                onError(response);
            }
        }
    }
}
