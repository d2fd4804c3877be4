/*
 * Turns the endpoint's JSON response into the AXB phone number string. parseData hands off to
 * parse, which calls parseAxbNumber to read the axb_number field.
 */
package com.ss.android.homed.pm_app_base.axbphone.parser;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;

import org.json.JSONObject;

public class AxbNumberParser extends ResponseParser {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object parseData(JSONObject jsonData) throws Exception {
        return parse(jsonData);
    }

    /**
     * Each step first offers the call to the patch proxy and returns the proxy's result if it is
     * handled.
     */
    public String parse(JSONObject jsonObject) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 39627);
        if (result.isSupported) {
            return (String) result.result;
        }

        return parseAxbNumber(jsonObject);
    }

    /**
     * 获取 AXB 的手机号
     */
    private String parseAxbNumber(JSONObject jsonObject) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 39628);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Stays null when the response object is null; what getString gives for a missing field
        // depends on ResponseParser.
        String phoneNumber = null;

        if (jsonObject != null) {
            phoneNumber = getString(jsonObject, "axb_number");
        }

        return phoneNumber;
    }
}
