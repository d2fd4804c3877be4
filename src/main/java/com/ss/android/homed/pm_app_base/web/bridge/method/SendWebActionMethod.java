/*
 * Relays a named action from a web page to the actions service. action, from, call_id and the data
 * object, wrapped as CommonParams, are read from the payload and passed to sendWebAction, and the
 * page is then told success.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pi_actions.IActionsService;
import com.ss.android.homed.pi_basemodel.params.impl.CommonParams;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

public class SendWebActionMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handleRequestAsync(h message, JSONObject jsonObject) throws Exception {
        if(PatchProxy.proxy(new Object[]{message,jsonObject},this,changeQuickRedirect,false,42448).isSupported){
            return;
        }

        // Without a payload nothing is sent back at all, unlike the empty-action case, which still
        // answers success.
        if(message == null || message.e == null){
            return;
        }

        Context context = getContext2();
        String action = message.e.optString("action");
        String from = message.e.optString("from");
        // call_id comes from the payload and is only passed on to the actions service; the success
        // answer below uses message.c.
        String callId = message.e.optString("call_id");
        CommonParams create = CommonParams.create(message.e.optJSONObject("data"));
        if(!TextUtils.isEmpty(action)){
            IActionsService actionsService = ServiceLocator.getActionsService();
            if(actionsService != null){
                actionsService.sendWebAction(context, action, callId, from, create);
            }
        }

        sendSuccess(message.c);
    }

}
