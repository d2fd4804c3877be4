/*
 * Parses a JSON array string into a list of strings; getStrings supplies an empty mutable list as
 * a default.
 */
package com.bytedance.push.settings;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class StringListParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<String> getStrings() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23739);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        return new ArrayList();
    }

    public List<String> parseStrings(String param) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 23741);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<String> result = new ArrayList<>();
        try {
            JSONArray json = new JSONArray(param);
            for (int i = 0; i < json.length(); i++) {
                // optString turns non-string elements into their text form; for example, [1, true]
                // gives "1" and "true".
                result.add(json.optString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
