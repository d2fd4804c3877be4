/*
 * Opens map navigation for a web page. handleRequestAsync reads latitude, longitude and address;
 * openNavi finds the installed map apps and shows NaviDialog. The user's pick returns through a
 * listener into navigate, which calls MapNavigator.openMap. The request and the dialog share state
 * only through static NaviConfig fields, which must be filled before the dialog starts, and the
 * page is answered with the string code "1" regardless of what happens to navigation.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;
import android.content.Intent;

import com.bytedance.common.utility.CollectionUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pm_app_base.utils.navi.MapNavigator;
import com.ss.android.homed.pm_app_base.utils.navi.NaviConfig;
import com.ss.android.homed.pm_app_base.utils.navi.NaviDialog;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NaviMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handleRequestAsync(h webMessage, JSONObject jsonObject) throws Exception {
        if (PatchProxy.proxy(new Object[]{webMessage, jsonObject}, this, changeQuickRedirect, false, 42428).isSupported) {
            return;
        }

        Context context = getContext2();
        String callId = webMessage.c;
        if (context != null && webMessage.e != null) {
            JSONObject data = webMessage.e;
            // Missing or non-numeric coordinates default to 0, so a payload with only an address
            // navigates to 0,0.
            double latitude = data.optDouble("latitude", 0);
            double longitude = data.optDouble("longitude", 0);
            String name = data.optString("address");
            openNavi(context, latitude, longitude, name);
        }
        sendCallback(callId);
    }

    public void openNavi(Context context, double latitude, double longitude, String address) {
        if (PatchProxy.proxy(new Object[]{context, latitude, longitude, address}, this, changeQuickRedirect, false, 42431).isSupported) {
            return;
        }

        ArrayList<String> installedMaps = MapNavigator.getInstalledMaps(context);
        // With no map app installed, a toast is shown and no dialog opens; the page is still
        // answered by handleRequestAsync.
        if (CollectionUtils.isEmpty(installedMaps)) {
            ToastUtils.showToast(context, "没有找到地图应用");
            return;
        }

        // These static fields are overwritten by each request, so only the latest request's values
        // and listener reach the dialog.
        NaviConfig.selectedMap = address;
        NaviConfig.availableMaps = installedMaps;
        NaviConfig.listener = (mapName) -> {
            navigate(context, latitude, longitude, address, mapName);
        };

        Intent intent = new Intent(context, NaviDialog.class);
        // NEW_TASK lets the dialog start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void navigate(Context context, double latitude, double longitude, String address, String mapName) {
        if (PatchProxy.proxy(new Object[]{context, latitude, longitude, address, mapName}, null, changeQuickRedirect, true, 42429).isSupported) {
            return;
        }

        MapNavigator.openMap(mapName, context, latitude, longitude, address);
    }


    private void sendCallback(String callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 42430).isSupported) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // The code is put as the string "1", not the number.
            jsonObject.put("code", "1");
            sendCallback(callback, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
