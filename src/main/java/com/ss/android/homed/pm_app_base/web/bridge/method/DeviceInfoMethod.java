/*
 * Answers a web request with device and app identity values. handleRequestAsync builds a reply
 * with code 1 and a data object holding ids from HomeAppContext and LogServiceProxy, brand, device
 * type, OS level and channel. It then adds the token and SDK version found in the user center
 * service's query map, and in debug builds the server environment flags, before sending a single
 * callback.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pi_usercenter.service.IUserCenterService;
import com.ss.android.homed.pm_app_base.BaseApplication;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.project.debug.DebugServerConfig;
import com.ss.android.homed.shell.appstate.AppVersion;
import com.ss.android.homed.shell.appstate.HomeAppContext;
import com.ss.android.homed.shell.applog.LogServiceProxy;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;
import com.evsaria.android.utils.common.DeviceInfoUtils;
import com.evsaria.android.utils.constants.ConstantsHM;

import java.util.Map;

import org.json.JSONObject;

/**
 * 设备信息
 * */

public class DeviceInfoMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect quickRedirect12;

    @Override
    public void handleRequestAsync(h originMessage, JSONObject data) throws Exception {

        if (PatchProxy.proxy(new Object[]{originMessage, data}, this, quickRedirect12, false, 42288).isSupported) {
            return;
        }

        String callbackId = originMessage.c;

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", 1);
        JSONObject dataJson = new JSONObject();

        dataJson.put("openudid", HomeAppContext.getInstance().getDeviceId());
        dataJson.put("device_id", LogServiceProxy.get().getServerDeviceId());
        dataJson.put("install_id", LogServiceProxy.get().getInstallId());
        dataJson.put("device_brand", DeviceInfoUtils.getDeviceBrand());
        dataJson.put("device_type", DeviceInfoUtils.getDeviceType());
        dataJson.put("appid", "YOUR_APP_ID");
        // Build.VERSION.SDK is the API level as a string.
        dataJson.put("os_version", Build.VERSION.SDK);
        dataJson.put("app_name", "demoapp");
        dataJson.put("channel", HomeAppContext.getInstance().getChannel());

        IUserCenterService userCenterService = ServiceLocator.getUserCenterService();

        if (userCenterService != null) {
            // Only two entries are copied, under lowercase keys for the page: X-Tt-Token becomes
            // x-tt-token, and sdk-version keeps its name. A key absent from the map is left out of
            // data rather than set to null.
            Map<String, String> header = userCenterService.parseQueryMap("https://backend.example");
            if (header != null) {
                if (header.containsKey("X-Tt-Token")) {
                    dataJson.put("x-tt-token", header.get("X-Tt-Token"));
                }

                if (header.containsKey("sdk-version")) {
                    dataJson.put("sdk-version", header.get("sdk-version"));
                }
            }
        }

        if (ConstantsHM.DEBUG) { // 调试包附带 ppe/boe 环境标记
            final Application app = BaseApplication.getInstance();
            // x-use-ppe is "1" whenever DebugServerConfig.getXUsePpe returns a non-empty value,
            // x-use-boe follows AppVersion.isBoeEnabled, and x-tt-env is copied as is; org.json
            // drops the key if that value is null.
            String ppeHeader = TextUtils.isEmpty(DebugServerConfig.getXUsePpe()) ? "0" : "1";
            String boeHeader = AppVersion.isBoeEnabled(app) ? "1" : "0";
            String ttEnv = DebugServerConfig.getXTtEnv();
            dataJson.put("x-use-ppe", ppeHeader);
            dataJson.put("x-use-boe", boeHeader);
            dataJson.put("x-tt-env", ttEnv);
        }

        jsonObject.put("data", dataJson);

        sendCallback(callbackId, jsonObject);
    }
}
