/*
 * Builds analytics events as org.json objects and sends each one through
 * LogServiceProxy.get().onEventV3 with an event name and an optional ImpressionHelper callback.
 * Every entry point first passes its arguments to PatchProxy.proxy and returns at once if the
 * result reports isSupported. Otherwise it either forwards to a wider method with filler values
 * ("be_null" or empty strings), or wraps the JSON building in a Runnable handed to postTask.
 * Because postTask forwards to CoroutineLaunchers.post, the JSON is assembled and sent when that
 * runnable runs, not inside the caller. JSON errors are caught and printed, so no method here
 * throws them back to its caller.
 */
package com.ss.android.homed.pm_app_base;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.coroutine.CoroutineLaunchers;
import com.ss.android.homed.impression.ImpressionHelper;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils;
import com.ss.android.homed.shell.applog.LogServiceProxy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and the class holds no instance state; it only groups the event builders
 * and their shared posting path.
 */
public class AppLogReporter {
    /**
     * Passed as the third argument to every static PatchProxy.proxy call in this class and never
     * assigned here. Each anonymous Runnable declares its own field of the same name, which its
     * run method passes instead.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Emits "enter_page" with five string fields. The anonymous Runnable captures the parameters,
     * so the values given at call time are the ones sent, even though the send happens later.
     */
    public static void logEnterPage(String pre_page, String cur_page, String sub_id, String enter_from, String extra_params, final ImpressionHelper.ImpressionCallback callback) {
        // When PatchProxy reports isSupported, the rest of the body is skipped, including the
        // posting, so this body logs nothing. Every method below opens with the same guard, each
        // with its own integer constant.
        if (PatchProxy.proxy(new Object[]{pre_page, cur_page, sub_id, enter_from, extra_params, callback}, null, quickRedirect, true, 39171).isSupported) {
            return;
        }
        postTask(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                // This check is separate from the one at call time. A task can be posted and still
                // do nothing if this check reports isSupported when it runs.
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39141).isSupported) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    // org.json's put with a null value removes the key, so a null argument leaves
                    // that field out of the event rather than sending null.
                    jsonObject.put("pre_page", pre_page);
                    jsonObject.put("cur_page", cur_page);
                    jsonObject.put("sub_id", sub_id);
                    jsonObject.put("enter_from", enter_from);
                    jsonObject.put("extra_params", extra_params);
                    // onEventV3 sits inside the try, so if any put threw, no event would be sent
                    // for this call.
                    LogServiceProxy.get().onEventV3("enter_page", jsonObject, callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Emits "click_event" with seven fields. logClickEventFull, logClickEventGoods and
     * logClickEventSearch send the same event name and differ only in which keys they carry.
     */
    public static void logClickEvent(String pre_page, String cur_page, String controls_name, String controls_id, String group_id, String enter_from, String extra_params, final ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{pre_page, cur_page, controls_name, controls_id, group_id, enter_from, extra_params, callback}, null, quickRedirect, true, 39186).isSupported) {
            return;
        }
        postTask(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39149).isSupported) {
                    return;
                }
                // The key order here does not matter to the JSON content, since a JSONObject is a
                // key map; the only thing that matters is which keys are present.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("controls_name", controls_name);
                    jsonObject.put("controls_id", controls_id);
                    jsonObject.put("group_id", group_id);
                    jsonObject.put("pre_page", pre_page);
                    jsonObject.put("cur_page", cur_page);
                    jsonObject.put("enter_from", enter_from);
                    jsonObject.put("extra_params", extra_params);
                    LogServiceProxy.get().onEventV3("click_event", jsonObject, callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Takes no arguments and sends "enter_app" whose only field is a timestamp.
     */
    public static void logEnterApp() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 39177).isSupported) {
            return;
        }
        postTask(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39150).isSupported) {
                    return;
                }
                // The object is created outside the try, so it exists for the send below even if
                // the put fails.
                JSONObject jsonObject = new JSONObject();
                try {
                    // The time is read when the runnable runs, not when logEnterApp was called. If
                    // the task waits 200 ms before it runs, the value is 200 ms later than the
                    // call. It is stored as a decimal string, not as a number.
                    jsonObject.put("time", String.valueOf(System.currentTimeMillis()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This call is outside the try, so the event is sent even if the timestamp put
                // failed. The callback is always null here.
                LogServiceProxy.get().onEventV3("enter_app", jsonObject, null);
            }
        });
    }

    /**
     * Mirrors logEnterApp, with event name "close_app" and the same run-time timestamp.
     */
    public static void logCloseApp() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 39169).isSupported) {
            return;
        }
        postTask(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39151).isSupported) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("time", String.valueOf(System.currentTimeMillis()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // As in logEnterApp, the send happens after the try and passes no callback.
                LogServiceProxy.get().onEventV3("close_app", jsonObject, null);
            }
        });
    }

    /**
     * Emits "monitor_event". Unlike enter_app and close_app, event_time here is a string supplied
     * by the caller and is not computed.
     */
    public static void logMonitorEvent(String monitor_name, String monitor_id, String page_url, String event_time, String uuid, String extra_params, final ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{monitor_name, monitor_id, page_url, event_time, uuid, extra_params, callback}, null, quickRedirect, true, 39161).isSupported) {
            return;
        }
        postTask(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39152).isSupported) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("monitor_name", monitor_name);
                    jsonObject.put("monitor_id", monitor_id);
                    jsonObject.put("page_url", page_url);
                    jsonObject.put("event_time", event_time);
                    jsonObject.put("uuid", uuid);
                    jsonObject.put("extra_params", extra_params);
                    LogServiceProxy.get().onEventV3("monitor_event", jsonObject, callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does not post anything itself. It forwards to logClientShowComplete, so a call passes two
     * call-time PatchProxy checks (this one, then the callee's) before any task is posted.
     */
    public static void logClientShowFull(String pre_page, String cur_page, String sub_id, String group_id, String controls_name, String controls_id, String log_pb, String enter_from, String feed_type, String request_id, String kg_id, String word_id, String extra_params, ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{pre_page, cur_page, sub_id, group_id, controls_name, controls_id, log_pb, enter_from, feed_type, request_id, kg_id, word_id, extra_params, callback}, null, quickRedirect, true, 39180).isSupported) {
            return;
        }
        // The thirteen arguments keep their order. sub_rank, query, query_kg_id and query_word_id
        // are filled with the string "be_null", so those keys are present rather than omitted.
        logClientShowComplete(pre_page, cur_page, sub_id, group_id, controls_name, controls_id, log_pb, enter_from, feed_type, request_id, kg_id, word_id, extra_params, "be_null", "be_null", "be_null", "be_null", callback);
    }

    /**
     * The widest "client_show" builder, with seventeen string keys. A null argument drops its key,
     * while "be_null" from logClientShowFull keeps the key with that literal text.
     */
    public static void logClientShowComplete(final String pre_page, final String cur_page, final String sub_id, final String group_id, final String controls_name, final String controls_id, final String log_pb, final String enter_from, final String feed_type, final String request_id, final String kg_id, final String word_id, final String extra_params, final String sub_rank, final String query, final String query_kg_id, final String query_word_id, final ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{pre_page, cur_page, sub_id, group_id, controls_name, controls_id, log_pb, enter_from, feed_type, request_id, kg_id, word_id, extra_params, sub_rank, query, query_kg_id, query_word_id, callback}, null, quickRedirect, true, 39159).isSupported) {
            return;
        }
        postTask(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39153).isSupported) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("feed_type", feed_type);
                    json.put("cur_page", cur_page);
                    json.put("sub_id", sub_id);
                    json.put("request_id", request_id);
                    json.put("kg_id", kg_id);
                    json.put("word_id", word_id);
                    json.put("group_id", group_id);
                    json.put("controls_name", controls_name);
                    json.put("controls_id", controls_id);
                    json.put("log_pb", log_pb);
                    json.put("enter_from", enter_from);
                    json.put("pre_page", pre_page);
                    json.put("extra_params", extra_params);
                    json.put("sub_rank", sub_rank);
                    json.put("query", query);
                    json.put("query_kg_id", query_kg_id);
                    json.put("query_word_id", query_word_id);
                    // "client_show" is also sent by logClientShowFeed and logClientShowArray, with
                    // much smaller or caller-built payloads.
                    LogServiceProxy.get().onEventV3("client_show", json, callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Forwards to logClickEventFull and so produces a "click_event", not a "client_show".
     */
    public static void logClientShowExtended(String pre_page, String cur_page, String sub_id, String controls_name, String controls_id, String group_id, String log_pb, String enter_from, String request_id, String kg_id, String word_id, String extra_params, ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{pre_page, cur_page, sub_id, controls_name, controls_id, group_id, log_pb, enter_from, request_id, kg_id, word_id, extra_params, callback}, null, quickRedirect, true, 39165).isSupported) {
            return;
        }
        // The arguments follow logClickEventFull's parameter order exactly. The four
        // search-related fields become "be_null".
        logClickEventFull(pre_page, cur_page, sub_id, controls_name, controls_id, group_id, log_pb, enter_from, request_id, kg_id, word_id, extra_params, "be_null", "be_null", "be_null", "be_null", callback);
    }

    /**
     * Forwards through logClientShowExtended to logClickEventFull, so it emits "click_event".
     * Three call-time PatchProxy checks run before the task is posted, and a fourth runs in the
     * task itself.
     */
    public static void logEnterPageIds(String pre_page, String cur_page, String controls_name, String controls_id, String group_id, String extra_params, ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{pre_page, cur_page, controls_name, controls_id, group_id, extra_params, callback}, null, quickRedirect, true, 39172).isSupported) {
            return;
        }
        // sub_id becomes "be_null", while log_pb, enter_from, request_id, kg_id and word_id become
        // empty strings. Both kinds of filler keep their keys in the JSON, but with different
        // values.
        logClientShowExtended(pre_page, cur_page, "be_null", controls_name, controls_id, group_id, "", "", "", "", "", extra_params, callback);
    }

    /**
     * Builds a "click_event" with sixteen string keys. It is the endpoint for
     * logClientShowExtended and logEnterPageIds as well as for direct callers.
     */
    public static void logClickEventFull(final String pre_page, final String cur_page, final String sub_id, final String controls_name, final String controls_id, final String group_id, final String log_pb, final String enter_from, final String request_id, final String kg_id, final String word_id, final String extra_params, final String sub_rank, final String query, final String query_kg_id, final String query_word_id, final ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{pre_page, cur_page, sub_id, controls_name, controls_id, group_id, log_pb, enter_from, request_id, kg_id, word_id, extra_params, sub_rank, query, query_kg_id, query_word_id, callback}, null, quickRedirect, true, 39158).isSupported) {
            return;
        }
        postTask(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39154).isSupported) {
                    return;
                }
                // As elsewhere, a null String argument removes its key, so callers wanting the key
                // present must pass "be_null" or "" instead of null.
                try {
                    JSONObject json = new JSONObject();
                    json.put("controls_name", controls_name);
                    json.put("controls_id", controls_id);
                    json.put("sub_id", sub_id);
                    json.put("group_id", group_id);
                    json.put("pre_page", pre_page);
                    json.put("cur_page", cur_page);
                    json.put("log_pb", log_pb);
                    json.put("enter_from", enter_from);
                    json.put("request_id", request_id);
                    json.put("kg_id", kg_id);
                    json.put("word_id", word_id);
                    json.put("extra_params", extra_params);
                    json.put("sub_rank", sub_rank);
                    json.put("query", query);
                    json.put("query_kg_id", query_kg_id);
                    json.put("query_word_id", query_word_id);
                    LogServiceProxy.get().onEventV3("click_event", json, callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Emits "rt_like". The position parameter is written under "enter_from", page_name under
     * "pre_page" and main_tab_name under "cur_page". "position" and "page_detail_type" are fixed
     * literals.
     */
    public static void logRtLike(String page_name, String main_tab_name, String position, JSONObject log_pb, String group_id, String item_id, String tab_name, String author_id, String media_id, ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{page_name, main_tab_name, position, log_pb, group_id, item_id, tab_name, author_id, media_id, callback}, null, quickRedirect, true, 39168).isSupported) {
            return;
        }
        postTask(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39131).isSupported) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("position", "detail");
                    jsonObject.put("enter_from", position);
                    // log_pb is nested as a JSON object. The Runnable holds a reference to the
                    // caller's JSONObject, so changes the caller makes to it before the task runs
                    // are what gets sent. If log_pb is null, the key is dropped, unlike in
                    // logRtFavourite.
                    jsonObject.put("log_pb", log_pb);
                    jsonObject.put("group_id", group_id);
                    jsonObject.put("item_id", item_id);
                    jsonObject.put("tab_name", tab_name);
                    jsonObject.put("author_id", author_id);
                    jsonObject.put("media_id", media_id);
                    jsonObject.put("page_detail_type", "article_detail");
                    jsonObject.put("pre_page", page_name);
                    jsonObject.put("cur_page", main_tab_name);
                    LogServiceProxy.get().onEventV3("rt_like", jsonObject, callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same key mapping as logRtLike, but sent as "cancel_rt_like".
     */
    public static void logCancelRtLike(String page_name, String main_tab_name, String position, JSONObject log_pb, String group_id, String item_id, String tab_name, String author_id, String media_id, ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{page_name, main_tab_name, position, log_pb, group_id, item_id, tab_name, author_id, media_id, callback}, null, quickRedirect, true, 39192).isSupported) {
            return;
        }
        postTask(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39132).isSupported) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("position", "detail");
                    jsonObject.put("enter_from", position);
                    jsonObject.put("log_pb", log_pb);
                    jsonObject.put("group_id", group_id);
                    jsonObject.put("item_id", item_id);
                    jsonObject.put("tab_name", tab_name);
                    jsonObject.put("author_id", author_id);
                    jsonObject.put("media_id", media_id);
                    jsonObject.put("page_detail_type", "article_detail");
                    jsonObject.put("pre_page", page_name);
                    jsonObject.put("cur_page", main_tab_name);
                    // Only the event name differs from logRtLike. A change to the key set here
                    // does not carry over to the other method.
                    LogServiceProxy.get().onEventV3("cancel_rt_like", jsonObject, callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Forwards to logRtFavourite, so it emits "rt_favourite". requestId, log_extra and
     * searchResultId are empty strings.
     */
    public static void logRtLikeShort(String page_name, String main_tab_name, String position, JSONObject log_pb, String group_id, String item_id, String tab_name, String author_id, String media_id, ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{page_name, main_tab_name, position, log_pb, group_id, item_id, tab_name, author_id, media_id, callback}, null, quickRedirect, true, 39162).isSupported) {
            return;
        }
        logRtFavourite(page_name, main_tab_name, position, log_pb, group_id, item_id, tab_name, author_id, media_id, "", "", "", callback);
    }

    /**
     * Forwards to logCancelRtFavourite, so it emits "cancel_rt_favourite", again with the three
     * extra fields as empty strings.
     */
    public static void logRtFavouriteShort(String page_name, String main_tab_name, String position, JSONObject log_pb, String group_id, String item_id, String tab_name, String author_id, String media_id, ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{page_name, main_tab_name, position, log_pb, group_id, item_id, tab_name, author_id, media_id, callback}, null, quickRedirect, true, 39195).isSupported) {
            return;
        }
        logCancelRtFavourite(page_name, main_tab_name, position, log_pb, group_id, item_id, tab_name, author_id, media_id, "", "", "", callback);
    }

    /**
     * Extends the rt_like key set with "request_id", "extra_params" (taken from log_extra) and
     * "search_id" (taken from searchResultId), and sends "cancel_rt_favourite".
     */
    public static void logCancelRtFavourite(final String page_name, final String main_tab_name, final String position, final JSONObject log_pb, final String group_id, final String item_id, final String tab_name, final String author_id, final String media_id, final String requestId, final String log_extra, final String searchResultId, final ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{page_name, main_tab_name, position, log_pb, group_id, item_id, tab_name, author_id, media_id, requestId, log_extra, searchResultId, callback}, null, quickRedirect, true, 39174).isSupported) {
            return;
        }
        postTask(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39134).isSupported) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("position", "detail");
                    jsonObject.put("enter_from", position);
                    // A null log_pb is replaced by the string "be_null", so the key is always
                    // present. Otherwise the caller's JSONObject is nested by reference.
                    if (log_pb == null) {
                        jsonObject.put("log_pb", "be_null");
                    } else {
                        jsonObject.put("log_pb", log_pb);
                    }
                    jsonObject.put("group_id", group_id);
                    jsonObject.put("item_id", item_id);
                    jsonObject.put("tab_name", tab_name);
                    jsonObject.put("author_id", author_id);
                    jsonObject.put("media_id", media_id);
                    jsonObject.put("page_detail_type", "article_detail");
                    jsonObject.put("pre_page", page_name);
                    jsonObject.put("cur_page", main_tab_name);
                    jsonObject.put("request_id", requestId);
                    jsonObject.put("extra_params", log_extra);
                    jsonObject.put("search_id", searchResultId);
                    LogServiceProxy.get().onEventV3("cancel_rt_favourite", jsonObject, callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Mirror of logCancelRtFavourite that sends "rt_favourite". It is also the endpoint for
     * logRtLikeShort.
     */
    public static void logRtFavourite(final String page_name, final String main_tab_name, final String position, final JSONObject log_pb, final String group_id, final String item_id, final String tab_name, final String author_id, final String media_id, final String requestId, final String log_extra, final String searchResultId, final ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{page_name, main_tab_name, position, log_pb, group_id, item_id, tab_name, author_id, media_id, requestId, log_extra, searchResultId, callback}, null, quickRedirect, true, 39191).isSupported) {
            return;
        }
        postTask(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39133).isSupported) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("position", "detail");
                    jsonObject.put("enter_from", position);
                    // The same null substitution as in logCancelRtFavourite keeps "log_pb" in
                    // every rt_favourite event.
                    if (log_pb == null) {
                        jsonObject.put("log_pb", "be_null");
                    } else {
                        jsonObject.put("log_pb", log_pb);
                    }
                    jsonObject.put("group_id", group_id);
                    jsonObject.put("item_id", item_id);
                    jsonObject.put("tab_name", tab_name);
                    jsonObject.put("author_id", author_id);
                    jsonObject.put("media_id", media_id);
                    jsonObject.put("page_detail_type", "article_detail");
                    jsonObject.put("pre_page", page_name);
                    jsonObject.put("cur_page", main_tab_name);
                    jsonObject.put("request_id", requestId);
                    jsonObject.put("extra_params", log_extra);
                    jsonObject.put("search_id", searchResultId);
                    LogServiceProxy.get().onEventV3("rt_favourite", jsonObject, callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Emits "rt_share_to_platform", starting from the JSON that LogParams.toJson builds from
     * logParams. page goes to "cur_page", position to "pre_page" and platform to "share_platform".
     */
    public static void logShareToPlatform(final String page, final String position, final String platform, final ILogParams logParams, final ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{page, position, platform, logParams, callback}, null, quickRedirect, true, 39160).isSupported) {
            return;
        }
        postTask(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39136).isSupported) {
                    return;
                }
                try {
                    // The three puts below run after toJson, so they overwrite any keys of the
                    // same name that came from logParams.
                    JSONObject jsonObject = LogParams.toJson(logParams);
                    jsonObject.put("cur_page", page);
                    jsonObject.put("pre_page", position);
                    jsonObject.put("share_platform", platform);
                    LogServiceProxy.get().onEventV3("rt_share_to_platform", jsonObject, callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Forwards to logClickEventGoods with goods_id set to "", producing a "click_event" with nine
     * keys.
     */
    public static void logEnterPageShort(String pre_page, String cur_page, String sub_id, String enter_from, String controls_name, String controls_id, String group_id, String extra_params, ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{pre_page, cur_page, sub_id, enter_from, controls_name, controls_id, group_id, extra_params, callback}, null, quickRedirect, true, 39179).isSupported) {
            return;
        }
        logClickEventGoods(pre_page, cur_page, sub_id, enter_from, controls_name, controls_id, group_id, "", extra_params, callback);
    }

    /**
     * Emits "click_event" with nine keys, including goods_id. It is also the endpoint for
     * logEnterPageShort.
     */
    public static void logClickEventGoods(String pre_page, String cur_page, String sub_id, String enter_from, String controls_name, String controls_id, String group_id, String goods_id, String extra_params, ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{pre_page, cur_page, sub_id, enter_from, controls_name, controls_id, group_id, goods_id, extra_params, callback}, null, quickRedirect, true, 39170).isSupported) {
            return;
        }
        postTask(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39137).isSupported) {
                    return;
                }
                // The "goods_id" key is always written. An empty string from logEnterPageShort
                // keeps it as "", while a null removes it.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("pre_page", pre_page);
                    jsonObject.put("cur_page", cur_page);
                    jsonObject.put("sub_id", sub_id);
                    jsonObject.put("enter_from", enter_from);
                    jsonObject.put("controls_name", controls_name);
                    jsonObject.put("controls_id", controls_id);
                    jsonObject.put("group_id", group_id);
                    jsonObject.put("goods_id", goods_id);
                    jsonObject.put("extra_params", extra_params);
                    LogServiceProxy.get().onEventV3("click_event", jsonObject, callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same nine keys as logClickEventGoods, plus "request_id" and "search_id", still under the
     * "click_event" name.
     */
    public static void logClickEventSearch(String pre_page, String cur_page, String sub_id, String enter_from, String controls_name, String controls_id, String group_id, String goods_id, String extra_params, String request_id, String search_id, ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{pre_page, cur_page, sub_id, enter_from, controls_name, controls_id, group_id, goods_id, extra_params, request_id, search_id, callback}, null, quickRedirect, true, 39193).isSupported) {
            return;
        }
        postTask(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39138).isSupported) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("pre_page", pre_page);
                    jsonObject.put("cur_page", cur_page);
                    jsonObject.put("sub_id", sub_id);
                    jsonObject.put("enter_from", enter_from);
                    jsonObject.put("controls_name", controls_name);
                    jsonObject.put("controls_id", controls_id);
                    jsonObject.put("group_id", group_id);
                    jsonObject.put("goods_id", goods_id);
                    jsonObject.put("extra_params", extra_params);
                    jsonObject.put("request_id", request_id);
                    jsonObject.put("search_id", search_id);
                    LogServiceProxy.get().onEventV3("click_event", jsonObject, callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Emits "enter_page" on top of the JSON that LogParams.toJson builds from logParams. The five
     * explicit puts override same-named keys from logParams.
     */
    public static void logEnterPageGoods(final String pre_page, final String cur_page, final String sub_id, final String group_id, final String goods_id, final ILogParams logParams, final ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{pre_page, cur_page, sub_id, group_id, goods_id, logParams, callback}, null, quickRedirect, true, 39175).isSupported) {
            return;
        }
        postTask(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39139).isSupported) {
                    return;
                }
                // The base object comes from logParams rather than a fresh JSONObject, so any
                // extra keys logParams carries also reach the event.
                try {
                    JSONObject jsonObject = LogParams.toJson(logParams);
                    jsonObject.put("pre_page", pre_page);
                    jsonObject.put("cur_page", cur_page);
                    jsonObject.put("sub_id", sub_id);
                    jsonObject.put("group_id", group_id);
                    jsonObject.put("goods_id", goods_id);
                    LogServiceProxy.get().onEventV3("enter_page", jsonObject, callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Emits "enter_sub_page", whose fields come entirely from logParams.insertToJson on a fresh
     * object.
     */
    public static void logSubPageEnter(final ILogParams logParams, final ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{logParams, callback}, null, quickRedirect, true, 39181).isSupported) {
            return;
        }
        postTask(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39143).isSupported) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    logParams.insertToJson(jsonObject);
                    LogServiceProxy.get().onEventV3("enter_sub_page", jsonObject, callback);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * Forwards to logEnterPageGoods with sub_id, group_id and goods_id as empty strings, producing
     * an "enter_page" event built on ilogParams.
     */
    public static void logEnterPageParams(String cur_page, String pre_page, ILogParams ilogParams, ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{cur_page, pre_page, ilogParams, callback}, null, quickRedirect, true, 39178).isSupported) {
            return;
        }
        logEnterPageGoods(cur_page, pre_page, "", "", "", ilogParams, callback);
    }

    /**
     * Forwards to logStayPage with sub_id, group_id and goods_id as empty strings, producing a
     * "stay_page_pageid" event.
     */
    public static void logEnterPageParamsIds(String cur_page, String pre_page, String stay_time, ILogParams ilogParams, ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{cur_page, pre_page, stay_time, ilogParams, callback}, null, quickRedirect, true, 39176).isSupported) {
            return;
        }
        logStayPage(cur_page, pre_page, stay_time, "", "", "", ilogParams, callback);
    }

    /**
     * Emits "stay_sub_page" from logParams alone. It is the counterpart of logSubPageEnter and has
     * the same Throwable catch.
     */
    public static void logSubPageStay(final ILogParams logParams, final ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{logParams, callback}, null, quickRedirect, true, 39156).isSupported) {
            return;
        }
        postTask(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39144).isSupported) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    logParams.insertToJson(jsonObject);
                    LogServiceProxy.get().onEventV3("stay_sub_page", jsonObject, callback);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * Emits "stay_page_pageid" on top of LogParams.toJson(logParams). stay_time is passed through
     * as the caller's string, with no unit conversion here.
     */
    public static void logStayPage(final String pre_page, final String cur_page, final String stay_time, final String sub_id, final String group_id, final String goods_id, final ILogParams logParams, final ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{pre_page, cur_page, stay_time, sub_id, group_id, goods_id, logParams, callback}, null, quickRedirect, true, 39157).isSupported) {
            return;
        }
        postTask(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39145).isSupported) {
                    return;
                }
                // As in logEnterPageGoods, the explicit puts come after toJson, so the caller's
                // arguments take precedence over keys from logParams.
                try {
                    JSONObject Json = LogParams.toJson(logParams);
                    Json.put("pre_page", pre_page);
                    Json.put("cur_page", cur_page);
                    Json.put("stay_time", stay_time);
                    Json.put("sub_id", sub_id);
                    Json.put("group_id", group_id);
                    Json.put("goods_id", goods_id);
                    LogServiceProxy.get().onEventV3("stay_page_pageid", Json, callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends one "client_show" event per array element, using each element object as it stands with
     * no keys added.
     */
    public static void logClientShowArray(final JSONArray array, final ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{array, callback}, null, quickRedirect, true, 39167).isSupported) {
            return;
        }
        postTask(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39147).isSupported) {
                    return;
                }
                // A null array sends nothing. The array is read when the task runs, and length()
                // is evaluated on every pass, so the elements present at run time are the ones
                // sent.
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            // getJSONObject throws JSONException for an element that is not an
                            // object. The catch sits inside the loop, so for [obj, "x", obj] two
                            // events are sent and one trace is printed.
                            LogServiceProxy.get().onEventV3("client_show", array.getJSONObject(i), callback);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Emits a small "client_show" with six keys, built independently of logClientShowComplete.
     */
    public static void logClientShowFeed(final String pre_page, final String cur_page, final String sub_id, final String group_id, final String feed_type, final String extra_params, final ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{pre_page, cur_page, sub_id, group_id, feed_type, extra_params, callback}, null, quickRedirect, true, 39182).isSupported) {
            return;
        }
        postTask(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 39148).isSupported) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("pre_page", pre_page);
                    json.put("cur_page", cur_page);
                    json.put("sub_id", sub_id);
                    json.put("group_id", group_id);
                    json.put("feed_type", feed_type);
                    json.put("extra_params", extra_params);
                    LogServiceProxy.get().onEventV3("client_show", json, callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Passes the result of LogParamsUtils.ensureLogParams(ilogParams).eventClickEvent() to
     * sendLogParams. The event name is whatever getEvent returns on that object when the task
     * runs.
     */
    public static void logClickEventParams(ILogParams ilogParams, ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{ilogParams, callback}, null, quickRedirect, true, 39187).isSupported) {
            return;
        }
        sendLogParams(LogParamsUtils.ensureLogParams(ilogParams).eventClickEvent(), callback);
    }

    /**
     * Same path as logClickEventParams, but uses eventClientShow() on the object returned by
     * ensureLogParams.
     */
    public static void logClientShowParams(ILogParams ilogParams, ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{ilogParams, callback}, null, quickRedirect, true, 39194).isSupported) {
            return;
        }
        sendLogParams(LogParamsUtils.ensureLogParams(ilogParams).eventClientShow(), callback);
    }

    /**
     * Returns without posting when logParams is null. The null test is joined to the PatchProxy
     * check with ||, so it is reached only when the proxy does not report isSupported.
     */
    public static void sendLogParams(ILogParams logParams, ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{logParams, callback}, null, quickRedirect, true, 39185).isSupported || logParams == null) {
            return;
        }
        // The lambda has no PatchProxy check of its own. sendEventSafely performs that check when
        // the task runs.
        postTask(() -> sendEventSafely(logParams, callback));
    }

    /**
     * Both the event name and the fields come from logParams at run time. The catch covers any
     * Exception from insertToJson, getEvent or onEventV3, but not Errors.
     */
    private static void sendEventSafely(ILogParams logParams, ImpressionHelper.ImpressionCallback callback) {
        if (PatchProxy.proxy(new Object[]{logParams, callback}, null, quickRedirect, true, 39183).isSupported) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            logParams.insertToJson(jsonObject);
            LogServiceProxy.get().onEventV3(logParams.getEvent(), jsonObject, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every event in this class is sent from a task that passes through here. If this PatchProxy
     * check reports isSupported, the task is dropped, and timing and thread are whatever
     * CoroutineLaunchers.post provides.
     */
    private static void postTask(Runnable task) {
        if (PatchProxy.proxy(new Object[]{task}, null, quickRedirect, true, 39173).isSupported) {
            return;
        }
        CoroutineLaunchers.post(task);
    }
}
