package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ies.web.a.h;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

/**
 * "setResult": the page's data becomes the hosting activity's result (RESULT_OK, the JSON text in
 * the "result" extra), read by whoever opened the page for a result.
 */
public class SetResultMethod extends BaseJsBridgeHandler {

    @Override
    public void handleRequestAsync(h message, JSONObject respData) throws Exception {
        Activity activity = getActivity();
        if (activity == null) {
            sendFailure(message.c);
            return;
        }
        Intent data = new Intent();
        if (message.e != null) {
            data.putExtra("result", message.e.toString());
        }
        activity.setResult(Activity.RESULT_OK, data);
        sendSuccess(message.c);
    }
}
