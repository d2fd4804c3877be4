/*
 * Every helper ends in AppLogReporter: the positional helpers fill a new LogParams with their
 * arguments, set the event name in send, and report it. Null arguments are still passed to put,
 * and how they are stored depends on LogParams. The callback passes straight through to the
 * reporter, and only logClickEvent sends without one.
 */
package com.ss.android.homed.pm_im;

import com.ss.android.homed.impression.ImpressionHelper;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_app_base.AppLogReporter;

/**
 * Log events of the IM pages. The positional helpers name the usual fields (pre_page, cur_page,
 * controls_name, ...) and send the matching event; the *Params helpers take a prepared
 * ILogParams. Everything goes out through AppLogReporter.sendLogParams.
 */
public class ImLogHelper {

    /** Sends params under the event they already carry (nothing when null). */
    public static void logParamsByEvent(ILogParams params, ImpressionHelper.ImpressionCallback callback) {
        // A null params is dropped silently here; the other *Params helpers hand null on to
        // AppLogReporter without this check.
        if (params != null) {
            AppLogReporter.sendLogParams(params, callback);
        }
    }

    /**
     * Unlike logParamsByEvent, the event name is left to AppLogReporter.logClickEventParams.
     */
    public static void logClickParams(ILogParams params, ImpressionHelper.ImpressionCallback callback) {
        AppLogReporter.logClickEventParams(params, callback);
    }

    public static void logClientShowParams(ILogParams params, ImpressionHelper.ImpressionCallback callback) {
        AppLogReporter.logClientShowParams(params, callback);
    }

    /**
     * Enter events are built by AppLogReporter itself rather than through send, so their field
     * names and event name come from there.
     */
    public static void logEnterPage(String prePage, String curPage, String subId, String enterFrom, String extraParams,
                                    ImpressionHelper.ImpressionCallback callback) {
        AppLogReporter.logEnterPage(prePage, curPage, subId, enterFrom, extraParams, callback);
    }

    public static void logStayPage(String prePage, String curPage, String stayTime, String subId, String groupId,
                                   String enterFrom, String extraParams, ImpressionHelper.ImpressionCallback callback) {
        // Sent as "stay_page". stayTime is a String and goes out exactly as the caller formatted
        // it.
        send("stay_page", LogParams.create().put("pre_page", prePage).put("cur_page", curPage).put("stay_time", stayTime)
                .put("sub_id", subId).put("group_id", groupId).put("enter_from", enterFrom).put("extra_params", extraParams), callback);
    }

    public static void logClick(String prePage, String curPage, String controlsName, String controlsId, String subId,
                                ImpressionHelper.ImpressionCallback callback) {
        // Sent as "click_event" with only the five page and control fields. logClickPosition adds
        // "position", and logClickDetail and logClickFull add more.
        send("click_event", LogParams.create().put("pre_page", prePage).put("cur_page", curPage)
                .put("controls_name", controlsName).put("controls_id", controlsId).put("sub_id", subId), callback);
    }

    public static void logClickPosition(String prePage, String curPage, String controlsName, String controlsId,
                                        String subId, String position, ImpressionHelper.ImpressionCallback callback) {
        send("click_event", LogParams.create().put("pre_page", prePage).put("cur_page", curPage)
                .put("controls_name", controlsName).put("controls_id", controlsId).put("sub_id", subId)
                .put("position", position), callback);
    }

    /** Click with the page's own log params merged in (greeting editor). */
    public static void logClickEvent(String curPage, String groupId, String controlsName, String controlsId,
                                     String extraParams, ILogParams logParams) {
        // The page's own params are the base, and the fields below are put afterwards, so a
        // cur_page or controls_name already in logParams is set again by these arguments.
        ILogParams params = LogParams.create(logParams).put("cur_page", curPage).put("group_id", groupId)
                .put("controls_name", controlsName).put("controls_id", controlsId).put("extra_params", extraParams);
        // No impression callback is passed, so callers of this helper get no callback.
        send("click_event", params, null);
    }

    public static void logClickDetail(String prePage, String curPage, String controlsName, String controlsId,
                                      String subId, String groupId, String enterFrom, String feedType, String authorId,
                                      String requestId, String extraParams, ImpressionHelper.ImpressionCallback callback) {
        send("click_event", LogParams.create().put("pre_page", prePage).put("cur_page", curPage)
                .put("controls_name", controlsName).put("controls_id", controlsId).put("sub_id", subId)
                .put("group_id", groupId).put("enter_from", enterFrom).put("feed_type", feedType)
                .put("author_id", authorId).put("request_id", requestId).put("extra_params", extraParams), callback);
    }

    /**
     * from_page sits next to pre_page here, so both the referring page and the source page are
     * logged.
     */
    public static void logClickFull(String prePage, String curPage, String fromPage, String subId, String groupId,
                                    String enterFrom, String module, String content, String authorId,
                                    String controlsName, String controlsId, String extraParams,
                                    ImpressionHelper.ImpressionCallback callback) {
        send("click_event", LogParams.create().put("pre_page", prePage).put("cur_page", curPage)
                .put("from_page", fromPage).put("sub_id", subId).put("group_id", groupId).put("enter_from", enterFrom)
                .put("module", module).put("content", content).put("author_id", authorId)
                .put("controls_name", controlsName).put("controls_id", controlsId).put("extra_params", extraParams), callback);
    }

    public static void logClientShow(String prePage, String curPage, String authorId, String content,
                                     String controlsName, String controlsId, String subId, String groupId,
                                     String extraParams, ImpressionHelper.ImpressionCallback callback) {
        // Sent as "client_show", the impression event, with author and content fields alongside
        // the control ones.
        send("client_show", LogParams.create().put("pre_page", prePage).put("cur_page", curPage)
                .put("author_id", authorId).put("content", content).put("controls_name", controlsName)
                .put("controls_id", controlsId).put("sub_id", subId).put("group_id", groupId)
                .put("extra_params", extraParams), callback);
    }

    /**
     * Every positional helper funnels through here. The event name is set on the params before
     * sending, so it replaces any event already carried, for example one that came in through
     * logClickEvent's merged params.
     */
    private static void send(String event, ILogParams params, ImpressionHelper.ImpressionCallback callback) {
        params.setEvent(event);
        AppLogReporter.sendLogParams(params, callback);
    }
}
