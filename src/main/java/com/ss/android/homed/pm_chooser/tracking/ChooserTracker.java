/*
 * Builds click and page-enter events as JSON and sends them through ChooserManager.logEvent to
 * whatever impression listener is registered there. The public send methods drop the event when
 * the current page name is empty. Otherwise they hand the building and logging step to
 * CoroutineLaunchers.post instead of running it inline.
 */
package com.ss.android.homed.pm_chooser.tracking;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.coroutine.CoroutineLaunchers;
import com.ss.android.homed.impression.ImpressionHelper;
import com.ss.android.homed.pm_chooser.manager.ChooserManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooserTracker {

    /**
     * Static handle passed to each patch proxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void sendClickEvent(String pre_page_name, String cur_page_name, String sub_id, String controls_name, String controls_id, String group_id, String extraParams, ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{pre_page_name, cur_page_name, sub_id, controls_name, controls_id, group_id, extraParams, callback}, null, changeQuickRedirect, true, 43702).isSupported) {
            return;
        }
        // TextUtils.isEmpty is true for null or "", so an event without a current page is never
        // reported.
        if (TextUtils.isEmpty(cur_page_name)) {
            return;
        }
        // The lambda reorders the arguments to match reportClickEvent, whose parameters start with
        // the control fields; swapping them here would put values under the wrong JSON keys.
        runAsync(() -> reportClickEvent(controls_name, controls_id, group_id, pre_page_name, cur_page_name, sub_id, extraParams, callback));
    }

    private static void reportClickEvent(String controls_name, String controls_id, String group_id, String pre_page_name, String cur_page_name, String sub_id, String extraParams, ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{controls_name, controls_id, group_id, pre_page_name, cur_page_name, sub_id, extraParams, callback}, null, changeQuickRedirect, true, 43705).isSupported) {
            return;
        }
        try {
            // With org.json, putting a null value removes the key, so any null argument is simply
            // absent from the event.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("controls_name", controls_name);
            jsonObject.put("controls_id", controls_id);
            jsonObject.put("group_id", group_id);
            jsonObject.put("pre_page", pre_page_name);
            jsonObject.put("cur_page", cur_page_name);
            jsonObject.put("sub_id", sub_id);
            jsonObject.put("extra_params", extraParams);
            ChooserManager.getInstance().logEvent("click_event", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendEnterPageEvent(String pre_page_name, String page_name, String sub_id, String from_channel, String extraParams, ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{pre_page_name, page_name, sub_id, from_channel, extraParams, callback}, null, changeQuickRedirect, true, 43706).isSupported) {
            return;
        }
        // Same rule as for clicks: an empty page name means no event.
        if (TextUtils.isEmpty(page_name)) {
            return;
        }
        runAsync(() -> reportEnterPageEvent(pre_page_name, page_name, sub_id, from_channel, extraParams, callback));
    }

    private static void reportEnterPageEvent(String pre_page_name, String page_name, String sub_id, String from_channel, String extraParams, ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{pre_page_name, page_name, sub_id, from_channel, extraParams, callback}, null, changeQuickRedirect, true, 43703).isSupported) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pre_page", pre_page_name);
            jsonObject.put("cur_page", page_name);
            jsonObject.put("sub_id", sub_id);
            // The channel is reported under the key enter_from.
            jsonObject.put("enter_from", from_channel);
            jsonObject.put("extra_params", extraParams);
            ChooserManager.getInstance().logEvent("enter_page", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void runAsync(Runnable block) {
        if (PatchProxy.proxy(new Object[]{block}, null, changeQuickRedirect, true, 43704).isSupported) {
            return;
        }
        // When the event is actually logged depends on how CoroutineLaunchers.post schedules the
        // block.
        CoroutineLaunchers.post(block);
    }
}
