/*
 * Base for payloads that serialise themselves to JSON. toJson creates an empty JSONObject and has
 * the subclass's fillJson write its fields into it, so a subclass implements only fillJson.
 */
package com.bytedance.android.monitor.payload;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONObject;

public abstract class BaseMonitorData {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void fillJson(JSONObject jsonObject);

    public JSONObject toJson() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 717);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        JSONObject json = new JSONObject();
        fillJson(json);
        return json;
    }
}
