/*
 * Handles the "bytedcert.verifyResult" bridge call by reading result, mode, type, token and mobile
 * from the params and handing all five to bridgeCallback.a in one call.
 */
package com.bytedance.bdturing.bridge;

import com.bytedance.bdturing.VerifyCallback2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyResultHandler implements MessageHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String actionName = "bytedcert.verifyResult";

    @Override
    public String handle(VerifyCallback2 bridgeCallback, BridgeMessage bridgeMessage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bridgeCallback, bridgeMessage}, this, changeQuickRedirect, false, 5573);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // These defaults are what the callback gets when params is not JSON: code 0 and null
        // strings.
        int code = 0;
        String type = null;
        String token = null;
        String mode = null;
        String mobile = null;
        try {
            JSONObject data = new JSONObject(bridgeMessage.params);

            // The opt getters do not throw on missing keys. A missing "result" gives 0 and a
            // missing string key gives "", so null strings only appear when parsing itself failed.
            code = data.optInt("result");

            mode = data.optString("mode");

            type = data.optString("type");

            token = data.optString("token");

            mobile = data.optString("mobile");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached even after a parse failure, with the defaults above.
        bridgeCallback.a(code, mode, type, token, mobile);
        return null;
    }

}
