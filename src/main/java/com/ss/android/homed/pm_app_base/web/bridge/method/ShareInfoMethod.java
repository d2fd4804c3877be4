package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;

import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pi_basemodel.logevent.JsonCallback;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

/**
 * "shareInfo": the page hands its share data to the host, which keeps it for its share button.
 * Hosts that take no JSON ignore it; success is sent either way.
 */
public class ShareInfoMethod extends BaseJsBridgeHandler {

    @Override
    public void handleRequestAsync(h message, JSONObject respData) throws Exception {
        Context context = getContext2();
        if (context instanceof JsonCallback && message.e != null) {
            ((JsonCallback) context).onJson(message.e);
        }
        sendSuccess(message.c);
    }
}
