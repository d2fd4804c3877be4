package com.ss.android.homed.pm_usercenter.thirdlogin;

import android.content.Context;

import com.ss.android.homed.pi_basemodel.account.AccountActions;
import com.ss.android.homed.pi_basemodel.account.AccountCallback;
import com.ss.android.homed.pi_basemodel.account.ActionCallback;
import com.ss.android.homed.pi_basemodel.account.VerifyCallback;
import com.ss.android.homed.pi_usercenter.ILoginCallback;

import java.lang.ref.WeakReference;

/**
 * WeChat sign-in, binding and authorisation for the account pages. The WeChat client SDK is not
 * part of this build, so no WeChat authorisation can be obtained: every request answers on its
 * failure path (the same callbacks QzoneLoginManager uses when the platform reports an error),
 * and the pages fall back to their other sign-in methods.
 */
public class WeixinLoginHelper {

    /** The message passed to the failure callbacks. */
    public static final String MSG_UNAVAILABLE = "微信登录暂不可用";

    /**
     * Held weakly so this helper does not keep an Activity alive.
     */
    private final WeakReference<Context> contextRef;

    public WeixinLoginHelper(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public Context getContext() {
        return contextRef.get();
    }

    /** Signs in with WeChat; without a WeChat authorisation the login fails. */
    public void loginByWeChat(Context context, ILoginCallback callback) {
        if (callback != null) {
            callback.onLoginFailed(MSG_UNAVAILABLE);
        }
    }

    /** Asks WeChat for an auth code; onStart is the no-code answer, onResult would carry the code. */
    public void getWeChatCode(Context context, ActionCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
    }

    /** Asks WeChat for an access token; onStart is the no-token answer. */
    public void getWeChatToken(Context context, ActionCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
    }

    /** Binds WeChat to the signed-in account; login() is the platform-error answer. */
    public void bind(Context context, AccountActions callback) {
        if (callback != null) {
            callback.login();
        }
    }

    /** Moves the WeChat binding to this account with the given auth code; onUnbind reports failure. */
    public void switchBind(AccountCallback callback, String authCode) {
        if (callback != null) {
            callback.onUnbind(MSG_UNAVAILABLE);
        }
    }

    /** Removes the WeChat binding; onCodeSent carries the failure message. */
    public void unbind(VerifyCallback callback) {
        if (callback != null) {
            callback.onCodeSent(MSG_UNAVAILABLE);
        }
    }
}
