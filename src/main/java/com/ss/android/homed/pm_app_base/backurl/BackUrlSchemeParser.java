/*
 * Turns the stored settings string into the scheme-to-app-name map. The string must be a JSON
 * object whose back_scheme_name entry holds, as JSON, a map of strings to strings. Gson decodes
 * that entry into a HashMap.
 */
package com.ss.android.homed.pm_app_base.backurl;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import org.json.JSONObject;

public class BackUrlSchemeParser {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final String settingKey = "back_scheme_name";

    public HashMap<String, String> parseAppNames(String jsonStr) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonStr}, this, changeQuickRedirect, false, 39633);
        if (result.isSupported) {
            return (HashMap<String, String>) result.result;
        }

        // Null or empty input, a missing back_scheme_name key, or malformed JSON all return null
        // rather than an empty map, so callers must handle null.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                Gson gson = new Gson();
                return gson.fromJson(json.getString(settingKey),
                        new TypeToken<HashMap<String, String>>() {
                        }.getType());
            } catch (Throwable e) {
                return null;
            }
        }

        return null;
    }

}
