/*
 * Answers a web request with app version, platform and connection details. handleRequestAsync
 * fills a data object under a code 1 reply, using the application from BaseApplication rather than
 * the handler's context, and getNetworkType maps NetworkUtils' connection type to a short label.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.homed.pm_app_base.BaseApplication;
import com.ss.android.homed.shell.appstate.AppVersion;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;
import com.evsaria.android.utils.common.NotificationUtils;

import org.json.JSONObject;

public class NetworkInfoMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect quickRedirect16;

    @Override
    public void handleRequestAsync(h originMessage, JSONObject data) throws Exception {

        if (PatchProxy.proxy(new Object[]{originMessage, data}, this, quickRedirect16, false, 42290).isSupported) {
            return;
        }

        String callbackId = originMessage.c;
        Application application = BaseApplication.getInstance();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", 1);
        JSONObject dataJson = new JSONObject();
        dataJson.put("appid", "YOUR_APP_ID");
        dataJson.put("os_version", Build.VERSION.SDK);
        dataJson.put("app_name", "demoapp");
        // version_code is put exactly as AppVersion returns it, while the update version code is
        // turned into a string for version_code_num.
        dataJson.put("version_code", AppVersion.getVersionCode(application));
        dataJson.put("version_code_num", String.valueOf(AppVersion.getUpdateVersionCode(application)));
        dataJson.put("device_platform", "android");
        dataJson.put("ac", getNetworkType(application));
        dataJson.put("notification_enable", NotificationUtils.isNotificationEnabled(application));

        jsonObject.put("data", dataJson);
        sendCallback(callbackId, jsonObject);

    }

    /**
     * Only WIFI and the 4G, 3G and 2G mobile types get their own labels; any other value,
     * including null, yields "other".
     */
    private String getNetworkType(Context context) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, quickRedirect16, false, 42289);
        if (result.isSupported) {
            return (String) result.result;
        }

        NetworkUtils.NetworkType type = NetworkUtils.b(context);
        if(type == NetworkUtils.NetworkType.WIFI) {
            return "wifi";
        }else if(type == NetworkUtils.NetworkType.MOBILE_4G) {
            return "4G";
        }else if(type == NetworkUtils.NetworkType.MOBILE_3G) {
            return "3G";
        }else if(type == NetworkUtils.NetworkType.MOBILE_2G) {
            return "2G";
        }else {
            return "other";
        }
    }
}
