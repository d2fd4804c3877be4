package com.ss.android.homed.pm_message;

import com.ss.android.homed.impression.ImpressionHelper;
import com.ss.android.homed.message.MessageNavigator;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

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

    /**
     * An event built as log params: its event name and its values as they are.
     */
    public static void logLogParams(ILogParams logParams, ImpressionHelper.ImpressionCallback callback) {
        if (logParams == null) {
            return;
        }
        send(logParams.getEvent(), logParams.toJson(), callback);
    }

    /**
     * A click on a user (e.g. follow): the page pair, the control, the author and any further log
     * params.
     */
    public static void logClickEventWithParams(String curPage, String prePage, String controlsName, String controlsId, String authorId, String enterFrom, ILogParams extra, ImpressionHelper.ImpressionCallback callback) {
        JSONObject params = pageParams(prePage, curPage, enterFrom);
        put(params, "controls_name", controlsName);
        put(params, "controls_id", controlsId);
        put(params, "author_id", authorId);
        if (extra != null) {
            extra.insertToJson(params);
        }
        send("click_event", params, callback);
    }

    /**
     * A click on a content card: the page pair, the card's group, the card's title and state, the
     * control and the area it sits in.
     */
    public static void logClickEventExtended(String prePage, String curPage, String groupId, String enterFrom, String categoryName, String feedType, String contentTitle, String contentStatus, String extra, String controlsName, String controlsId, String position, String areaInfo) {
        JSONObject params = cardParams(prePage, curPage, groupId, enterFrom, categoryName, feedType, contentTitle, contentStatus, extra, position, areaInfo);
        put(params, "controls_name", controlsName);
        put(params, "controls_id", controlsId);
        send("click_event", params, null);
    }

    /**
     * A content card shown: the same values as a card click, without the control.
     */
    public static void logClientShow(String prePage, String curPage, String groupId, String enterFrom, String categoryName, String feedType, String contentTitle, String contentStatus, String extra, String position, String areaInfo) {
        send("client_show", cardParams(prePage, curPage, groupId, enterFrom, categoryName, feedType, contentTitle, contentStatus, extra, position, areaInfo), null);
    }

    private static JSONObject cardParams(String prePage, String curPage, String groupId, String enterFrom, String categoryName, String feedType, String contentTitle, String contentStatus, String extra, String position, String areaInfo) {
        JSONObject params = pageParams(prePage, curPage, enterFrom);
        put(params, "group_id", groupId);
        put(params, "category_name", categoryName);
        put(params, "feed_type", feedType);
        put(params, "content_title", contentTitle);
        put(params, "content_status", contentStatus);
        put(params, "extra_params", extra);
        put(params, "position", position);
        put(params, "area_info", areaInfo);
        return params;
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
