/*
 * Dials a phone number for a web page through an AXB phone helper. handleRequestAsync reads
 * tel_num, log_params and ad_log_params from the JSON in the message's field e and passes them,
 * with the hosting Activity, to the helper's dialPhone. Whenever a precondition fails, sendCode
 * answers the callback with code "1" instead; the success path sends no callback from here.
 * getPhoneHelper builds the helper on first use from the context's Lifecycle and caches it in
 * phoneHelper, so later requests reuse it.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pi_basemodel.ad.ADLogParamsFactory;
import com.ss.android.homed.pi_basemodel.ad.IADLogParams;
import com.ss.android.homed.pi_basemodel.axbPhone.IAXBPhoneHelper;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_app_base.axbphone.AXBPhoneHelper;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;
import com.evsaria.android.uikit.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 呼叫axb电话
 */
public class CallAxbPhoneMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect quickRedirect22;
    /**
     * Set by the first getPhoneHelper call whose context is a LifecycleOwner; stays null
     * otherwise, which routes every request to sendCode.
     */
    private IAXBPhoneHelper phoneHelper;

    /**
     * 调起axb拨号
     * 参数：tel_num 号码
     *
     * */
    @Override
    public void handleRequestAsync(h webMessage, JSONObject data) throws Exception {

        // When the PatchProxy check reports the call as supported, the handler stops here and no
        // callback is sent.
        if (PatchProxy.proxy(new Object[]{webMessage, data}, this, quickRedirect22, false, 42292).isSupported) {
            return;
        }
        Context context = getContext2();
        String callbackId = webMessage.c;

        if (context == null) {
            sendCode(callbackId);
            return;
        }
        JSONObject params = webMessage.e;
        if (params == null) {
            sendCode(callbackId);
            return;
        }

        final String phoneNumber = params.optString("tel_num");
        final JSONObject logParamsObj = params.optJSONObject("log_params");
        final JSONObject adLogParamsObj = params.optJSONObject("ad_log_params");

        // All three must hold: a non-empty number, a BaseActivity host (cast to Activity for
        // dialPhone), and a helper, which needs a LifecycleOwner context. optString yields an
        // empty string for a missing tel_num, so a missing number also falls to sendCode.
        if (!TextUtils.isEmpty(phoneNumber) && context instanceof BaseActivity && getPhoneHelper() != null) {
            final LogParams logParams = LogParams.create(logParamsObj);
            // ad_log_params is optional and becomes null when absent, while log_params is handed
            // to LogParams.create even when it is null.
            IADLogParams adLogParams = (adLogParamsObj != null) ? ADLogParamsFactory.fromJson(adLogParamsObj) : null;
            getPhoneHelper().dialPhone((Activity) context, phoneNumber, logParams, adLogParams);
        } else {
            sendCode(callbackId);
        }
    }

    private IAXBPhoneHelper getPhoneHelper() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, quickRedirect22, false, 42294);
        if (result.isSupported) {
            return (IAXBPhoneHelper) result.result;
        }

        // Once phoneHelper is set, later calls return the cached instance even if getContext2 now
        // returns a different context.
        if (phoneHelper == null && getContext2() instanceof LifecycleOwner) {
            phoneHelper = new AXBPhoneHelper(((LifecycleOwner) getContext2()).getLifecycle());
            return phoneHelper;
        }

        return phoneHelper;
    }

    private void sendCode(String callbackId) {
        if (PatchProxy.proxy(new Object[]{callbackId}, this, quickRedirect22, false, 42293).isSupported) {
            return;
        }

        // The code goes in as the string "1", not a number; a JSONException from put is only
        // printed, and then no callback is sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", "1");
            sendCallback(callbackId, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
