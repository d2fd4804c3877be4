/*
 * Turns a JSON array of strings into an Open3rdWhiteList and skips empty items. Null or empty
 * input, text that fails to parse, or an empty array all return null instead of a list.
 */
package com.ss.android.homed.pm_app_base.web;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONArray;

/**
 * 三方白名单解析
 * json格式["xxx", "xxxx",]
 */
public class Open3rdWhiteListParser {
    public static ChangeQuickRedirect quickRedirect;

    public Open3rdWhiteList parse(String content) {
        // A supported patch result replaces the whole parse.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, this, quickRedirect, false, 42233);
        if (proxyResult.isSupported) {
            return (Open3rdWhiteList) proxyResult.result;
        }
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONArray jsonArray = new JSONArray(content);
                // Example: ["a","",3] yields a list holding "a" and "3", while [""] yields a
                // non-null list with nothing added.
                if (jsonArray.length() != 0) {
                    Open3rdWhiteList whiteList = new Open3rdWhiteList();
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
