/*
 * Bridge handler that, for an Activity context, shows a debug toast and opens settings through
 * SettingService.openSettings. Any other or null context skips both steps, and success is sent
 * either way.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.app.Activity;
import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.setting.SettingService;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;
import com.evsaria.android.utils.constants.ConstantsHM;

import org.json.JSONObject;

/**
 * 通知客户端弹出升级弹窗
 */
public class UpgradePopupMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handleRequestAsync(com.bytedance.ies.web.a.h message, JSONObject requestJSObject) throws Exception {
        if (PatchProxy.proxy(new Object[]{message, requestJSObject}, this, changeQuickRedirect, false, 42524).isSupported) {
            return;
        }
        Context context = getContext2();
        if (context != null && context instanceof Activity) {
            ConstantsHM.showDebugToast(context, "弹出升级弹窗");
            // openSettings receives the same context, which at this point is known to be an
            // Activity.
            com.bytedance.ies.sm.d.a(SettingService.class).openSettings(context);
        }
        sendSuccess(message.c);
    }
}
