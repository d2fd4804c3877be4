/*
 * Answers a web page's request for the current login state. When the user center service reports a
 * logged-in user, the account goes straight to sendLoginInfo. Otherwise the handler either starts
 * a login and replies from the login callback, or replies at once with an empty account.
 * sendLoginInfo and sendLoggedOutInfo both reply with code 1 and a data object whose is_login flag
 * tells the page the outcome.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.IAccount;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_usercenter.ILoginCallback;
import com.ss.android.homed.pi_usercenter.service.IUserCenterService;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLoginInfoMethod extends BaseJsBridgeHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handleRequestAsync(com.bytedance.ies.web.a.h webMessage2, JSONObject jsonObject) throws Exception {
        if (PatchProxy.proxy(new Object[]{webMessage2, jsonObject}, this, changeQuickRedirect, false, 42284).isSupported) {
            return;
        }

        // needLogin starts true and sourceInfo "be_null", but needLogin keeps that default only
        // when there are no params. With params lacking the needLogin key, optBoolean returns
        // false and no login is started.
        boolean needLogin = true;
        String sourceInfo = "be_null";
        if (webMessage2 != null && webMessage2.e != null) {
            needLogin = webMessage2.e.optBoolean("needLogin");
            String sourceInfoParam = webMessage2.e.optString("source_info");
            // An empty source_info keeps "be_null" for the login log params.
            if (!TextUtils.isEmpty(sourceInfoParam)) {
                sourceInfo = sourceInfoParam;
            }
        }

        IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
        if (userCenterService.isLoggedIn()) {
            IAccount account = userCenterService.getAccount();
            sendLoginInfo(webMessage2.c, account);
        } else {
            // Without a context no login can start, so the page is told it is logged out.
            Context context = getContext2();
            if (context != null) {
                if (needLogin) {
                    // The reply is deferred to the callback: on success the account is read again
                    // and sent, while a failed login or a logout sends the logged-out reply.
                    userCenterService.loginWithCallback(context, LogParams.create("source_info", sourceInfo), new ILoginCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onLoginSuccess() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42279).isSupported) {
                                return;
                            }

                            IAccount account = userCenterService.getAccount();
                            GetLoginInfoMethod.this.sendLoginInfo(webMessage2.c, account);
                        }

                        @Override
                        public void onLoginFailed(String reason) {
                            if (PatchProxy.proxy(new Object[]{reason}, this, changeQuickRedirect, false, 42281).isSupported) {
                                return;
                            }
                            GetLoginInfoMethod.this.sendLoggedOutInfo(webMessage2.c);
                        }

                        @Override
                        public void onLogout() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42280).isSupported) {
                                return;
                            }
                            GetLoginInfoMethod.this.sendLoggedOutInfo(webMessage2.c);
                        }
                    });
                } else {
                    // With needLogin false, the page gets the full empty-account form with
                    // is_login false rather than the short logged-out form.
                    this.sendLoginInfo(webMessage2.c, (IAccount) null);
                }

            } else {
                sendLoggedOutInfo(webMessage2.c);
            }
        }
    }

    /**
     * Builds code 1 plus a data object with sessionid, user_id, user_name, user_profile and
     * is_login. A null account gives empty strings and is_login false. A JSON error is printed and
     * no reply is sent.
     */
    private void sendLoginInfo(String callbackId, IAccount account) {
        if (PatchProxy.proxy(new Object[]{callbackId, account}, this, changeQuickRedirect, false, 42285).isSupported) {
            return;
        }

        JSONObject json = new JSONObject();

        try {
            json.put("code", 1);
            JSONObject data = new JSONObject();
            if (account != null) {
                // The account's getters as UserAccount fills them: getUserId is the session key, getNickname the id, getSessionToken the name.
                String token = account.getUserId();
                // An empty value falls back to the user center service token, so the page still
                // gets a sessionid from the service.
                String sessionid = TextUtils.isEmpty(token) ? ServiceLocator.getUserCenterService().getToken() : token;
                data.put("sessionid", sessionid);
                data.put("user_id", account.getNickname());
                data.put("user_name", account.getSessionToken());
                data.put("user_profile", account.getPhoneNumber());
                data.put("is_login", true);
            } else {
                data.put("sessionid", "");
                data.put("user_id", "");
                data.put("user_name", "");
                data.put("user_profile", "");
                data.put("is_login", false);
            }

            json.put("data", data);
            this.sendCallback(callbackId, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only is_login false under data, without the empty identity fields that sendLoginInfo
     * adds for a null account.
     */
    private void sendLoggedOutInfo(String callbackId) {
        if (PatchProxy.proxy(new Object[]{callbackId}, this, changeQuickRedirect, false, 42283).isSupported) {
            return;
        }

        JSONObject json = new JSONObject();

        try {
            json.put("code", 1);
            JSONObject data = new JSONObject();
            data.put("is_login", false);
            json.put("data", data);
            this.sendCallback(callbackId, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
