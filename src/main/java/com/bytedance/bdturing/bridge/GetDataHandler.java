/*
 * Handles the "bytedcert.getData" bridge call by posting the whole parsed message to
 * EventBus.a().a under code 4; bridgeCallback is not used and the result is always null.
 */
package com.bytedance.bdturing.bridge;

import com.bytedance.bdturing.EventBus;
import com.bytedance.bdturing.VerifyCallback2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class GetDataHandler implements MessageHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String actionName = "bytedcert.getData";

    @Override
    public String handle(VerifyCallback2 bridgeCallback, BridgeMessage bridgeMessage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bridgeCallback, bridgeMessage}, this, changeQuickRedirect, false, 5570);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The message goes on unchanged, so its func, params and callbackId reach the receiver as
        // they arrived.
        EventBus.a().a(4, bridgeMessage);

        return null;
    }

}
