/*
 * Gives an H5 page the tracking parameters of the hosting activity. It replies through
 * sendCallback with a JSON object whose code is always 1. It adds data only when the bridge
 * context is a BaseActivity, filling it from that activity's impression callback.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.impression.ImpressionHelper;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;
import com.evsaria.android.uikit.base.BaseActivity;

import org.json.JSONObject;

/**
 * jsbridge获取页面埋点参数，H5埋点需要
 */
public class GetPageParamsMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void handleRequestAsync(h msg, JSONObject host) throws Exception {
        if (PatchProxy.proxy(new Object[]{msg, host}, this, patchRedirect, false, 42395).isSupported) {
            return;
        }

        Context context = getContext2();

        JSONObject result = new JSONObject();
        // Code 1 is set before the context check, so a caller cannot tell from it whether data is
        // present; for example, a non-BaseActivity context yields just {"code":1}.
        result.put("code", 1);
        if (context instanceof BaseActivity) {
            ImpressionHelper.ImpressionCallback impressionCallback = ((BaseActivity) context).getActivityImpression();
            JSONObject data = new JSONObject();
		    // data is attached to result before it is filled, so the puts below still reach the
		    // reply.
		    result.put("data", data);
		    JSONObject json = new JSONObject();
		    // A null impression callback still produces empty log_param and ascribe_param objects
		    // rather than omitting the keys.
		    if (impressionCallback != null) {
                impressionCallback.writeExtras(json);
            }
		    data.put("log_param", json);
		    JSONObject asJson = new JSONObject();
		    if (impressionCallback != null) {
                impressionCallback.writeAccessFields(asJson);
            }
		    data.put("ascribe_param", asJson);
        }
        sendCallback(msg.c, result);
    }
}
