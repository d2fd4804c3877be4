/*
 * Tells the web page whether the user is logged in. The reply is a ResponseJSON whose code is 1
 * when IUserCenterService.isLoggedIn is true and 0 otherwise. A missing context gets sendFailure,
 * and when ServiceLocator returns no user center service no reply is sent.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pi_usercenter.service.IUserCenterService;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_app_base.web.bridge.response.ResponseJSON;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

public class LoginStatusMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect quickRedirect14;

    @Override
    public void handleRequestAsync(h originMessage, JSONObject data) throws Exception {

        if (PatchProxy.proxy(new Object[]{originMessage, data}, this, quickRedirect14,
                false, 42535).isSupported) {
            return;
        }

        Context context = getContext2();
        if (context == null) {
            sendFailure(originMessage.c);
            return;
        }

        IUserCenterService userService = ServiceLocator.getUserCenterService();
        JSONObject jsonResult;
        if (userService != null) {
            // The login state is carried in the response code itself, not in a data field.
            int isLogin = userService.isLoggedIn() ? 1 : 0 ;
            jsonResult = new ResponseJSON(isLogin);
            sendCallback(originMessage.c, jsonResult);
        }
    }
}
