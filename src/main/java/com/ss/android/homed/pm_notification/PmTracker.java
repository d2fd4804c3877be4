/*
 * Builds analytics event payloads for the notification module and sends them through
 * NotificationFacade.trackEvent. Every public method hands its work to runAsync, so JSON building
 * and sending run in a task posted through CoroutineLaunchers and not on the caller's stack.
 * trackEnterPage and trackClick fill fixed field sets, and fields they do not receive get the
 * placeholder string "be_null". track() instead lets an ILogParams object write its own fields and
 * name its event.
 */
package com.ss.android.homed.pm_notification;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.coroutine.CoroutineLaunchers;
import com.ss.android.homed.impression.ImpressionHelper;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.json.JSONException;
import org.json.JSONObject;

public class PmTracker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sends an "enter_page" event. Controls, group, stay time and extra params are always the
     * placeholder, and only the two pages, the entry source and subId come from the caller.
     */
    public static void trackEnterPage(final String prePage, final String curPage, final String subId, final String enterFrom, final ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{prePage, curPage, subId, enterFrom, callback}, null, changeQuickRedirect, true, 49231).isSupported) {
            return;
        }
        // The callers' final arguments are captured by the posted runnable, so their values are
        // read when the task runs.
        runAsync(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49226).isSupported) {
                    return;
                }
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("pre_page", prePage);
                    jSONObject.put("cur_page", curPage);
                    jSONObject.put("enter_from", enterFrom);
                    jSONObject.put("controls_name", "be_null");
                    jSONObject.put("controls_id", "be_null");
                    jSONObject.put("group_id", "be_null");
                    jSONObject.put("stay_time", "be_null");
                    jSONObject.put("sub_id", subId);
                    jSONObject.put("extra_params", "be_null");
                    NotificationFacade.getInstance().trackEvent("enter_page", jSONObject, callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends a "click_event" event. Group and sub id are fixed placeholders, and callback is passed
     * through to trackEvent.
     */
    public static void trackClick(final String prePage, final String curPage, final String controlsName, final String controlsId, final String enter_from, final ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{prePage, curPage, controlsName, controlsId, enter_from, callback}, null, changeQuickRedirect, true, 49230).isSupported) {
            return;
        }
        runAsync(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49229).isSupported) {
                    return;
                }
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("pre_page", prePage);
                    jSONObject.put("cur_page", curPage);
                    jSONObject.put("controls_name", controlsName);
                    jSONObject.put("controls_id", controlsId);
                    jSONObject.put("group_id", "be_null");
                    jSONObject.put("sub_id", "be_null");
                    jSONObject.put("enter_from", enter_from);
                    NotificationFacade.getInstance().trackEvent("click_event", jSONObject, callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A null params object returns before anything is posted, so sendLogParams never sees null.
     */
    public static void track(final ILogParams iLogParams, final ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{iLogParams, callback}, null, changeQuickRedirect, true, 49235).isSupported || iLogParams == null) {
            return;
        }
        runAsync(() -> sendLogParams(iLogParams, callback));
    }

    /**
     * Runs in the posted task. Params with an empty event name are skipped silently, and any
     * exception from insertToJson or trackEvent is printed and swallowed.
     */
    private static void sendLogParams(ILogParams iLogParams, ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{iLogParams, callback}, null, changeQuickRedirect, true, 49232).isSupported) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(iLogParams.getEvent())) {
                JSONObject jSONObject = new JSONObject();
                // The params object writes its own fields into the JSON, so the payload keys
                // depend on what the caller set, e.g. cur_page and sub_id in the popup's show
                // event.
                iLogParams.insertToJson(jSONObject);
                NotificationFacade.getInstance().trackEvent(iLogParams.getEvent(), jSONObject, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single hand-off point for all three public methods, so changing where tracking runs only
     * needs this line.
     */
    private static void runAsync(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 49233).isSupported) {
            return;
        }
        CoroutineLaunchers.post(runnable);
    }
}
