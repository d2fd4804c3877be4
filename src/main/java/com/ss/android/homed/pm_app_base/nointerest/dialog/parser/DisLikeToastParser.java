package com.ss.android.homed.pm_app_base.nointerest.dialog.parser;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;

import org.json.JSONObject;

public class DisLikeToastParser extends ResponseParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Parses the submit response: parseData delegates here and the result is the text under the
     * toast key.
     */
    public String parseToast(JSONObject json) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 41100);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null json gives null instead of throwing, so the submit callback may receive a null
        // toast.
        return json != null ? getString(json, "toast") : null;
    }

    @Override
    public Object parseData(JSONObject jsonObject) throws Exception {
        return parseToast(jsonObject);
    }
}
