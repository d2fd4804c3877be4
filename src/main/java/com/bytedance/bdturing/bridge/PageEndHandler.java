/*
 * Handles the "bytedcert.pageEnd" bridge call. It first calls bridgeCallback.b, then pulls the
 * optional "log"/"data" array from the params and posts it to EventBus.a().a under code 6.
 */
package com.bytedance.bdturing.bridge;

import com.bytedance.bdturing.EventBus;
import com.bytedance.bdturing.Logger2;
import com.bytedance.bdturing.VerifyCallback2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageEndHandler implements MessageHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String actionName = "bytedcert.pageEnd";

    @Override
    public String handle(VerifyCallback2 bridgeCallback, BridgeMessage bridgeMessage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bridgeCallback, bridgeMessage}, this, changeQuickRedirect, false, 5572);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // This runs before any parsing, so it happens even when params are malformed.
        bridgeCallback.b();

        JSONArray data = null;
        try {
            // optJSONObject gives null when "log" is missing, which makes the next line throw
            // NullPointerException. Both that and a JSON error are caught and leave data null, and
            // null is still posted.
            JSONObject log = new JSONObject(bridgeMessage.params).optJSONObject("log");
            data = log.optJSONArray("data");
        } catch (JSONException e) {
            Logger2.a(e);
        } catch (NullPointerException npe) {
            Logger2.a(npe);
        }

        EventBus.a().a(6, data);
        return null;
    }

}
