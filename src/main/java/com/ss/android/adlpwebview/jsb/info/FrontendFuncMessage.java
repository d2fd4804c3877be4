/*
 * Carrier for one call from the page. handleMessage requires type "call" and a non-empty funcName,
 * and dispatch copies callbackId into the result so the reply reaches the matching page callback.
 */
package com.ss.android.adlpwebview.jsb.info;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONObject;

public class FrontendFuncMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String callbackId;
    public JSONObject funcParams;
    public String funcName;
    public String type;
    public int version;

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33334);
        return proxy.isSupported ? (String) proxy.result : "FrontendFuncMessage{type='" + this.type + '\'' + ", callbackId='" + this.callbackId + '\'' + ", funcName='" + this.funcName + '\'' + ", funcPrams=" + this.funcParams + ", version=" + this.version + '}';
    }
}
