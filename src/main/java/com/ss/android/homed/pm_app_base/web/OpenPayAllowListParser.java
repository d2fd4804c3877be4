/*
 * Parses a JSON array of strings into an OpenPayAllowList under the same rules as the third-party
 * list parser. Empty items are dropped, and null or empty input, a parse failure or an empty array
 * returns null.
 */
package com.ss.android.homed.pm_app_base.web;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONArray;

public class OpenPayAllowListParser {
    public static ChangeQuickRedirect quickRedirect;

    public OpenPayAllowList parse(String content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, this, quickRedirect, false, 42240);
        if (proxyResult.isSupported) {
            return (OpenPayAllowList) proxyResult.result;
        }
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONArray jsonArray = new JSONArray(content);
                // An array holding only empty strings still passes this check and returns an
                // empty, non-null list, so callers must treat null and empty differently.
                if (jsonArray.length() != 0) {
                    OpenPayAllowList whiteList = new OpenPayAllowList();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String id = jsonArray.optString(i);
                        if (!TextUtils.isEmpty(id)) {
                            whiteList.add(id);
                        }
                    }
                    return whiteList;
                }
            } catch (Throwable ignore) {
            }
        }
        return null;
    }
}
