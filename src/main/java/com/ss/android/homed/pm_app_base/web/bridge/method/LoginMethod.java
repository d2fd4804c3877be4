/*
 * Lets a page ask for login and reports the outcome back through sendCallback. On an Activity host
 * it opens the user center's login dialog with the page's message and returns at once, leaving the
 * reply to the dialog's callback. Any other host gets the message as a toast and an immediate
 * logged-out reply. The two private helpers build the two reply shapes: an account snapshot with
 * isLogin true, or just isLogin false.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.app.Activity;
import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pi_basemodel.IAccount;
import com.ss.android.homed.pi_usercenter.ILoginCallback;
import com.ss.android.homed.pi_usercenter.service.IUserCenterService;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginMethod extends BaseJsBridgeHandler {
    public static ChangeQuickRedirect redirector;

    @Override
    public void handleRequestAsync(h webMessage2, JSONObject requestData) throws Exception {
        if (PatchProxy.proxy(new Object[]{webMessage2, requestData}, this, redirector, false, 42470).isSupported) {
            return;
        }
        JSONObject jsonObject = webMessage2.e;
        // A missing e object or a missing key gives an empty message, which is what the dialog or
        // toast then shows.
        String message = jsonObject != null ? jsonObject.optString("message") : "";
        final IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
        Context context = getContext2();
        if (context != null) {
            if (context instanceof Activity) {
                // The anonymous callback captures webMessage2 and userCenterService, so each
                // dialog answers the request that opened it, possibly long after this method has
                // returned.
                userCenterService.showLoginDialog((Activity) context, message, new ILoginCallback() {

                    public static ChangeQuickRedirect redirector;

                    @Override
                    public void onLoginSuccess() {
                        if (PatchProxy.proxy(new Object[0], this, redirector, false, 42466).isSupported) {
                            return;
                        }
                        // The account is fetched inside the success callback, so it is read after
                        // the login has completed rather than before the dialog opened.
                        IAccount account = userCenterService.getAccount();
                        sendLoginState(webMessage2.c, account);
                    }

                    @Override
                    public void onLoginFailed(String s) {
                        if (PatchProxy.proxy(new Object[]{s}, this, redirector, false, 42468).isSupported) {
                            return;
                        }
                        // Failure and logout both answer with the same isLogin false reply, and
                        // the failure text s is not passed on.
                        sendLogoutState(webMessage2.c);
                    }

                    @Override
                    public void onLogout() {
                        if (PatchProxy.proxy(new Object[0], this, redirector, false, 42467).isSupported) {
                            return;
                        }
                        sendLogoutState(webMessage2.c);
                    }
                });
                // Returning here keeps the logged-out reply below from also being sent for a
                // request the dialog will answer.
                return;
            }
            ToastUtils.show(context, message);
        }
        // Reached when there is no context or the context is not an Activity. With no context
        // there is no toast, only this reply.
        sendLogoutState(webMessage2.c);
    }

    private void sendLoginState(String callbackId, IAccount account) {
        if (PatchProxy.proxy(new Object[]{callbackId, account}, this, redirector, false, 42473).isSupported) {
            return;
        }
        try {
            JSONObject result = new JSONObject();
            // As UserAccount fills them: getUserId is the session key, getNickname the id, getSessionToken the name.
            result.put("sessionKey", account.getUserId());
            result.put("userId", account.getNickname());
            result.put("name", account.getSessionToken());
            result.put("profile", account.getPhoneNumber());
            result.put("isLogin", true);
            sendCallback(callbackId, result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendLogoutState(String callbackId) {
        if (PatchProxy.proxy(new Object[]{callbackId}, this, redirector, false, 42469).isSupported) {
            return;
        }
        try {
            JSONObject result = new JSONObject();
            result.put("isLogin", false);
            sendCallback(callbackId, result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
