package com.ss.android.homed.pm_message;

import com.ss.android.homed.impression.ImpressionHelper;
import com.ss.android.homed.message.MessageNavigator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The message screens' page events (enter_page, stay_page, click_event), reported through the
 * host's delegate; nothing is sent while no delegate is registered. Missing values go as "be_null".
 */
public class PageEventLogger {

    private PageEventLogger() {
    }

    public static void logEnterPage(String prePage, String curPage, String enterFrom, ImpressionHelper.ImpressionCallback callback) {
        JSONObject params = pageParams(prePage, curPage, enterFrom);
        send("enter_page", params, callback);
    }

    public static void logStayPage(String prePage, String curPage, String groupId, String stayTime, String enterFrom, ImpressionHelper.ImpressionCallback callback) {
        JSONObject params = pageParams(prePage, curPage, enterFrom);
        put(params, "group_id", groupId);
        put(params, "stay_time", stayTime);
        send("stay_page", params, callback);
    }

    public static void logClickEvent(String prePage, String curPage, String controlsName, String controlsId, ImpressionHelper.ImpressionCallback callback) {
        JSONObject params = pageParams(prePage, curPage, null);
        put(params, "controls_name", controlsName);
        put(params, "controls_id", controlsId);
        send("click_event", params, callback);
    }

    private static JSONObject pageParams(String prePage, String curPage, String enterFrom) {
        JSONObject params = new JSONObject();
        put(params, "pre_page", prePage);
        put(params, "cur_page", curPage);
        put(params, "enter_from", enterFrom);
        return params;
    }

    private static void put(JSONObject params, String key, String value) {
        try {
            params.put(key, value == null || value.isEmpty() ? "be_null" : value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void send(String event, JSONObject params, ImpressionHelper.ImpressionCallback callback) {
        MessageNavigator delegate = MessageCenterManager.getInstance().getNavigator();
        if (delegate != null) {
            delegate.reportImpression(event, params, callback);
        }
    }
}
