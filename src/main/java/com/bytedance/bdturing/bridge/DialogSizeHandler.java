/*
 * Handles the "bytedcert.dialogSize" bridge call by reading integers "w" and "h" from the message
 * params and passing them to bridgeCallback.a.
 */
package com.bytedance.bdturing.bridge;

import com.bytedance.bdturing.Logger2;
import com.bytedance.bdturing.VerifyCallback2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogSizeHandler implements MessageHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String actionName = "bytedcert.dialogSize";

    @Override
    public String handle(VerifyCallback2 bridgeCallback, BridgeMessage bridgeMessage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bridgeCallback, bridgeMessage}, this, changeQuickRedirect, false, 5569);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // If params is not JSON or lacks either key, bridgeCallback.a is not called and the error
        // is only passed to Logger2.a; the method returns null in every case.
        try {
            JSONObject data = new JSONObject(bridgeMessage.params);
            int width = data.getInt("w");
            int height = data.getInt("h");

            bridgeCallback.a(width, height);
        } catch (JSONException e) {
            Logger2.a(e);
        }
        return null;
    }

}
