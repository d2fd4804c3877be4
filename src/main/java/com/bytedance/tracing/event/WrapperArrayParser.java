/*
 * Pulls the array stored under wrapper_array_data out of a JSON object and returns null for a null
 * object. It defers to a PatchProxy result when one is supported.
 */
package com.bytedance.tracing.event;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONArray;
import org.json.JSONObject;

public class WrapperArrayParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static JSONArray extractWrapperArray(JSONObject jsonObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 27842);
        if (proxy.isSupported) {
            return (JSONArray) proxy.result;
        }
        if (jsonObject == null) {
            return null;
        }

        // optJSONArray gives null both when the key is absent and when its value is not an array.
        JSONArray wrapperArray = jsonObject.optJSONArray("wrapper_array_data");
        if (wrapperArray == null) {
            return null;
        }

        return wrapperArray;
    }
}
