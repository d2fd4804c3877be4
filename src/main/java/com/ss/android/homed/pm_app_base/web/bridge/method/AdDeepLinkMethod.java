package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;

import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pi_basemodel.container.DataListener;
import com.ss.android.homed.pm_app_base.web.bridge.response.ResponseJSON;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

/**
 * "open3rdAppWithADLogParams": opens "open_url" in a third-party app like "openApp", and hands the
 * ad log params to the host so the open is logged. Replies code 1 when an app was started.
 */
public class AdDeepLinkMethod extends BaseJsBridgeHandler {

    @Override
    public void handleRequestAsync(h message, JSONObject respData) throws Exception {
        Context context = getContext2();
        JSONObject params = message.e;
        String openUrl = params != null ? params.optString("open_url") : null;
        boolean opened = ExternalLinkMethod.openExternal(context, openUrl);
        if (opened && context instanceof DataListener && params != null) {
            ((DataListener) context).onData("open3rdAppWithADLogParams", params);
        }
        sendCallback(message.c, new ResponseJSON(opened ? 1 : 0));
    }
}
