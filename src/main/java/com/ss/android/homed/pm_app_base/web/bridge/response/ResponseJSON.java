/*
 * JSONObject that carries an integer under the "code" key, set at construction or later through
 * setCode. A failing put is logged and not thrown.
 */
package com.ss.android.homed.pm_app_base.web.bridge.response;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.utils.log.LogUtils;

import org.json.JSONObject;

public class ResponseJSON extends JSONObject {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ResponseJSON() {
    }

    public ResponseJSON(int code) {
        try {
            this.put("code", code);
        } catch (Exception e) {
            LogUtils.logError("ResponseJSON", e);
        }
    }

    public void setCode(int code) {
        // When the patch redirect handles the call, the code is left unchanged.
        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 42536).isSupported) {
            return;
        }

        try {
            this.put("code", code);
        } catch (Exception e) {
            LogUtils.logError("ResponseJSON", e);
        }
    }
}
