/*
 * Builds analytics event payloads as JSONObjects and hands each one, with an event name and the
 * caller's ImpressionCallback, to UserCenterManager.getInstance().trackImpression. Most public
 * report methods do no JSON work themselves. They capture their arguments in a lambda and pass it
 * to runOnCoroutine, which forwards it to CoroutineLaunchers.post. The matching private send
 * method builds the payload and calls trackImpression when that runnable runs. Other report
 * methods forward to a sibling report or dispatch method with literals such as "topic", "data",
 * "be_null" or "" filled in. Every method first runs the same PatchProxy check against the shared
 * static changeQuickRedirect field and returns at once when that check reports isSupported.
 */
package com.ss.android.homed.pm_usercenter;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.coroutine.CoroutineLaunchers;
import com.ss.android.homed.impression.ImpressionHelper.ImpressionCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no constructor, so Java supplies a public no-argument one, but every member is static
 * and callers use the class name directly.
 */
public class UserCenterLogHelper {
    /**
     * Passed as the third argument to every PatchProxy.proxy call below. Nothing in this class
     * assigns it, but it is public and static, so other code can set it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportClickFull(String preSource, String source, String subSource, String enterFrom, String controlName, String controlId, String groupId, String addition, ImpressionCallback impressionCallback) {
        // The shared guard: the arguments go into an Object array in parameter order and are
        // passed with null, changeQuickRedirect, true and an integer literal written for this
        // method. If the returned result's isSupported is true, the method returns before
        // scheduling anything. When a signature changes, keep the array in step with the parameter
        // list.
        if(PatchProxy.proxy(new Object[]{preSource, source, subSource, enterFrom, controlName, controlId, groupId, addition, impressionCallback}, null,changeQuickRedirect,true,49726).isSupported){return;}
        // The lambda captures all nine arguments as they are at this call, so later changes to the
        // caller's variables cannot reach the payload. Building and sending happen inside the
        // runnable, not in this method.
        runOnCoroutine(() -> sendClickFull(preSource, source, subSource, enterFrom, controlName, controlId, groupId, addition, impressionCallback));
    }

    /**
     * Writes eight keys into a fresh JSONObject and sends it as "click_event". JSONObject.put
     * removes the mapping when the value is null, so a null argument leaves its key out of the
     * payload instead of sending a JSON null. An empty string is kept as a key with an empty
     * value.
     */
    private static void sendClickFull(String preSource, String source, String subSource, String enterFrom, String controlName, String controlId, String groupId, String addition, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, subSource, enterFrom, controlName, controlId, groupId, addition, impressionCallback}, null,changeQuickRedirect,true,49724).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pre_page", preSource);
            jsonObject.put("cur_page", source);
            jsonObject.put("sub_id", subSource);
            jsonObject.put("enter_from", enterFrom);
            jsonObject.put("controls_name", controlName);
            jsonObject.put("controls_id", controlId);
            jsonObject.put("group_id", groupId);
            jsonObject.put("extra_params", addition);
            // trackImpression sits inside the try, so it only runs after all eight puts have
            // succeeded.
            UserCenterManager.getInstance().trackImpression("click_event", jsonObject, impressionCallback);
        } catch (JSONException e) {
            // put declares the checked JSONException. When it is thrown, the stack trace is
            // printed and the event is dropped; the caller of reportClickFull gets no signal.
            e.printStackTrace();
        }
    }

    /**
     * Takes controlName before subSource, and the lambda passes them on in that same order.
     */
    public static void reportClickSimple(String preSource, String source, String controlName, String subSource, String enterFrom, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, controlName, subSource, enterFrom, impressionCallback}, null,changeQuickRedirect,true,49757).isSupported){return;}
        runOnCoroutine(() -> sendClickSimple(preSource, source, controlName, subSource, enterFrom, impressionCallback));
    }

    /**
     * Sends "click_event" with only five keys: pre_page, cur_page, controls_name, sub_id and
     * enter_from. controls_id, group_id and extra_params are absent from this payload.
     */
    private static void sendClickSimple(String preSource, String source, String controlName, String subSource, String enterFrom, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, controlName, subSource, enterFrom, impressionCallback}, null,changeQuickRedirect,true,49735).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pre_page", preSource);
            jsonObject.put("cur_page", source);
            jsonObject.put("controls_name", controlName);
            jsonObject.put("sub_id", subSource);
            jsonObject.put("enter_from", enterFrom);
            UserCenterManager.getInstance().trackImpression("click_event", jsonObject, impressionCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules sendClickWithDefaultSub through runOnCoroutine, so the event goes out as
     * "click_event".
     */
    public static void reportClickWithDefaultSub(String preSource, String source, String controlName, String subSource, String groupId, String enterFrom, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, controlName, subSource, groupId, enterFrom, impressionCallback}, null,changeQuickRedirect,true,49792).isSupported){return;}
        runOnCoroutine(() -> sendClickWithDefaultSub(preSource, source, controlName, enterFrom, impressionCallback));
    }

    /**
     * Builds the same five keys as sendClickSimple, with the same event name, except for how
     * sub_id is filled.
     */
    private static void sendClickWithDefaultSub(String preSource, String source, String controlName, String enterFrom, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, controlName, enterFrom, impressionCallback}, null,changeQuickRedirect,true,49758).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pre_page", preSource);
            jsonObject.put("cur_page", source);
            jsonObject.put("controls_name", controlName);
            // sub_id is the fixed literal "be_null" here, not a parameter value.
            jsonObject.put("sub_id", "be_null");
            jsonObject.put("enter_from", enterFrom);
            UserCenterManager.getInstance().trackImpression("click_event", jsonObject, impressionCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The widest click variant: its runnable passes all nine values plus the callback to
     * sendClickWithGoods in the same order.
     */
    public static void reportClickWithGoods(String preSource, String source, String controlName, String controlId, String groupId, String subSource, String id, String enterFrom, String addition, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, controlName, controlId, groupId, subSource, id, enterFrom, addition, impressionCallback}, null,changeQuickRedirect,true,49797).isSupported){return;}
        runOnCoroutine(() -> sendClickWithGoods(preSource, source, controlName, controlId, groupId, subSource, id, enterFrom, addition, impressionCallback));
    }

    /**
     * Sends "click_event" with nine keys. The id parameter goes under goods_id, which no other
     * click builder in this class writes.
     */
    private static void sendClickWithGoods(String preSource, String source, String controlName, String controlId, String groupId, String subSource, String id, String enterFrom, String addition, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, controlName, controlId, groupId, subSource, id, enterFrom, addition, impressionCallback}, null,changeQuickRedirect,true,49720).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pre_page", preSource);
            jsonObject.put("cur_page", source);
            jsonObject.put("controls_name", controlName);
            jsonObject.put("controls_id", controlId);
            jsonObject.put("group_id", groupId);
            jsonObject.put("sub_id", subSource);
            jsonObject.put("goods_id", id);
            jsonObject.put("enter_from", enterFrom);
            jsonObject.put("extra_params", addition);
            // As in the other builders, the nine puts run before trackImpression, so a
            // JSONException from any of them skips the send.
            UserCenterManager.getInstance().trackImpression("click_event", jsonObject, impressionCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules a "client_show" event rather than a click.
     */
    public static void reportShowFeed(String preSource, String source, String subSource, String groupId, String feedType, String addition, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, subSource, groupId, feedType, addition, impressionCallback}, null,changeQuickRedirect,true,49789).isSupported){return;}
        runOnCoroutine(() -> sendShowFeed(preSource, source, subSource, groupId, feedType, addition, impressionCallback));
    }

    /**
     * Writes pre_page, cur_page, sub_id, group_id, feed_type and extra_params. Each value goes in
     * as a String, so feed_type is sent as a JSON string even when it holds digits.
     */
    private static void sendShowFeed(String preSource, String source, String subSource, String groupId, String feedType, String addition, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, subSource, groupId, feedType, addition, impressionCallback}, null,changeQuickRedirect,true,49775).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pre_page", preSource);
            jsonObject.put("cur_page", source);
            jsonObject.put("sub_id", subSource);
            jsonObject.put("group_id", groupId);
            jsonObject.put("feed_type", feedType);
            jsonObject.put("extra_params", addition);
            // The event name "client_show" is shared with sendShowFeedSimple and sendShowParams.
            UserCenterManager.getInstance().trackImpression("client_show", jsonObject, impressionCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes feedType first and preSource last. The lambda keeps that order, so callers must not
     * pass arguments in the order used by reportShowFeed.
     */
    public static void reportShowFeedSimple(String feedType, String source, String groupId, String enterFrom, String preSource, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{feedType, source, groupId, enterFrom, preSource, impressionCallback}, null,changeQuickRedirect,true,49759).isSupported){return;}
        runOnCoroutine(() -> sendShowFeedSimple(feedType, source, groupId, enterFrom, preSource, impressionCallback));
    }

    /**
     * Sends "client_show" with feed_type, cur_page, group_id, enter_from and pre_page. It has no
     * sub_id or extra_params, unlike sendShowFeed.
     */
    private static void sendShowFeedSimple(String feedType, String source, String groupId, String enterFrom, String preSource, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{feedType, source, groupId, enterFrom, preSource, impressionCallback}, null,changeQuickRedirect,true,49784).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("feed_type", feedType);
            jsonObject.put("cur_page", source);
            jsonObject.put("group_id", groupId);
            jsonObject.put("enter_from", enterFrom);
            jsonObject.put("pre_page", preSource);
            UserCenterManager.getInstance().trackImpression("client_show", jsonObject, impressionCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One of four report methods with the same shape: preSource, source, iLogParams and a
     * callback. They differ only in the event name their send method uses: "rt_like",
     * "cancel_rt_like", "rt_favourite" or "cancel_rt_favourite".
     */
    public static void reportRealtimeLike(String preSource, String source, ILogParams iLogParams, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, iLogParams, impressionCallback}, null,changeQuickRedirect,true,49771).isSupported){return;}
        // The send method takes iLogParams first. The lambda reorders the arguments, so keep both
        // lists in step when changing either signature.
        runOnCoroutine(() -> sendRealtimeLike(iLogParams, preSource, source, impressionCallback));
    }

    /**
     * Starts from the JSON that LogParams.toJson makes of iLogParams, then adds three keys on top.
     */
    private static void sendRealtimeLike(ILogParams iLogParams, String preSource, String source, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{iLogParams, preSource, source, impressionCallback}, null,changeQuickRedirect,true,49748).isSupported){return;}
        try {
            JSONObject jsonObject = LogParams.toJson(iLogParams);
            // put replaces any existing mapping. If the iLogParams JSON already holds position,
            // pre_page or cur_page, these three lines overwrite it: position always becomes
            // "list", and the page keys take the method arguments. A null preSource or source
            // removes that key even if iLogParams had set it.
            jsonObject.put("position", "list");
            jsonObject.put("pre_page", preSource);
            jsonObject.put("cur_page", source);
            // "rt_like" is sent with the merged object, so fields from iLogParams and the three
            // added keys arrive as one payload.
            UserCenterManager.getInstance().trackImpression("rt_like", jsonObject, impressionCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same path as reportRealtimeLike; only the event name differs, set in sendCancelRealtimeLike.
     */
    public static void reportCancelRealtimeLike(String preSource, String source, ILogParams iLogParams, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, iLogParams, impressionCallback}, null,changeQuickRedirect,true,49779).isSupported){return;}
        runOnCoroutine(() -> sendCancelRealtimeLike(iLogParams, preSource, source, impressionCallback));
    }

    /**
     * Same merge order as sendRealtimeLike: the iLogParams JSON first, then position "list",
     * pre_page and cur_page written over it.
     */
    private static void sendCancelRealtimeLike(ILogParams iLogParams, String preSource, String source, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{iLogParams, preSource, source, impressionCallback}, null,changeQuickRedirect,true,49808).isSupported){return;}
        try {
            JSONObject jsonObject = LogParams.toJson(iLogParams);
            jsonObject.put("position", "list");
            jsonObject.put("pre_page", preSource);
            jsonObject.put("cur_page", source);
            // Sends "cancel_rt_like".
            UserCenterManager.getInstance().trackImpression("cancel_rt_like", jsonObject, impressionCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same path as reportRealtimeLike, ending in the "rt_favourite" event.
     */
    public static void reportRealtimeFavourite(String preSource, String source, ILogParams iLogParams, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, iLogParams, impressionCallback}, null,changeQuickRedirect,true,49817).isSupported){return;}
        runOnCoroutine(() -> sendRealtimeFavourite(iLogParams, preSource, source, impressionCallback));
    }

    /**
     * Same merge order: the iLogParams JSON first, then three overriding puts with position fixed
     * at "list".
     */
    private static void sendRealtimeFavourite(ILogParams iLogParams, String preSource, String source, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{iLogParams, preSource, source, impressionCallback}, null,changeQuickRedirect,true,49788).isSupported){return;}
        try {
            JSONObject jsonObject = LogParams.toJson(iLogParams);
            jsonObject.put("position", "list");
            jsonObject.put("pre_page", preSource);
            jsonObject.put("cur_page", source);
            UserCenterManager.getInstance().trackImpression("rt_favourite", jsonObject, impressionCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same path as reportRealtimeLike, ending in the "cancel_rt_favourite" event.
     */
    public static void reportCancelRealtimeFavourite(String preSource, String source, ILogParams iLogParams, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, iLogParams, impressionCallback}, null,changeQuickRedirect,true,49743).isSupported){return;}
        runOnCoroutine(() -> sendCancelRealtimeFavourite(iLogParams, preSource, source, impressionCallback));
    }

    /**
     * Same merge order as the other three realtime builders, with the event name
     * "cancel_rt_favourite".
     */
    private static void sendCancelRealtimeFavourite(ILogParams iLogParams, String preSource, String source, ImpressionCallback impressionCallback){
        if(PatchProxy.proxy(new Object[]{iLogParams, preSource, source, impressionCallback}, null,changeQuickRedirect,true,49805).isSupported){return;}
        try {
            JSONObject jsonObject = LogParams.toJson(iLogParams);
            jsonObject.put("position", "list");
            jsonObject.put("pre_page", preSource);
            jsonObject.put("cur_page", source);
            UserCenterManager.getInstance().trackImpression("cancel_rt_favourite", jsonObject, impressionCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules a "click_btn_login" event carrying the nickname and login type.
     */
    public static void reportLoginClick(String preSource, String source, String nickName, String loginType, String enterFrom, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, nickName, loginType, enterFrom, impressionCallback}, null,changeQuickRedirect,true,49763).isSupported){return;}
        // The lambda moves enterFrom, nickName and loginType ahead of preSource and source to
        // match sendLoginClick's parameter order.
        runOnCoroutine(() -> sendLoginClick(enterFrom, nickName, loginType, preSource, source, impressionCallback));
    }

    /**
     * Writes enter_from, nick_name, login_type, pre_page and cur_page, then sends
     * "click_btn_login". A null nickName or loginType drops that key, because put with null
     * removes the mapping.
     */
    private static void sendLoginClick(String enterFrom, String nickName, String loginType, String preSource, String source, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{enterFrom, nickName, loginType, preSource, source, impressionCallback}, null,changeQuickRedirect,true,49795).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("enter_from", enterFrom);
            jsonObject.put("nick_name", nickName);
            jsonObject.put("login_type", loginType);
            jsonObject.put("pre_page", preSource);
            jsonObject.put("cur_page", source);
            UserCenterManager.getInstance().trackImpression("click_btn_login", jsonObject, impressionCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules the "enter_menu_my" event.
     */
    public static void reportEnterMenu(String preSource, String source, String subSource, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, subSource, impressionCallback}, null,changeQuickRedirect,true,49800).isSupported){return;}
        runOnCoroutine(() -> sendEnterMenu(preSource, source, subSource, impressionCallback));
    }

    /**
     * Writes pre_page, cur_page and sub_id, then sends "enter_menu_my".
     */
    private static void sendEnterMenu(String preSource, String source, String subSource, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, subSource, impressionCallback}, null,changeQuickRedirect,true,49761).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pre_page", preSource);
            jsonObject.put("cur_page", source);
            jsonObject.put("sub_id", subSource);
            UserCenterManager.getInstance().trackImpression("enter_menu_my", jsonObject, impressionCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * stayTime is a String, so the duration is sent as a JSON string. For example, "1500" arrives
     * as "1500", not as the number 1500.
     */
    public static void reportStayMenu(String preSource, String source, String stayTime, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, stayTime, impressionCallback}, null,changeQuickRedirect,true,49764).isSupported){return;}
        runOnCoroutine(() -> sendStayMenu(preSource, source, stayTime, impressionCallback));
    }

    /**
     * Writes pre_page, cur_page and stay_time, then sends "stay_menu_my", the counterpart of
     * sendEnterMenu's "enter_menu_my".
     */
    private static void sendStayMenu(String preSource, String source, String stayTime, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, stayTime, impressionCallback}, null,changeQuickRedirect,true,49774).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pre_page", preSource);
            jsonObject.put("cur_page", source);
            jsonObject.put("stay_time", stayTime);
            UserCenterManager.getInstance().trackImpression("stay_menu_my", jsonObject, impressionCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Private scheduling step used by reportEnterPageTopic and reportEnterPageData, which pass the
     * literal sub ids "topic" and "data".
     */
    private static void dispatchEnterPageSub(String preSource, String source, String subSource, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, subSource, impressionCallback}, null,changeQuickRedirect,true,49718).isSupported){return;}
        runOnCoroutine(() -> sendEnterPage(preSource, source, subSource, impressionCallback));
    }

    /**
     * Writes pre_page, cur_page and sub_id, then sends "enter_page". For
     * reportEnterPageTopic("home", "topic_page", cb) the payload is pre_page "home", cur_page
     * "topic_page", sub_id "topic".
     */
    private static void sendEnterPage(String preSource, String source, String subSource, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, subSource, impressionCallback}, null,changeQuickRedirect,true,49737).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pre_page", preSource);
            jsonObject.put("cur_page", source);
            jsonObject.put("sub_id", subSource);
            UserCenterManager.getInstance().trackImpression("enter_page", jsonObject, impressionCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Private scheduling step reached only from reportEnterPageExtra, which adds its own
     * PatchProxy check in front of this one.
     */
    private static void dispatchEnterPageExtra(String preSource, String source, String subSource, String enterFrom, String addition, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, subSource, enterFrom, addition, impressionCallback}, null,changeQuickRedirect,true,49785).isSupported){return;}
        runOnCoroutine(() -> sendEnterPageExtra(preSource, source, subSource, enterFrom, addition, impressionCallback));
    }

    /**
     * Writes pre_page, cur_page, sub_id, enter_from and extra_params, then sends "enter_page".
     */
    private static void sendEnterPageExtra(String preSource, String source, String subSource, String enterFrom, String addition, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, subSource, enterFrom, addition, impressionCallback}, null,changeQuickRedirect,true,49768).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pre_page", preSource);
            jsonObject.put("cur_page", source);
            jsonObject.put("sub_id", subSource);
            jsonObject.put("enter_from", enterFrom);
            jsonObject.put("extra_params", addition);
            UserCenterManager.getInstance().trackImpression("enter_page", jsonObject, impressionCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Private scheduling step shared by reportStayPage, reportStayPageTopic and
     * reportStayPageData. Its parameters put enterFrom before stayTime, and callers must respect
     * that order.
     */
    private static void dispatchStayPage(String preSource, String source, String subSource, String enterFrom, String stayTime, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, subSource, enterFrom, stayTime, impressionCallback}, null,changeQuickRedirect,true,49813).isSupported){return;}
        runOnCoroutine(() -> sendStayPage(preSource, source, subSource, enterFrom, stayTime, impressionCallback));
    }

    /**
     * Writes pre_page, cur_page, sub_id, enter_from and stay_time, then sends "stay_page_pageid".
     */
    private static void sendStayPage(String preSource, String source, String subSource, String enterFrom, String stayTime, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, subSource, enterFrom, stayTime, impressionCallback}, null,changeQuickRedirect,true,49752).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pre_page", preSource);
            jsonObject.put("cur_page", source);
            jsonObject.put("sub_id", subSource);
            jsonObject.put("enter_from", enterFrom);
            jsonObject.put("stay_time", stayTime);
            UserCenterManager.getInstance().trackImpression("stay_page_pageid", jsonObject, impressionCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Private scheduling step reached only from reportStayPageExtra; the argument order is kept
     * unchanged into the lambda.
     */
    private static void dispatchStayPageExtra(String preSource, String source, String subSource, String enterFrom, String stayTime, String addition, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, subSource, enterFrom, stayTime, addition, impressionCallback}, null,changeQuickRedirect,true,49810).isSupported){return;}
        runOnCoroutine(() -> sendStayPageExtra(preSource, source, subSource, enterFrom, stayTime, addition, impressionCallback));
    }

    /**
     * Writes the same five keys as sendStayPage plus extra_params, with the same event
     * "stay_page_pageid".
     */
    private static void sendStayPageExtra(String preSource, String source, String subSource, String enterFrom, String stayTime, String addition, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, subSource, enterFrom, stayTime, addition, impressionCallback}, null,changeQuickRedirect,true,49803).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pre_page", preSource);
            jsonObject.put("cur_page", source);
            jsonObject.put("sub_id", subSource);
            jsonObject.put("enter_from", enterFrom);
            jsonObject.put("stay_time", stayTime);
            jsonObject.put("extra_params", addition);
            UserCenterManager.getInstance().trackImpression("stay_page_pageid", jsonObject, impressionCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each hop runs its own PatchProxy check. A call here passes three checks, in this method,
     * dispatchEnterPageExtra and sendEnterPageExtra, and any one of them can end the path early.
     */
    public static void reportEnterPageExtra(String preSource, String source, String subSource, String enterFrom, String addition, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, subSource, enterFrom, addition, impressionCallback}, null,changeQuickRedirect,true,49778).isSupported){return;}
        dispatchEnterPageExtra(preSource, source, subSource, enterFrom, addition, impressionCallback);
    }

    /**
     * Its public order is stayTime then enterFrom, unlike dispatchStayPage.
     */
    public static void reportStayPage(String preSource, String source, String subSource, String stayTime, String enterFrom, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, subSource, stayTime, enterFrom, impressionCallback}, null,changeQuickRedirect,true,49732).isSupported){return;}
        // Swaps stayTime and enterFrom to match dispatchStayPage. For example, reportStayPage("a",
        // "b", "c", "3000", "feed", cb) sends stay_time "3000" and enter_from "feed". Passing them
        // through unswapped would exchange the two values in the payload.
        dispatchStayPage(preSource, source, subSource, enterFrom, stayTime, impressionCallback);
    }

    /**
     * Forwards its arguments in the same order into dispatchStayPageExtra, enterFrom before
     * stayTime.
     */
    public static void reportStayPageExtra(String preSource, String source, String subSource, String enterFrom, String stayTime, String addition, ImpressionCallback impressionCallback) {
        // Unlike reportStayPage, no reordering is needed here, because both signatures already
        // list enterFrom before stayTime.
        if(PatchProxy.proxy(new Object[]{preSource, source, subSource, enterFrom, stayTime, addition, impressionCallback}, null,changeQuickRedirect,true,49814).isSupported){return;}
        dispatchStayPageExtra(preSource, source, subSource, enterFrom, stayTime, addition, impressionCallback);
    }

    /**
     * Has no subSource parameter; the sub id is fixed by the call below.
     */
    public static void reportEnterPageTopic(String preSource, String source, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, impressionCallback}, null,changeQuickRedirect,true,49716).isSupported){return;}
        // The literal "topic" becomes sub_id in the "enter_page" payload built by sendEnterPage.
        dispatchEnterPageSub(preSource, source, "topic", impressionCallback);
    }

    /**
     * Pairs with reportEnterPageTopic: it sends "stay_page_pageid" with the same sub_id.
     */
    public static void reportStayPageTopic(String preSource, String source, String stayTime, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, stayTime, impressionCallback}, null,changeQuickRedirect,true,49734).isSupported){return;}
        // Fills subSource with "topic" and enterFrom with "be_null". For reportStayPageTopic("p",
        // "c", "800", cb) the payload is pre_page "p", cur_page "c", sub_id "topic", enter_from
        // "be_null", stay_time "800".
        dispatchStayPage(preSource, source, "topic", "be_null", stayTime, impressionCallback);
    }

    /**
     * Same route as reportEnterPageTopic, but the sub id literal is "data".
     */
    public static void reportEnterPageData(String preSource, String source, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, impressionCallback}, null,changeQuickRedirect,true,49736).isSupported){return;}
        // The literal "data" becomes sub_id in the "enter_page" payload.
        dispatchEnterPageSub(preSource, source, "data", impressionCallback);
    }

    /**
     * Same route as reportStayPageTopic: sub_id "data", enter_from "be_null" and stay_time from
     * the caller.
     */
    public static void reportStayPageData(String preSource, String source, String stayTime, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, stayTime, impressionCallback}, null,changeQuickRedirect,true,49717).isSupported){return;}
        dispatchStayPage(preSource, source, "data", "be_null", stayTime, impressionCallback);
    }

    /**
     * Schedules a "click_event" whose control name is fixed by the send method, not passed in.
     */
    public static void reportImproveAuthorShow(String preSource, String source, String controlId, String groupId, String addition, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, controlId, groupId, addition, impressionCallback}, null,changeQuickRedirect,true,49738).isSupported){return;}
        // The lambda moves controlId and groupId ahead of the page values to match
        // sendImproveAuthorShow.
        runOnCoroutine(() -> sendImproveAuthorShow(controlId, groupId, preSource, source, addition, impressionCallback));
    }

    /**
     * Writes controls_name, controls_id, group_id, pre_page, cur_page and extra_params, then sends
     * "click_event".
     */
    private static void sendImproveAuthorShow(String controlId, String groupId, String preSource, String source, String addition, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{controlId, groupId, preSource, source, addition, impressionCallback}, null,changeQuickRedirect,true,49781).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            // controls_name is always the literal "btn_improve_author_show", so every event from
            // this path reports that control name.
            jsonObject.put("controls_name", "btn_improve_author_show");
            jsonObject.put("controls_id", controlId);
            jsonObject.put("group_id", groupId);
            jsonObject.put("pre_page", preSource);
            jsonObject.put("cur_page", source);
            jsonObject.put("extra_params", addition);
            UserCenterManager.getInstance().trackImpression("click_event", jsonObject, impressionCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules an "rt_share_to_platform" event from explicit arguments. reportSharePlatformParams
     * sends the same event name with its fields taken from an ILogParams instead.
     */
    public static void reportSharePlatform(String preSource, String source, String type, String authorId, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, type, authorId, impressionCallback}, null,changeQuickRedirect,true,49806).isSupported){return;}
        // The lambda moves authorId and type to the front to match sendSharePlatform.
        runOnCoroutine(() -> sendSharePlatform(authorId, type, preSource, source, impressionCallback));
    }

    /**
     * Mixes fixed literals with caller values: type goes under share_platform and authorId under
     * author_id.
     */
    private static void sendSharePlatform(String authorId, String type, String preSource, String source, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{authorId, type, preSource, source, impressionCallback}, null,changeQuickRedirect,true,49776).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            // group_id and sub_id are both the literal "be_null", and page_detail_type below is
            // the literal "weitoutiao_detail". Only author_id, share_platform, pre_page and
            // cur_page vary with the arguments.
            jsonObject.put("group_id", "be_null");
            jsonObject.put("sub_id", "be_null");
            jsonObject.put("author_id", authorId);
            jsonObject.put("share_platform", type);
            jsonObject.put("page_detail_type", "weitoutiao_detail");
            jsonObject.put("pre_page", preSource);
            jsonObject.put("cur_page", source);
            UserCenterManager.getInstance().trackImpression("rt_share_to_platform", jsonObject, impressionCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules an "enter_page" event keyed by a group id.
     */
    public static void reportEnterPageGroup(String preSource, String source, String groupId, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, groupId, impressionCallback}, null,changeQuickRedirect,true,49798).isSupported){return;}
        runOnCoroutine(() -> sendEnterPageGroup(preSource, source, groupId, impressionCallback));
    }

    /**
     * Writes pre_page, cur_page, group_id and sub_id, then sends "enter_page".
     */
    private static void sendEnterPageGroup(String preSource, String source, String groupId, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, groupId, impressionCallback}, null,changeQuickRedirect,true,49722).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pre_page", preSource);
            jsonObject.put("cur_page", source);
            jsonObject.put("group_id", groupId);
            jsonObject.put("sub_id", groupId);
            UserCenterManager.getInstance().trackImpression("enter_page", jsonObject, impressionCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules sendEnterPageDefaultFrom with preSource, source and the callback.
     */
    public static void reportEnterPage(String preSource, String source, String enterFrom, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, enterFrom, impressionCallback}, null,changeQuickRedirect,true,49746).isSupported){return;}
        runOnCoroutine(() -> sendEnterPageDefaultFrom(preSource, source, impressionCallback));
    }

    /**
     * Writes three keys and sends "enter_page".
     */
    private static void sendEnterPageDefaultFrom(String preSource, String source, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, impressionCallback}, null,changeQuickRedirect,true,49765).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pre_page", preSource);
            jsonObject.put("cur_page", source);
            // enter_from is always the literal "be_null" in this payload.
            jsonObject.put("enter_from", "be_null");
            UserCenterManager.getInstance().trackImpression("enter_page", jsonObject, impressionCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules an "enter_page" event with six payload keys. reportEnterPageNoSub also ends up
     * here.
     */
    public static void reportEnterPageFull(String preSource, String source, String controlName, String controlId, String enterFrom, String addition, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, controlName, controlId, enterFrom, addition, impressionCallback}, null,changeQuickRedirect,true,49782).isSupported){return;}
        runOnCoroutine(() -> sendEnterPageFull(preSource, source, controlName, controlId, enterFrom, addition, impressionCallback));
    }

    /**
     * Writes pre_page, cur_page, group_id, sub_id, enter_from and extra_params, then sends
     * "enter_page".
     */
    private static void sendEnterPageFull(String preSource, String source, String controlName, String controlId, String enterFrom, String addition, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, controlName, controlId, enterFrom, addition, impressionCallback}, null,changeQuickRedirect,true,49809).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pre_page", preSource);
            jsonObject.put("cur_page", source);
            jsonObject.put("group_id", controlName);
            jsonObject.put("sub_id", controlId);
            jsonObject.put("enter_from", enterFrom);
            jsonObject.put("extra_params", addition);
            UserCenterManager.getInstance().trackImpression("enter_page", jsonObject, impressionCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to another public method rather than to a dispatch method, so the path passes three
     * PatchProxy checks: here, in reportEnterPageFull and in sendEnterPageFull.
     */
    public static void reportEnterPageNoSub(String preSource, String source, String controlId, String enterFrom, String addition, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, controlId, enterFrom, addition, impressionCallback}, null,changeQuickRedirect,true,49780).isSupported){return;}
        // Passes "" for controlName. An empty string is kept by put, so the key it fills is
        // present with an empty value, not removed as a null would be.
        reportEnterPageFull(preSource, source, "", controlId, enterFrom, addition, impressionCallback);
    }

    /**
     * Schedules sendEnterPageFrom with preSource, source, enterFrom and the callback.
     */
    public static void reportEnterPageFrom(String preSource, String source, String controlId, String enterFrom, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, controlId, enterFrom, impressionCallback}, null,changeQuickRedirect,true,49744).isSupported){return;}
        runOnCoroutine(() -> sendEnterPageFrom(preSource, source, enterFrom, impressionCallback));
    }

    /**
     * Writes pre_page, cur_page and enter_from, then sends "enter_page". Unlike
     * sendEnterPageDefaultFrom, enter_from comes from the caller here.
     */
    private static void sendEnterPageFrom(String preSource, String source, String enterFrom, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, enterFrom, impressionCallback}, null,changeQuickRedirect,true,49816).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pre_page", preSource);
            jsonObject.put("cur_page", source);
            jsonObject.put("enter_from", enterFrom);
            UserCenterManager.getInstance().trackImpression("enter_page", jsonObject, impressionCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes through reportStayPageFull, so the event is "stay_page_pageid" built by
     * sendStayPageFromTime.
     */
    public static void reportStayPageWithEnterFrom(String preSource, String source, String stayTime, String enterFrom, String addition, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, stayTime, enterFrom, addition, impressionCallback}, null,changeQuickRedirect,true,49740).isSupported){return;}
        // The three "" literals fill the controlName, controlId and groupId slots, so enterFrom
        // lands in reportStayPageFull's seventh parameter. The payload carries pre_page, cur_page,
        // stay_time and enter_from.
        reportStayPageFull(preSource, source, stayTime, "", "", "", enterFrom, addition, impressionCallback);
    }

    /**
     * For the same preSource, source, stayTime and enterFrom it yields the same payload as
     * reportStayPageWithEnterFrom, since both route through reportStayPageFull with "" in the
     * middle slots.
     */
    public static void reportStayPageSimple(String preSource, String source, String stayTime, String enterFrom, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, stayTime, enterFrom, impressionCallback}, null,changeQuickRedirect,true,49794).isSupported){return;}
        // Passes "" into the controlName, controlId and groupId slots and enterFrom as enterFrom.
        // reportStayPageFull forwards only its enterFrom slot, so this event carries the caller's
        // enter_from.
        reportStayPageFull(preSource, source, stayTime, "", "", "", enterFrom, "", impressionCallback);
    }

    /**
     * Only preSource, source, stayTime, enterFrom and the callback reach the payload. controlName,
     * controlId, groupId and addition are accepted but not sent.
     */
    public static void reportStayPageFull(String preSource, String source, String stayTime, String controlName, String controlId, String groupId, String enterFrom, String addition, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, stayTime, controlName, controlId, groupId, enterFrom, addition, impressionCallback}, null,changeQuickRedirect,true,49721).isSupported){return;}
        runOnCoroutine(() -> sendStayPageFromTime(preSource, source, stayTime, enterFrom, impressionCallback));
    }

    /**
     * Writes pre_page, cur_page, stay_time and enter_from, then sends "stay_page_pageid". A null
     * stayTime or enterFrom drops that key.
     */
    private static void sendStayPageFromTime(String preSource, String source, String stayTime, String enterFrom, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, stayTime, enterFrom, impressionCallback}, null,changeQuickRedirect,true,49791).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pre_page", preSource);
            jsonObject.put("cur_page", source);
            jsonObject.put("stay_time", stayTime);
            jsonObject.put("enter_from", enterFrom);
            UserCenterManager.getInstance().trackImpression("stay_page_pageid", jsonObject, impressionCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only preSource, source, stayTime, enterFrom and the callback reach the payload. pageSource,
     * groupId and addition are accepted but not sent.
     */
    public static void reportStayPageTimed(String preSource, String source, String stayTime, String pageSource, String groupId, String enterFrom, String addition, ImpressionCallback impressionCallback) {
        // Uses its own send method, but the resulting payload matches reportStayPageFull's for the
        // same preSource, source, stayTime and enterFrom.
        if(PatchProxy.proxy(new Object[]{preSource, source, stayTime, pageSource, groupId, enterFrom, addition, impressionCallback}, null,changeQuickRedirect,true,49749).isSupported){return;}
        runOnCoroutine(() -> sendStayPageTime(preSource, source, stayTime, enterFrom, impressionCallback));
    }

    /**
     * Same four keys and the same event name as sendStayPageFromTime, so both paths produce
     * identical payloads from identical inputs.
     */
    private static void sendStayPageTime(String preSource, String source, String stayTime, String enterFrom, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, stayTime, enterFrom, impressionCallback}, null,changeQuickRedirect,true,49741).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pre_page", preSource);
            jsonObject.put("cur_page", source);
            jsonObject.put("stay_time", stayTime);
            jsonObject.put("enter_from", enterFrom);
            UserCenterManager.getInstance().trackImpression("stay_page_pageid", jsonObject, impressionCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules a "click_event" that combines an ILogParams with explicit fields.
     */
    public static void reportClickWithParams(String preSource, String source, String controlsName, String pageSource, String groupId, String addition, ILogParams iLogParams, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, controlsName, pageSource, groupId, addition, iLogParams, impressionCallback}, null,changeQuickRedirect,true,49730).isSupported){return;}
        // The lambda moves iLogParams first and puts controlsName, pageSource and groupId before
        // the page values, to match sendClickWithParams.
        runOnCoroutine(() -> sendClickWithParams(iLogParams, controlsName, pageSource, groupId, preSource, source, addition, impressionCallback));
    }

    /**
     * pageSource goes under controls_id in this payload, and controlsName under controls_name.
     */
    private static void sendClickWithParams(ILogParams iLogParams, String controlsName, String pageSource, String groupId, String preSource, String source, String addition, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{iLogParams, controlsName, pageSource, groupId, preSource, source, addition, impressionCallback}, null,changeQuickRedirect,true,49731).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            // Inserting iLogParams first means the six explicit puts below win over any same-named
            // keys it wrote. For example, a cur_page from iLogParams is replaced by source, or
            // removed if source is null. Reversing the order would let iLogParams override the
            // arguments.
            LogParams.insertToJson(jsonObject, iLogParams);
            jsonObject.put("controls_name", controlsName);
            jsonObject.put("controls_id", pageSource);
            jsonObject.put("group_id", groupId);
            jsonObject.put("pre_page", preSource);
            jsonObject.put("cur_page", source);
            jsonObject.put("extra_params", addition);
            UserCenterManager.getInstance().trackImpression("click_event", jsonObject, impressionCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns quietly when iLogParams is null, so the scheduled runnable never calls insertToJson
     * on null.
     */
    public static void reportClickWithLogParams(ILogParams iLogParams, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{iLogParams, impressionCallback}, null,changeQuickRedirect,true,49766).isSupported){return;}
        if (iLogParams == null) {
            return;
        }
        // Only reached with a non-null iLogParams; the callback is passed through unchecked.
        runOnCoroutine(() -> sendClickParams(iLogParams, impressionCallback));
    }

    /**
     * The payload holds only what iLogParams.insertToJson writes; no keys are added here.
     */
    private static void sendClickParams(ILogParams iLogParams, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{iLogParams, impressionCallback}, null,changeQuickRedirect,true,49815).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            // Calls the instance method on iLogParams, unlike the senders that use the static
            // LogParams.insertToJson.
            iLogParams.insertToJson(jsonObject);
            UserCenterManager.getInstance().trackImpression("click_event", jsonObject, impressionCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same null guard as reportClickWithLogParams, so a null iLogParams schedules nothing.
     */
    public static void reportLoginParams(ILogParams iLogParams, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{iLogParams, impressionCallback}, null,changeQuickRedirect,true,49820).isSupported){return;}
        if (iLogParams == null) {
            return;
        }
        runOnCoroutine(() -> sendLoginParams(iLogParams, impressionCallback));
    }

    /**
     * Same shape as sendClickParams, but the event name is "login_event".
     */
    private static void sendLoginParams(ILogParams iLogParams, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{iLogParams, impressionCallback}, null,changeQuickRedirect,true,49760).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            iLogParams.insertToJson(jsonObject);
            UserCenterManager.getInstance().trackImpression("login_event", jsonObject, impressionCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills only enterFrom with "" and forwards every other value in order to reportClickWithIds.
     */
    public static void reportClickWithIdsPartial(String preSource, String source, String ctrolName, String controlId, String groupId, String subId, String addition, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, ctrolName, controlId, groupId, subId, addition, impressionCallback}, null,changeQuickRedirect,true,49769).isSupported){return;}
        // The "" in the enterFrom slot is kept by put, so the payload has enter_from with an empty
        // value.
        reportClickWithIds(preSource, source, ctrolName, controlId, groupId, subId, "", addition, impressionCallback);
    }

    /**
     * The shortest click entry point: only page values, control name and sub id come from the
     * caller.
     */
    public static void reportClickWithIdsShort(String preSource, String source, String ctrolName, String subId, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, ctrolName, subId, impressionCallback}, null,changeQuickRedirect,true,49733).isSupported){return;}
        // Fills controlsId, groupId, enterFrom and addition with "". For
        // reportClickWithIdsShort("p", "c", "btn", "s", cb), all eight keys are sent: controls_id,
        // group_id, enter_from and extra_params as "", and the other four with the given values.
        reportClickWithIds(preSource, source, ctrolName, "", "", subId, "", "", impressionCallback);
    }

    /**
     * The target of both shortcuts above. Its lambda moves the control and id values ahead of the
     * page values to match sendClickWithIds.
     */
    public static void reportClickWithIds(String preSource, String source, String controlsName, String controlsId, String groupId, String subId, String enterFrom, String addition, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, controlsName, controlsId, groupId, subId, enterFrom, addition, impressionCallback}, null,changeQuickRedirect,true,49750).isSupported){return;}
        runOnCoroutine(() -> sendClickWithIds(controlsName, controlsId, groupId, subId, preSource, source, enterFrom, addition, impressionCallback));
    }

    /**
     * Writes controls_name, controls_id, group_id, sub_id, pre_page, cur_page, enter_from and
     * extra_params, then sends "click_event".
     */
    private static void sendClickWithIds(String controlsName, String controlsId, String groupId, String subId, String preSource, String source, String enterFrom, String addition, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{controlsName, controlsId, groupId, subId, preSource, source, enterFrom, addition, impressionCallback}, null,changeQuickRedirect,true,49725).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("controls_name", controlsName);
            jsonObject.put("controls_id", controlsId);
            jsonObject.put("group_id", groupId);
            jsonObject.put("sub_id", subId);
            jsonObject.put("pre_page", preSource);
            jsonObject.put("cur_page", source);
            jsonObject.put("enter_from", enterFrom);
            jsonObject.put("extra_params", addition);
            UserCenterManager.getInstance().trackImpression("click_event", jsonObject, impressionCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules a "click_feed_refresh" event.
     */
    public static void reportFeedRefresh(String preSource, String source, String type, String enterFrom, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{preSource, source, type, enterFrom, impressionCallback}, null,changeQuickRedirect,true,49772).isSupported){return;}
        // The lambda moves type to the front to match sendFeedRefresh's parameter order.
        runOnCoroutine(() -> sendFeedRefresh(type, preSource, source, enterFrom, impressionCallback));
    }

    /**
     * type goes under refresh_type.
     */
    private static void sendFeedRefresh(String type, String preSource, String source, String enterFrom, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{type, preSource, source, enterFrom, impressionCallback}, null,changeQuickRedirect,true,49793).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("refresh_type", type);
            jsonObject.put("pre_page", preSource);
            jsonObject.put("cur_page", source);
            // enterFrom is written under tab_name, not enter_from, so this payload has no
            // enter_from key.
            jsonObject.put("tab_name", enterFrom);
            UserCenterManager.getInstance().trackImpression("click_feed_refresh", jsonObject, impressionCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null guard as in the other ILogParams entry points: a null iLogParams returns before
     * anything is scheduled.
     */
    public static void reportEnterPageParams(ILogParams iLogParams, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{iLogParams, impressionCallback}, null,changeQuickRedirect,true,49728).isSupported){return;}
        if (iLogParams == null) {
            return;
        }
        runOnCoroutine(() -> sendEnterPageParams(iLogParams, impressionCallback));
    }

    /**
     * Builds the payload with the static LogParams.insertToJson helper and sends it as
     * "enter_page".
     */
    private static void sendEnterPageParams(ILogParams iLogParams, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{iLogParams, impressionCallback}, null,changeQuickRedirect,true,49719).isSupported){return;}
        // This sender has no try block, unlike the ILogParams senders that use the instance
        // insertToJson.
        JSONObject jsonObject = new JSONObject();
        LogParams.insertToJson(jsonObject, iLogParams);
        UserCenterManager.getInstance().trackImpression("enter_page", jsonObject, impressionCallback);
    }

    /**
     * Null guard: a null iLogParams returns before scheduling.
     */
    public static void reportStayPageParams(ILogParams iLogParams, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{iLogParams, impressionCallback}, null,changeQuickRedirect,true,49727).isSupported){return;}
        if (iLogParams == null) {
            return;
        }
        runOnCoroutine(() -> sendStayPageParams(iLogParams, impressionCallback));
    }

    /**
     * Same as sendEnterPageParams, with the event name "stay_page_pageid".
     */
    private static void sendStayPageParams(ILogParams iLogParams, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{iLogParams, impressionCallback}, null,changeQuickRedirect,true,49811).isSupported){return;}
        JSONObject jsonObject = new JSONObject();
        LogParams.insertToJson(jsonObject, iLogParams);
        UserCenterManager.getInstance().trackImpression("stay_page_pageid", jsonObject, impressionCallback);
    }

    /**
     * Null guard: a null iLogParams returns before scheduling.
     */
    public static void reportShowParams(ILogParams iLogParams, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{iLogParams, impressionCallback}, null,changeQuickRedirect,true,49762).isSupported){return;}
        if (iLogParams == null) {
            return;
        }
        runOnCoroutine(() -> sendShowParams(iLogParams, impressionCallback));
    }

    /**
     * Payload comes only from iLogParams.insertToJson, sent as "client_show". Any Exception is
     * caught and printed.
     */
    private static void sendShowParams(ILogParams iLogParams, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{iLogParams, impressionCallback}, null,changeQuickRedirect,true,49819).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            iLogParams.insertToJson(jsonObject);
            UserCenterManager.getInstance().trackImpression("client_show", jsonObject, impressionCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null guard: a null iLogParams returns before scheduling.
     */
    public static void reportClickEventParams(ILogParams iLogParams, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{iLogParams, impressionCallback}, null,changeQuickRedirect,true,49783).isSupported){return;}
        if (iLogParams == null) {
            return;
        }
        runOnCoroutine(() -> sendClickEventParams(iLogParams, impressionCallback));
    }

    /**
     * Same body as sendClickParams, so this path and reportClickWithLogParams send identical
     * "click_event" payloads for the same ILogParams.
     */
    private static void sendClickEventParams(ILogParams iLogParams, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{iLogParams, impressionCallback}, null,changeQuickRedirect,true,49745).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            iLogParams.insertToJson(jsonObject);
            UserCenterManager.getInstance().trackImpression("click_event", jsonObject, impressionCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null guard: a null iLogParams returns before scheduling.
     */
    public static void reportSharePlatformParams(ILogParams iLogParams, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{iLogParams, impressionCallback}, null,changeQuickRedirect,true,49787).isSupported){return;}
        if (iLogParams == null) {
            return;
        }
        runOnCoroutine(() -> sendSharePlatformParams(iLogParams, impressionCallback));
    }

    /**
     * Sends "rt_share_to_platform" with only the keys iLogParams writes, so none of
     * sendSharePlatform's "be_null" or "weitoutiao_detail" literals appear here.
     */
    private static void sendSharePlatformParams(ILogParams iLogParams, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{iLogParams, impressionCallback}, null,changeQuickRedirect,true,49739).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            iLogParams.insertToJson(jsonObject);
            UserCenterManager.getInstance().trackImpression("rt_share_to_platform", jsonObject, impressionCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The most general ILogParams entry point: the ILogParams itself also supplies the event name.
     * A null iLogParams returns before scheduling.
     */
    public static void reportEventParams(ILogParams iLogParams, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{iLogParams, impressionCallback}, null,changeQuickRedirect,true,49755).isSupported){return;}
        if (iLogParams == null) {
            return;
        }
        runOnCoroutine(() -> sendEventParams(iLogParams, impressionCallback));
    }

    /**
     * Builds the payload from iLogParams and sends it under whatever name iLogParams.getEvent
     * returns.
     */
    private static void sendEventParams(ILogParams iLogParams, ImpressionCallback impressionCallback) {
        if(PatchProxy.proxy(new Object[]{iLogParams, impressionCallback}, null,changeQuickRedirect,true,49723).isSupported){return;}
        try {
            JSONObject jsonObject = new JSONObject();
            iLogParams.insertToJson(jsonObject);
            // getEvent is called inside the try after insertToJson has run, so an exception from
            // it is caught and printed like the others, and nothing is tracked.
            UserCenterManager.getInstance().trackImpression(iLogParams.getEvent(), jsonObject, impressionCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The single point where runnables leave this class. Every send method is called only from a
     * lambda passed here.
     */
    private static void runOnCoroutine(Runnable runnable) {
        if(PatchProxy.proxy(new Object[]{runnable}, null,changeQuickRedirect,true,49799).isSupported){return;}
        // When this method's own PatchProxy check reports isSupported, it returns before this line
        // and the runnable is not posted.
        CoroutineLaunchers.post(runnable);
    }
}
