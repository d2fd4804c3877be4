/*
 * Turns the JSON body of a linear card message into a SectionList of ConversationInfo rows. parse
 * builds a JSONObject from the raw string and passes it to the constructor. The constructor reads
 * card_info through parseSectionList, which calls parseSection once for each entry of the sections
 * array. The top-level message versions are copied onto the SectionList afterwards, so they exist
 * only when card_info was present. isLinearCardMessage checks an IM Message's type so callers can
 * test it before parsing.
 */
package com.ss.android.homed.pm_im.bean.message.helper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.Message;
import com.ss.android.homed.pm_im.bean.ConversationInfo;
import com.ss.android.homed.pm_im.bean.SectionList;
import com.ss.android.homed.pm_im.bean.message.IMessage;
import com.ss.android.homed.pm_im.bean.message.type.HelperMessageType;

import org.json.JSONArray;
import org.json.JSONObject;

public class LinearCardMessage implements IMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Type code from HelperMessageType; getType returns it and isLinearCardMessage compares
     * incoming messages against it.
     */
    public static final int linearCardType = HelperMessageType.LINEAR_CARD.getMType();
    private SectionList sectionList;

    /**
     * Returns null when the string cannot be parsed as JSON, because every exception is caught and
     * only printed, so callers must check for null. As in the other methods here, when the
     * PatchProxy call reports itself supported, its result replaces the whole body.
     */
    public static LinearCardMessage parse(String jsonStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonStr}, null, changeQuickRedirect, true, 44532);
        if (result.isSupported) {
            return (LinearCardMessage) result.result;
        }
        LinearCardMessage messageInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            messageInfo = new LinearCardMessage(jsonObject);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return messageInfo;
    }

    /**
     * A null object, or one without card_info, leaves sectionList null, so getSectionList returns
     * null.
     */
    public LinearCardMessage(JSONObject object) {
        if (object != null) {
            JSONObject cardInfoObject = object.optJSONObject("card_info");
            sectionList = parseSectionList(cardInfoObject);
            // The versions are stored on the SectionList, not on this message, so they are not
            // kept at all when card_info is absent.
            if( sectionList != null ){
                String msgVersion = object.optString("msg_version");
                String updateVersion = object.optString("update_version");
                sectionList.setMsgVersion(msgVersion);
                sectionList.setUpdateVersion(updateVersion);
            }
        }
    }

    /**
     * Returns null only for a null object. Otherwise it returns a SectionList even when sections
     * is missing or empty, and that list then carries only the show log.
     */
    private SectionList parseSectionList(JSONObject object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 44533);
        if (result.isSupported) {
            return (SectionList) result.result;
        }
        SectionList sectionList = null;
        if (object != null) {
            // optInt gives 0 when bottom_margin is absent.
            int bottomMargin = object.optInt("bottom_margin");
            sectionList = new SectionList();
            JSONArray sectionarray = object.optJSONArray("sections");
            if (sectionarray != null && sectionarray.length() > 0) {
                ConversationInfo info = null;
                for (int i = 0; i < sectionarray.length(); i++) {
                    info = parseSection(sectionarray.optJSONObject(i));
                    if (info != null) {
                        // Only the entry at the last array index gets the bottom margin: with
                        // three sections and bottom_margin 12, index 2 gets 12. If that last entry
                        // is not a JSON object, parseSection returns null and no section receives
                        // the margin.
                        if (i == sectionarray.length() - 1) {
                            info.setBottomMargin(bottomMargin);
                        }
                        sectionList.add(info);
                    }
                }
            }
            // The show log is attached even when no section was added.
            sectionList.setShowObject(object.optJSONObject("client_show_app_log"));
        }
        return sectionList;
    }

    /**
     * Copies one section's JSON keys into ConversationInfo setters whose names differ from the
     * keys: type goes to setStatus, text to setRegion, icon_url to setTag, top_margin to
     * setSortOrder and action to setRemark. Readers of these rows must use the same mapping.
     * Returns null only for a null object.
     */
    private ConversationInfo parseSection(JSONObject object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 44531);
        if (result.isSupported) {
            return (ConversationInfo) result.result;
        }
        ConversationInfo info = null;
        if (object != null) {
            String type = object.optString("type");
            String text = object.optString("text");
            String iconUrl = object.optString("icon_url");
            int topMargin = object.optInt("top_margin");
            String action = object.optString("action");
            JSONObject qpObj = object.optJSONObject("query_params");
            // These stay empty strings when query_params is absent or is not an object.
            String code = "", hint = "", sortkey = "";
            if (qpObj != null) {
                code = qpObj.optString("query_type");
                hint = qpObj.optString("text");
                sortkey = qpObj.optString("ext");
            }
            // query_params is read a second time with optString, which yields its JSON text when
            // it is an object, so note keeps the raw parameters.
            String note = object.optString("query_params");
            String thumbnail = object.optString("jump_url");

            JSONObject ppqpObj = object.optJSONObject("ctx");
            // The pre-query values come from ctx.pre_query_params and stay empty if either level
            // is missing.
            String prefix = "", suffix = "", placeholder = "";
            if (ppqpObj != null) {
                JSONObject preQueryParams = ppqpObj.optJSONObject("pre_query_params");
                if (preQueryParams != null) {
                    prefix = preQueryParams.optString("query_type");
                    suffix = preQueryParams.optString("text");
                    placeholder = preQueryParams.optString("ext");
                }
            }

            JSONObject appLog = object.optJSONObject("app_log");
            info = new ConversationInfo();
            info.setStatus(type);
            info.setRegion(text);
            info.setTag(iconUrl);
            info.setSortOrder(topMargin);
            info.setRemark(action);
            info.setNote(note);
            info.setThumbnail(thumbnail);
            info.setCode(code);
            info.setHint(hint);
            info.setSortKey(sortkey);

            info.setPrefix(prefix);
            info.setSuffix(suffix);
            info.setPlaceholder(placeholder);

            info.setExtraJson(appLog);
        }
        return info;
    }

    @Override
    public int getType() {
        return linearCardType;
    }

    public SectionList getSectionList() {
        return sectionList;
    }

    public static boolean isLinearCardMessage(Message message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 44534);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null message counts as not a linear card.
        return message != null ? message.getMsgType() == linearCardType : false;
    }
}
