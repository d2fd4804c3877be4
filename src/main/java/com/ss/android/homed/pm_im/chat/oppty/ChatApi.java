/*
 * Wraps the chat screen's merchant IM backend calls as static methods. Each one builds a
 * NetworkRequest for a fixed path from ApiFactory, attaches its arguments as string headers and
 * sets whether common params are added. It then executes the request with a parser or handler that
 * turns the response into the callback's result type. No state is shared between these calls, and
 * long and int arguments are converted with String.valueOf. loadChatSuggestions runs the
 * common-message and auto-reply fetches, adds a fixed auto-greet config and sends all three to a
 * SuggestionLoader, which counts deliveries and fires at most one terminal callback.
 */
package com.ss.android.homed.pm_im.chat.oppty;

import android.text.TextUtils;

import com.bytedance.im.core.model.Conversation;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.event.JsonEventHandler;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.location.CityService;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pm_im.IMService;
import com.ss.android.homed.pm_im.bean.CheckQuoteResult;
import com.ss.android.homed.pm_im.bean.ConnectTypeInfo;
import com.ss.android.homed.pm_im.bean.ContactInfo;
import com.ss.android.homed.pm_im.bean.IMUserCheck;
import com.ss.android.homed.pm_im.bean.ItemGroup;
import com.ss.android.homed.pm_im.bean.OpptyStepInfo;
import com.ss.android.homed.pm_im.bean.QuickOperateTabList;
import com.ss.android.homed.pm_im.bean.RequireReasonInfo;
import com.ss.android.homed.pm_im.bean.SuggestItem;
import com.ss.android.homed.pm_im.bean.SuggestMessageInfo;
import com.ss.android.homed.pm_im.chat.parser.ChatInfoParser;
import com.ss.android.homed.pm_im.chat.parser.ChatSessionParser;
import com.ss.android.homed.pm_im.chat.parser.ChatUserParser;
import com.ss.android.homed.pm_im.chat.parser.IMUserCheckParser;
import com.ss.android.homed.pm_im.chat.parser.MessageListParser;
import com.ss.android.homed.pm_im.chat.parser.MessageListShowParser;
import com.ss.android.homed.pm_im.chat.parser.MessageParser;
import com.ss.android.homed.pm_im.chat.parser.QuickOperateTabListParser;
import com.ss.android.homed.pm_im.chat.parser.SuggestInfoParser;
import com.ss.android.homed.pm_im.chat.parser.SuggestPanelParser;
import com.ss.android.homed.pm_im.chat.parser.SuggestParser;
import com.ss.android.homed.pm_im.clue.parser.EmptyResultParser;
import com.ss.android.homed.pm_im.suggest.autoreply.AutoReplyConfig;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;

/**
 * Holds no instance state; all request methods are static, and the loader is a static nested
 * class.
 */
public class ChatApi {

    /**
     * Uses the same list path as fetchCommonMsgs but also sends the target user id, and parses
     * with MessageListShowParser into an ItemGroup instead of a list of SuggestItem.
     */
    public static void fetchCommonMsgsByUser(String targetUserId, ResultCallback<ItemGroup> callback) {
        NetworkRequest req = ApiFactory.newRequest("/homed/api/merchant/im/commonMsg/list/v1/");
        req.addHeader("target_user_id", targetUserId);
        req.setNeedCommonParams(true);
        req.execute(new MessageListShowParser(), callback);
    }

    /**
     * Lists saved common messages with no extra headers; loadChatSuggestions uses this call for
     * the first of its three deliveries.
     */
    public static void fetchCommonMsgs(ResultCallback<ArrayList<SuggestItem>> callback) {
        NetworkRequest req = ApiFactory.newRequest("/homed/api/merchant/im/commonMsg/list/v1/");
        req.setNeedCommonParams(true);
        req.execute(new MessageListParser(), callback);
    }

    /**
     * Deletes one saved message by id; the callback is typed Void, so only the outcome reaches the
     * caller.
     */
    public static void deleteCommonMsg(String msgId, ResultCallback<Void> callback) {
        NetworkRequest req = ApiFactory.newRequest("/homed/api/merchant/im/commonMsg/delete/v1/");
        req.addHeader("msg_id", msgId);
        req.build();
        req.setNeedCommonParams(true);
        req.execute(new EmptyResultParser(), callback);
    }

    /**
     * Creates a saved message from the raw content sent in the msg_content header; no new id is
     * handed back.
     */
    public static void createCommonMsg(String msgContent, ResultCallback<Void> callback) {
        NetworkRequest req = ApiFactory.newRequest("/homed/api/merchant/im/commonMsg/create/v1/");
        req.addHeader("msg_content", msgContent);
        req.build();
        req.setNeedCommonParams(true);
        req.execute(new EmptyResultParser(), callback);
    }

    /**
     * Sends both the id and the new content; it uses the same build, common-params and
     * empty-result steps as delete and create.
     */
    public static void updateCommonMsg(String msgId, String msgContent, ResultCallback<Void> callback) {
        NetworkRequest req = ApiFactory.newRequest("/homed/api/merchant/im/commonMsg/update/v1/");
        req.addHeader("msg_id", msgId);
        req.addHeader("msg_content", msgContent);
        req.build();
        req.setNeedCommonParams(true);
        req.execute(new EmptyResultParser(), callback);
    }

    /**
     * Sends the reply text under the header name autoreply; the on/off state is set separately
     * through setAutoReplySwitch.
     */
    public static void setAutoReply(String autoReply, ResultCallback<Void> callback) {
        NetworkRequest req = ApiFactory.newRequest("/homed/api/merchant/im/auto_reply/set/v1/");
        req.addHeader("autoreply", autoReply);
        req.build();
        req.setNeedCommonParams(true);
        req.execute(new EmptyResultParser(), callback);
    }

    /**
     * Produces an AutoReplyConfig through SuggestParser; loadChatSuggestions calls this only when
     * showAutoReply is true.
     */
    public static void fetchAutoReplyInfo(ResultCallback<AutoReplyConfig> callback) {
        NetworkRequest req = ApiFactory.newRequest("/homed/api/merchant/im/auto_reply/info/v1/");
        req.setNeedCommonParams(true);
        req.copy();
        req.execute(new SuggestParser(), callback);
    }

    /**
     * The int is sent as its decimal string, so 1 becomes "1"; no range check is done here.
     */
    public static void setAutoReplySwitch(int autoReplySwitch, ResultCallback<Void> callback) {
        NetworkRequest req = ApiFactory.newRequest("/homed/api/merchant/im/auto_reply/switch/v1/");
        req.addHeader("switch", String.valueOf(autoReplySwitch));
        req.build();
        req.setNeedCommonParams(true);
        req.execute(new EmptyResultParser(), callback);
    }

    // ---------------- 自动问候 ----------------

    public static void setAutoGreet(String content, ResultCallback<Void> callback) {
        // Greeting endpoints sit under /homed/api/im/ instead of the merchant prefix used by the
        // auto-reply ones; the text goes in the autogreet header.
        NetworkRequest req = ApiFactory.newRequest("/homed/api/im/autogreet/set/v1/");
        req.addHeader("autogreet", content);
        req.build();
        req.setNeedCommonParams(true);
        req.execute(new EmptyResultParser(), callback);
    }

    /**
     * Reads greeting settings into the same AutoReplyConfig type as auto reply, but through
     * SuggestInfoParser; loadChatSuggestions does not call this and builds a fixed config instead.
     */
    public static void fetchAutoGreetInfo(ResultCallback<AutoReplyConfig> callback) {
        NetworkRequest req = ApiFactory.newRequest("/homed/api/im/autogreet/info/v1/");
        req.setNeedCommonParams(true);
        req.copy();
        req.execute(new SuggestInfoParser(), callback);
    }

    /**
     * The header here is greet_switch, not the switch header used by setAutoReplySwitch.
     */
    public static void setAutoGreetSwitch(int autoGreetSwitch, ResultCallback<Void> callback) {
        NetworkRequest req = ApiFactory.newRequest("/homed/api/im/autogreetSwitch/set/v1/");
        req.addHeader("greet_switch", String.valueOf(autoGreetSwitch));
        req.build();
        req.setNeedCommonParams(true);
        req.execute(new EmptyResultParser(), callback);
    }

    // ---------------- 快捷入口 ----------------

    public static void fetchQuickOperateTabs(String targetUserId, ResultCallback<QuickOperateTabList> callback) {
        // Quick-entry tabs are requested per target user, and QuickOperateTabListParser builds the
        // QuickOperateTabList.
        NetworkRequest req = ApiFactory.newRequest("/homed/api/merchant/im/shortCutBtn/list/v1/");
        req.addHeader("target_user_id", targetUserId);
        req.setNeedCommonParams(true);
        req.copy();
        req.execute(new QuickOperateTabListParser(), callback);
    }

    /**
     * connectType is sent as its decimal string next to the target user, and ChatSessionParser
     * builds the ConnectTypeInfo result.
     */
    public static void checkRequireConnect(String targetUserId, int connectType, ResultCallback<ConnectTypeInfo> callback) {
        NetworkRequest req = ApiFactory.newRequest("/homed/api/im/check/requireConnect/v1/");
        req.addHeader("target_user_id", targetUserId);
        req.addHeader("connect_type", String.valueOf(connectType));
        req.setNeedCommonParams(true);
        req.execute(new ChatSessionParser(), callback);
    }

    /**
     * targetUserId is sent twice, as target_user_id and as business_user_id, and callType goes
     * under quote_type. Unlike the other calls, execute receives the CheckQuoteResult class itself
     * instead of a parser instance.
     */
    public static void checkQuote(String targetUserId, String callType, long conversationShortId, int conversationType, ResultCallback<CheckQuoteResult> callback) {
        NetworkRequest req = ApiFactory.newRequest("/homed/api/merchant/im/check/quote/v1/");
        req.addHeader("target_user_id", targetUserId);
        req.addHeader("quote_type", callType);
        req.addHeader("conversation_short_id", String.valueOf(conversationShortId));
        req.addHeader("conversation_type", String.valueOf(conversationType));
        req.addHeader("business_user_id", targetUserId);
        req.setNeedCommonParams(true);
        req.execute(CheckQuoteResult.class, callback);
    }

    // 创建管家评价
    public static void createHousekeeperEvaluation(String targetUserId, String evaluationType, ResultCallback<Unit> callback) {
        // The result type is kotlin Unit and JsonEventHandler handles the response, so the caller
        // gets only the outcome.
        NetworkRequest req = ApiFactory.newRequest("/homed/api/im/housekeeper/evaluation/create/v1/");
        req.addHeader("target_user_id", targetUserId);
        req.addHeader("evaluation_type", evaluationType);
        req.setNeedCommonParams(true);
        req.build();
        req.execute(new JsonEventHandler(), callback);
    }

    // 创建顾问评价
    public static void createConsultEvaluation(String targetUserId, String evaluationType, int conversationType, long conversationShortId, ResultCallback<Unit> callback) {
        // Sends the same two fields as the housekeeper variant, plus the conversation type and
        // short id.
        NetworkRequest req = ApiFactory.newRequest("/homed/api/im/consult/evaluation/create/v1/");
        req.addHeader("target_user_id", targetUserId);
        req.addHeader("evaluation_type", evaluationType);
        req.addHeader("conversation_type", String.valueOf(conversationType));
        req.addHeader("conversation_short_id", String.valueOf(conversationShortId));
        req.setNeedCommonParams(true);
        req.build();
        req.execute(new JsonEventHandler(), callback);
    }

    public static void setQuoteInfo(String houseLevel, String houseArea, long businessUserId, long conversationShortId, int conversationType, ResultCallback<Void> callback) {
        // businessUserId fills both business_user_id and target_user_id, and has_jump_url is
        // always the literal string "false".
        NetworkRequest req = ApiFactory.newRequest("/homed/api/user/quote/info/set/v1/");
        req.addHeader("house_level", houseLevel);
        req.addHeader("house_area", houseArea);
        req.addHeader("conversation_short_id", String.valueOf(conversationShortId));
        req.addHeader("conversation_type", String.valueOf(conversationType));
        req.addHeader("business_user_id", String.valueOf(businessUserId));
        req.addHeader("target_user_id", String.valueOf(businessUserId));
        req.addHeader("has_jump_url", "false");
        req.setNeedCommonParams(true);
        req.build();
        req.execute(new EmptyResultParser(), callback);
    }

    public static void sendRequirePhone(long shortId, int conversationType, long customUserId, ResultCallback<Void> callback) {
        // customUserId goes under customer_user_id, while shortId and conversationType identify
        // the conversation.
        NetworkRequest req = ApiFactory.newRequest("/homed/api/merchant/im/send/require/phone/v1/");
        req.addHeader("conversation_short_id", String.valueOf(shortId));
        req.addHeader("conversation_type", String.valueOf(conversationType));
        req.addHeader("customer_user_id", String.valueOf(customUserId));
        req.setNeedCommonParams(true);
        req.build();
        req.execute(new EmptyResultParser(), callback);
    }

    public static void lookContact(long shortId, int conversationType, long customUserId, int contactType, ResultCallback<ContactInfo> callback) {
        // Uses the same conversation fields as sendRequirePhone, but the customer id is sent as
        // target_user_id and contactType is added as contact_type; ChatInfoParser builds the
        // ContactInfo.
        NetworkRequest req = ApiFactory.newRequest("/homed/api/merchant/im/look/contact/v1/");
        req.addHeader("conversation_short_id", String.valueOf(shortId));
        req.addHeader("conversation_type", String.valueOf(conversationType));
        req.addHeader("target_user_id", String.valueOf(customUserId));
        req.addHeader("contact_type", String.valueOf(contactType));
        req.setNeedCommonParams(true);
        req.copy();
        req.execute(new ChatInfoParser(), callback);
    }

    public static void acceptPhoneInfo(Conversation conversation, long businessUserId, Map<String, String> customData, ResultCallback<Unit> callback) {
        // Returns without sending and without calling the callback when the conversation is null,
        // the business id is zero or negative, or customData is null or empty.
        if (conversation == null || businessUserId <= 0
                || customData == null || customData.isEmpty()) return;
        NetworkRequest req = ApiFactory.newRequest("/homed/api/business/message/send_phone_info/accept/v1/");
        req.addHeader("conversation_short_id", String.valueOf(conversation.getConversationShortId()));
        req.addHeader("conversation_type", String.valueOf(conversation.getConversationType()));
        req.addHeader("business_user_id", String.valueOf(businessUserId));
        // Every non-null entry of customData is added as a header under its own key, in the map's
        // iteration order.
        for (Map.Entry<String, String> entry : customData.entrySet()) {
            if (entry != null) {
                req.addHeader(entry.getKey(), entry.getValue());
            }
        }

        // The city header is optional. When a location service exists, the cached home location's
        // area code is preferred and its city code is the fallback. For example, an empty area
        // code with a non-empty city code sends the city code, and city_code is left out when both
        // are empty.
        CityService cityService = IMService.getInstance().getLocationHelper();
        if (cityService != null) {
            ICity currentCity = cityService.getCachedHomeLocation(null);
            String cityCode = "";
            if (!TextUtils.isEmpty(currentCity.getAreaCode())) {
                cityCode = currentCity.getAreaCode();
            } else if (!TextUtils.isEmpty(currentCity.getCityCode())) {
                cityCode = currentCity.getCityCode();
            }
            if (!TextUtils.isEmpty(cityCode)) req.addHeader("city_code", cityCode);
        }

        req.build();
        req.setNeedCommonParams(true);
        req.execute(new JsonEventHandler(), callback);
    }

    public static void rejectPhoneInfo(Conversation conversation, long businessUserId, ResultCallback<Unit> callback) {
        // Returns silently, without calling the callback, when the conversation is null;
        // businessUserId is sent as given.
        if (conversation == null)
            return;
        NetworkRequest req = ApiFactory.newRequest("/homed/api/business/message/send_phone_info/reject/v1/");
        req.addHeader("conversation_short_id", String.valueOf(conversation.getConversationShortId()));
        req.addHeader("conversation_type", String.valueOf(conversation.getConversationType()));
        req.addHeader("business_user_id", String.valueOf(businessUserId));
        req.setNeedCommonParams(true);
        req.build();
        req.execute(new JsonEventHandler(), callback);
    }

    public static void checkRequireDecoration(String customUserId, ResultCallback<RequireReasonInfo> callback) {
        // The customer id is sent as customer_user_id, and ChatUserParser builds the
        // RequireReasonInfo.
        NetworkRequest req = ApiFactory.newRequest("/homed/api/merchant/im/check/require/decoration/v1/");
        req.addHeader("customer_user_id", customUserId);
        req.setNeedCommonParams(true);
        req.execute(new ChatUserParser(), callback);
    }

    /**
     * This call uses the shorter header names conv_short_id and conv_type for the conversation
     * fields.
     */
    public static void fillConnect(String targetUserUd, long convShortId, int convType,
                                   int connectType, String connectValue,
                                   ResultCallback<Void> callback) {
        NetworkRequest req = ApiFactory.newRequest("/homed/api/merchant/connect/fill/v1/");
        req.addHeader("connect_type", String.valueOf(connectType));
        req.addHeader("connect_value", connectValue);
        req.addHeader("target_user_id", targetUserUd);
        req.addHeader("conv_short_id", String.valueOf(convShortId));
        req.addHeader("conv_type", String.valueOf(convType));
        req.build();
        req.setNeedCommonParams(true);
        req.execute(new EmptyResultParser(), callback);
    }

    /**
     * All six source and location values are attached without checks, and SuggestPanelParser
     * builds the SuggestMessageInfo.
     */
    public static void initRobot(long receiverId, String from, String cityCode, String areaCode, String amapCityCode, String amapAreaCode, ResultCallback<SuggestMessageInfo> callback) {
        NetworkRequest req = ApiFactory.newRequest("/homed/api/web/robot/init/v3/");
        req.addHeader("receiver_id", String.valueOf(receiverId));
        req.addHeader("from", from);
        req.addHeader("city_code", cityCode);
        req.addHeader("area_code", areaCode);
        req.addHeader("amap_city_code", amapCityCode);
        req.addHeader("amap_area_code", amapAreaCode);
        req.setNeedCommonParams(true);
        req.copy();
        req.execute(new SuggestPanelParser(), callback);
    }

    /**
     * companyUidList is sent as one header value, exactly as passed.
     */
    public static void createOneClickConsultation(String companyUidList, ResultCallback<Void> callback) {
        NetworkRequest req = ApiFactory.newRequest("/homed/api/im/one_click_consultation/v1/");
        req.addHeader("company_uid_list", companyUidList);
        req.setNeedCommonParams(true);
        req.build();
        req.execute(new EmptyResultParser(), callback);
    }

    /**
     * 聚合加载聊天窗口下发的联想
     *
     * @param showAutoReply 是否加载自动回复与自动问候
     * @param loader        联想加载回调
     */
    public static void loadChatSuggestions(boolean showAutoReply, SuggestionLoader loader) {
        // 加载快捷短语
        fetchCommonMsgs(new ResultCallback<ArrayList<SuggestItem>>() {
            @Override
            public void onStart(ApiResult<ArrayList<SuggestItem>> result) {
                // In onStart, the data from result.getData() is stored as the common messages,
                // which counts as one delivery.
                if (loader != null) {
                    loader.onCommonMsgsLoaded(result.getData());
                }
            }

            @Override
            public void onSuccess(ApiResult<ArrayList<SuggestItem>> result) {
                // This path sets result state 1 and then delivers null, so the tryFinish triggered
                // by that delivery reports onFailed.
                if (loader != null) {
                    loader.markFailed();
                    loader.onCommonMsgsLoaded(null);
                }
            }

            @Override
            public void onError(ApiResult<ArrayList<SuggestItem>> result) {
                // Sets state 2 before delivering null, so tryFinish reports onError however many
                // deliveries have arrived.
                if (loader != null) {
                    loader.markError();
                    loader.onCommonMsgsLoaded(null);
                }
            }
        });

        // Each branch makes one auto-reply and one auto-greet delivery, so together with the
        // common-messages callback the loader can reach its count of three.
        if (showAutoReply) {
            // 加载自动回复
            fetchAutoReplyInfo(new ResultCallback<AutoReplyConfig>() {
                @Override
                public void onStart(ApiResult<AutoReplyConfig> result) {
                    // Mirrors the common-messages callbacks: onStart stores the data, onSuccess
                    // marks state 1, onError marks state 2, and each delivers once.
                    if (loader != null) {
                        loader.onAutoReplyLoaded(result.getData());
                    }
                }

                @Override
                public void onSuccess(ApiResult<AutoReplyConfig> result) {
                    if (loader != null) {
                        loader.markFailed();
                        loader.onAutoReplyLoaded(null);
                    }
                }

                @Override
                public void onError(ApiResult<AutoReplyConfig> result) {
                    if (loader != null) {
                        loader.markError();
                        loader.onAutoReplyLoaded(null);
                    }
                }
            });

            // 自动问候使用固定的默认配置
            AutoReplyConfig autoGreet = new AutoReplyConfig("感谢关注", 0, true,
                    "请前往“商家后台-打招呼设置”进行配置，配置后将自动发送私信给访问过商家核心页面的用户");
            // The greeting slot is filled right here in this method, not through a request
            // callback.
            if (loader != null) {
                loader.onAutoGreetLoaded(autoGreet);
            }
        } else {
            // With auto reply off, both slots are filled with null at once, so the loader waits
            // only for the common-messages delivery.
            if (loader != null) {
                loader.onAutoReplyLoaded(null);
                loader.onAutoGreetLoaded(null);
            }
        }
    }

    public static void fetchWeChatBandStatus(ResultCallback<OpptyStepInfo> callback) {
        // Unlike most calls here, common params are switched off, and MessageParser builds the
        // OpptyStepInfo.
        NetworkRequest req = ApiFactory.newRequest("/homed/api/businessservice/weChatOfficialAccount/band/status/v1/");
        req.setNeedCommonParams(false);
        req.execute(new MessageParser(), callback);
    }

    /**
     * 检查用户IM状态
     * @param userId 用户Id
     * @param callback 结果回调
     */
    public static void checkUserIm(long userId, ResultCallback<IMUserCheck> callback) {
        // Also turns common params off; the user id is sent as its decimal string in
        // target_user_id.
        NetworkRequest req = ApiFactory.newRequest("/homed/api/merchant/im/userCheck/v1/");
        req.addHeader("target_user_id", String.valueOf(userId));
        req.setNeedCommonParams(false);
        req.execute(new IMUserCheckParser(), callback);
    }

    /**
     * 接口加载类
     */
    public abstract static class SuggestionLoader {

        // 加载结果
        private int resultState;
        // 已返回的接口数量
        private int updateCount;
        // 是否已处理
        private volatile boolean finished;

        // 快捷短语内容
        private ArrayList<SuggestItem> commonMsgs;
        // 自动回复
        private AutoReplyConfig autoReplySuggestion;
        // 自动问候
        private AutoReplyConfig autoGreetSuggestion;

        /**
         * Each of the three on*Loaded methods stores its slot, increments updateCount and
         * re-checks completion, so a slot delivered twice also counts twice.
         */
        public void onCommonMsgsLoaded(ArrayList<SuggestItem> commonMsgs) {
            this.commonMsgs = commonMsgs;
            updateCount++;
            tryFinish();
        }

        public void onAutoReplyLoaded(AutoReplyConfig autoReplySuggestion) {
            this.autoReplySuggestion = autoReplySuggestion;
            updateCount++;
            tryFinish();
        }

        public void onAutoGreetLoaded(AutoReplyConfig autoGreetSuggestion) {
            this.autoGreetSuggestion = autoGreetSuggestion;
            updateCount++;
            tryFinish();
        }

        /**
         * State 1 takes effect only at the next tryFinish, which the callers trigger by delivering
         * null right after.
         */
        public void markFailed() {
            resultState = 1;
        }

        /**
         * State 2 is also read only by tryFinish; if both marks are set, the value written last
         * decides which callback runs.
         */
        public void markError() {
            resultState = 2;
        }

        /**
         * Synchronized and guarded by finished, so at most one of onFailed, onError or onAllLoaded
         * ever runs. A failure or error state wins even before all three slots arrive, and later
         * deliveries return early. For example, with state 0 the deliveries common messages (count
         * 1), greeting (2) and auto reply (3) lead to onAllLoaded.
         */
        public synchronized void tryFinish() {
            if (finished) return;
            if (resultState == 1) {     // 存在接口失败后处理
                onFailed();
                finished = true;
            } else if (resultState == 2) {  // 存在接口异常后处理
                onError();
                finished = true;
            } else if (updateCount == 3) {  // 全部返回后处理
                onAllLoaded(commonMsgs, autoReplySuggestion, autoGreetSuggestion);
                finished = true;
            }
        }

        public abstract void onFailed();
        public abstract void onError();
        /**
         * Any of the three arguments may be null, for instance when showAutoReply was false.
         */
        public abstract void onAllLoaded(
                ArrayList<SuggestItem> commonMsgs,
                AutoReplyConfig autoReplySuggestion,
                AutoReplyConfig autoGreetSuggestion);
    }
}
