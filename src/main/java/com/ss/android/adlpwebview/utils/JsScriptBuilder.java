/*
 * Builds a javascript: URL that, when loaded in a WebView, appends a script tag to the page head.
 * The script's source is the action-log URL with the ad id filled in.
 */
package com.ss.android.adlpwebview.utils;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class JsScriptBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String buildAdIdScript(String actlogUrl, long adId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{actlogUrl, new Long(adId)}, null, changeQuickRedirect, true, 33526);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns null unless the URL is non-empty, the id is positive and the placeholder is
        // present; e.g. adId 0, or a URL without {{ad_id}}, yields null.
        if (!TextUtils.isEmpty(actlogUrl) && adId > 0 && actlogUrl.contains("{{ad_id}}")) {

            // 转义反斜杠和单引号，避免跳出 JS 字符串
            String safeUrl = actlogUrl.replace("{{ad_id}}", String.valueOf(adId))
                    .replace("\\", "\\\\")
                    .replace("'", "\\'");

            String jsStr = "javascript:(function () {" +
                    "    var JS_ACTLOG_URL = '" + safeUrl + "';" +
                    "    var head = document.getElementsByTagName('head')[0];" +
                    "    var script = document.createElement('script');" +
                    "    script.type = 'text/javascript';" +
                    "    script.src = JS_ACTLOG_URL;" +
                    "    head.appendChild(script);" +
                    "})();";

            return jsStr;
        }


        return null;
    }
}
