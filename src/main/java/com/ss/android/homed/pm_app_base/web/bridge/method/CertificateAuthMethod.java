/*
 * Answers a web-page bridge call with a ResponseJSON status that is 1 only when the user turns out
 * to be a company with a page URL, which is then opened; every other reply carries 0. The flow
 * first makes sure the user is logged in and reads the "aweme_v2" config value as a token. An
 * empty token leads to an account-listener path that yields a user id; otherwise checkDouyinAuth
 * decides whether authorization through DouyinService is needed first. Every path ends in
 * fetchCertificateInfo, whose checkEnterprise result handleCertificateResult turns into the reply.
 * Context and callback id travel as arguments captured by each nested callback, and all replies go
 * through sendResult.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_douyin.DouyinService;
import com.ss.android.homed.pi_basemodel.account.AccountActions;
import com.ss.android.homed.pi_usercenter.ILoginCallback;
import com.ss.android.homed.pi_usercenter.service.IUserCenterService;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_app_base.web.WebRouter;
import com.ss.android.homed.pm_app_base.web.bridge.response.ResponseJSON;
import com.ss.android.homed.pm_app_base.web.dycertificate.DYCertificateFailActivity;
import com.ss.android.homed.pm_app_base.web.dycertificate.model.CertificateInfo;
import com.ss.android.homed.pm_app_base.web.dycertificate.dialog.DialogCallback;
import com.ss.android.homed.pm_app_base.web.dycertificate.dialog.DialogHelper;
import com.ss.android.homed.pm_app_base.web.dycertificate.net.request.CertificateApi;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

import kotlin.Unit;

public class CertificateAuthMethod extends BaseJsBridgeHandler {

    /**
     * Static hook handed to PatchProxy.proxy at the top of each method and callback here; when
     * that call reports isSupported, the method returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Entry point of the bridge call. The value in message.c is kept as the callback id and passed
     * down every branch, so the eventual reply reaches the same caller.
     */
    @Override
    public void handleRequestAsync(h message, JSONObject data) throws Exception {
        if (PatchProxy.proxy(new Object[]{message, data}, this, changeQuickRedirect, false, 42345).isSupported) {
            return;
        }

        Context context = getContext2();
        final String callbackId = message.c;

        // Without a context no dialog, toast or page can be shown later, so the call is answered
        // with 0 straight away.
        if (context == null) {
            sendResult(callbackId, 0);
            return;
        }

        IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
        if (userCenterService == null) {
            sendResult(callbackId, 0);
            return;
        }

        // The token is read once, before any login, and this same value is what the login callback
        // hands to dispatchCertificateAuth; it is not read again after a fresh login.
        final String token = userCenterService.getConfigValue("aweme_v2");
        if (userCenterService.isLoggedIn()) {
            dispatchCertificateAuth(context, callbackId, token);
        } else {
            // Only onLoginSuccess continues the flow; a failed login and a logout both answer 0.
            userCenterService.loginWithCallback(context, null, new ILoginCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoginSuccess() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42326).isSupported) {
                        return;
                    }
                    dispatchCertificateAuth(context, callbackId, token);
                }

                @Override
                public void onLoginFailed(String s) {
                    if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 42328).isSupported) {
                        return;
                    }
                    sendResult(callbackId, 0);
                }

                @Override
                public void onLogout() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42327).isSupported) {
                        return;
                    }
                    sendResult(callbackId, 0);
                }
            });
        }
    }

    /**
     * Picks the path by token: a null or empty value needs a user id first and goes to
     * loginThenCertify, while any other value is checked directly by verifyCertificateState.
     */
    private void dispatchCertificateAuth(Context context, String callbackId, String token) {
        if (PatchProxy.proxy(new Object[]{context, callbackId, token}, this, changeQuickRedirect, false, 42350).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(token)) {
            loginThenCertify(context, callbackId);
        } else {
            verifyCertificateState(context, callbackId, token);
        }
    }

    /**
     * Registers an AccountActions listener and replies from whichever callback fires.
     * loginWithCredentials shows a confirm dialog and continues with the user id it returns,
     * loginWith continues with a non-empty user id, and plain login answers 0. When the flow
     * continues, the user id goes to fetchCertificateInfo in the token position.
     */
    private void loginThenCertify(Context context, String callbackId) {
        if (PatchProxy.proxy(new Object[]{context, callbackId}, this, changeQuickRedirect, false, 42344).isSupported) {
            return;
        }
        IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
        if (userCenterService != null) {
            userCenterService.addListener(context, new AccountActions() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void loginWithCredentials(String authCode, String title, String description) {
                    if (PatchProxy.proxy(new Object[]{authCode, title, description}, this, changeQuickRedirect, false, 42331).isSupported) {
                        return;
                    }
                    // Auth code, title and description go straight to the dialog; only
                    // onAuthorized moves on, and dismissing the dialog ends the call with 0.
                    DialogHelper.showAuthConfirmDialog(context, authCode, title, description, new DialogCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onAuthorized(String userId) {
                            if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 42329).isSupported) {
                                return;
                            }
                            fetchCertificateInfo(context, callbackId, userId);
                        }

                        @Override
                        public void onDismissed() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42330).isSupported) {
                                return;
                            }
                            sendResult(callbackId, 0);
                        }
                    });
                }

                @Override
                public void login() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42332).isSupported) {
                        return;
                    }
                    sendResult(callbackId, 0);
                }

                @Override
                public void loginWith(String userId) {
                    if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 42333).isSupported) {
                        return;
                    }
                    // An empty user id such as "" cannot be checked, so it answers 0 instead of
                    // reaching checkEnterprise.
                    if (!TextUtils.isEmpty(userId)) {
                        fetchCertificateInfo(context, callbackId, userId);
                    } else {
                        sendResult(callbackId, 0);
                    }
                }
            });
        }
    }

    /**
     * Asks CertificateApi.checkDouyinAuth about the token. The boolean in the result handed to
     * onStart picks the next step: true goes straight to fetchCertificateInfo, false goes through
     * requestAuthorization first. onSuccess and onError both show the network toast and answer 0,
     * so only onStart moves the flow forward.
     */
    private void verifyCertificateState(Context context, String callbackId, String token) {
        if (PatchProxy.proxy(new Object[]{context, callbackId, token}, this, changeQuickRedirect, false, 42347).isSupported) {
            return;
        }
        CertificateApi.checkDouyinAuth(token, new ResultCallback<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<Boolean> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 42336).isSupported) {
                    return;
                }
                if (result.getData().booleanValue()) {
                    fetchCertificateInfo(context, callbackId, token);
                } else {
                    requestAuthorization(context, callbackId, token);
                }
            }

            @Override
            public void onSuccess(ApiResult<Boolean> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 42335).isSupported) {
                    return;
                }
                ToastUtils.show(context, "网络开小差了");
                sendResult(callbackId, 0);
            }

            @Override
            public void onError(ApiResult<Boolean> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 42334).isSupported) {
                    return;
                }
                ToastUtils.show(context, "网络开小差了");
                sendResult(callbackId, 0);
            }
        });
    }

    /**
     * Runs CertificateApi.checkEnterprise for the token, or for the user id from the listener
     * path, and passes the CertificateInfo delivered to onStart to handleCertificateResult; the
     * other two callbacks show a toast and answer 0.
     */
    private void fetchCertificateInfo(Context context, String callbackId, String token) {
        if (PatchProxy.proxy(new Object[]{context, callbackId, token}, this, changeQuickRedirect, false, 42355).isSupported) {
            return;
        }
        CertificateApi.checkEnterprise(token, new ResultCallback<CertificateInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<CertificateInfo> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 42339).isSupported) {
                    return;
                }
                handleCertificateResult(context, callbackId, result.getData());
            }

            @Override
            public void onSuccess(ApiResult<CertificateInfo> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 42338).isSupported) {
                    return;
                }
                // The result's own error message is shown when it is non-empty, otherwise the
                // generic network text; the reply is 0 either way.
                if (!TextUtils.isEmpty(result.getError().getMessage())) {
                    ToastUtils.show(context, result.getError().getMessage());
                } else {
                    ToastUtils.show(context, "网络开小差了");
                }
                sendResult(callbackId, 0);
            }

            @Override
            public void onError(ApiResult<CertificateInfo> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 42337).isSupported) {
                    return;
                }
                ToastUtils.show(context, "网络开小差了");
                sendResult(callbackId, 0);
            }
        });
    }

    /**
     * Turns the certificate info into the reply. Null info gives a toast and 0. A company with a
     * non-empty URL opens that URL and gives 1, the only place this handler replies with 1. A
     * company without a URL gives 0, and a non-company launches DYCertificateFailActivity and
     * gives 0.
     */
    private void handleCertificateResult(Context context, String callbackId, CertificateInfo info) {
        if (PatchProxy.proxy(new Object[]{context, callbackId, info}, this, changeQuickRedirect, false, 42354).isSupported) {
            return;
        }
        if (info == null) {
            ToastUtils.show(context, "网络开小差了");
            sendResult(callbackId, 0);
            return;
        }

        if (info.isCompany()) {
            if (!TextUtils.isEmpty(info.getUrl())) {
                WebRouter.getInstance().openWebPage(context, "", info.getUrl());
                sendResult(callbackId, 1);
            } else {
                sendResult(callbackId, 0);
            }
        } else {
            DYCertificateFailActivity.launch(context);
            sendResult(callbackId, 0);
        }
    }

    /**
     * Gets DouyinService from ServiceLocator.getLocationService and starts it with a callback that
     * forwards the result code, message and bundle, along with this call's context, callback id
     * and token, to onAuthorizationResult.
     */
    private void requestAuthorization(Context context, String callbackId, String token) {
        if (PatchProxy.proxy(new Object[]{context, callbackId, token}, this, changeQuickRedirect, false, 42352).isSupported) {
            return;
        }
        DouyinService douyinService = ServiceLocator.getLocationService();
        if (douyinService != null) {
            douyinService.init(context, (result, message, data) ->
                    onAuthorizationResult(context, callbackId, token, result, message, data));
        }
    }

    /**
     * A result of 0 continues: the bundle's "auth_code" string is sent with
     * CertificateApi.requestDouyinAuth. That request's onStart re-runs fetchCertificateInfo with
     * the original token, not the auth code. A non-zero result shows its message as a toast.
     */
    private void onAuthorizationResult(Context context, String callbackId, String token,
                                       int result, String message, Bundle data) {
        if (PatchProxy.proxy(new Object[]{context, callbackId, token, result, message, data}, this, changeQuickRedirect, false, 42343).isSupported) {
            return;
        }
        if (result == 0) {
            if (data != null) {
                String authCode = data.getString("auth_code");
                if (!TextUtils.isEmpty(authCode)) {
                    CertificateApi.requestDouyinAuth(authCode, new ResultCallback<Unit>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onStart(ApiResult<Unit> result) {
                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 42342).isSupported) {
                                return;
                            }
                            fetchCertificateInfo(context, callbackId, token);
                        }

                        @Override
                        public void onSuccess(ApiResult<Unit> result) {
                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 42341).isSupported) {
                                return;
                            }
                            ToastUtils.show(context, "网络开小差了");
                            sendResult(callbackId, 0);
                        }

                        @Override
                        public void onError(ApiResult<Unit> result) {
                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 42340).isSupported) {
                                return;
                            }
                            ToastUtils.show(context, "网络开小差了");
                            sendResult(callbackId, 0);
                        }
                    });
                }
            }
        } else {
            ToastUtils.show(context, message);
        }
    }

    /**
     * Wraps the status in a ResponseJSON and sends it to the callback id; any exception is printed
     * and not rethrown, so it never reaches the callbacks that call this method.
     */
    private void sendResult(String callbackId, int status) {
        if (PatchProxy.proxy(new Object[]{callbackId, status}, this, changeQuickRedirect, false, 42348).isSupported) {
            return;
        }
        try {
            sendCallback(callbackId, new ResponseJSON(status));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
