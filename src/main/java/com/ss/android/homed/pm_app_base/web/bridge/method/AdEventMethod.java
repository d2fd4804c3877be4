package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;

import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pi_basemodel.container.DataListener;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

/**
 * "sendAdTrackerUrlEvent": hands the page's ad tracker event to the host under the bridge name;
 * hosts without a DataListener drop it.
 */
public class AdEventMethod extends BaseJsBridgeHandler {

    @Override
    public void handleRequestAsync(h message, JSONObject respData) throws Exception {
        Context context = getContext2();
        if (context instanceof DataListener && message.e != null) {
            ((DataListener) context).onData("sendAdTrackerUrlEvent", message.e);
        }
        sendSuccess(message.c);
    }
}
