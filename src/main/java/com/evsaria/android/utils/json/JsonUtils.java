/*
 * Converts an org.json array into a list of strings; the result is never null, so callers can
 * iterate without checking.
 */
package com.evsaria.android.utils.json;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * ClassName: JsonUtils
 * Package: com.evsaria.android.utils.json
  */
public class JsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static List<String> toStringList(JSONArray jsonArray) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonArray}, null, changeQuickRedirect, true, 82328);
        if (proxyResult.isSupported) {
            return (List<String>) proxyResult.result;
        }
        List<String> result = new ArrayList<>();
        // A null or empty array yields an empty list.
        if (jsonArray != null && jsonArray.length() > 0) {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    result.add(jsonArray.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
