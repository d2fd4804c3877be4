/*
 * Makes sure an extra-log JSON object carries a "flt_category" entry before it is reported, and
 * returns the object it filled. The one-argument form takes the page name from the log's
 * "flt_page_name" field and passes it to the two-argument form. That form looks the category up
 * through PageLaunchMonitor and otherwise falls back to a fixed pid with the plugin version.
 */
package com.bytedance.flutter.vessel.monitor;

import android.text.TextUtils;

import com.bytedance.flutter.vessel.VesselEnvironment;
import com.bytedance.flutter.vessel.monitor.detail.PageLaunchMonitor;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONObject;

public class CategoryUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static JSONObject addCategoryToExtraLog(JSONObject extraLog) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extraLog}, null, changeQuickRedirect, true, 9631);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        // optString gives an empty string when the key is absent, and the two-argument form treats
        // that as a missing name.
        String pageName = extraLog != null ? extraLog.optString("flt_page_name") : null;
        return addCategoryToExtraLog(extraLog, pageName);
    }

    public static JSONObject addCategoryToExtraLog(JSONObject extraLog, String pageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extraLog, pageName}, null, changeQuickRedirect, true, 9632);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        // A null log is replaced by a new object, so the caller gets a non-null result.
        if (extraLog == null) {
            extraLog = new JSONObject();
        }
        // An existing category is kept as it is, so calling this again on the same log has no
        // further effect.
        if (extraLog.has("flt_category")) {
            return extraLog;
        }
        if (TextUtils.isEmpty(pageName)) {
            pageName = PageLaunchMonitor.currentTopUniquePageName;
        }
        try {
            JSONObject category = PageLaunchMonitor.getCategory(pageName);
            // A null or empty lookup result gets the default category, with pid "vessel_app" and
            // the plugin version as a string.
            if (category == null || category.length() <= 0) {
                category = new JSONObject();
                category.put("flt_pid", "vessel_app");
                category.put("flt_plugin_version", String.valueOf(VesselEnvironment.getPluginVersionCode()));
                extraLog.put("flt_category", category);
            } else {
                extraLog.put("flt_category", category);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extraLog;
    }

}
