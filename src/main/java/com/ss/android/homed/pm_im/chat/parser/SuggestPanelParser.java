/*
 * Turns a suggestion-panel response into a SuggestMessageInfo holding a tab list, input box text,
 * an expanded flag and an optional helper card message. parse delegates to buildSuggestPanel,
 * which reads the suggestions array through parseTabs and parseTab, and builds an IM Message from
 * group_card_info when that object exists. Each of these steps checks PatchProxy under its own id
 * first and returns a supported result instead. A null input gives null, while missing fields fall
 * back to the org.json opt defaults.
 */
package com.ss.android.homed.pm_im.chat.parser;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.Message;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_im.bean.SuggestMessageInfo;
import com.ss.android.homed.pm_im.bean.SuggestTabList;
import com.ss.android.homed.pm_im.bean.message.helper.GuideHelperMessage;

import org.json.JSONArray;
import org.json.JSONObject;

public class SuggestPanelParser extends ResponseParser {
    public static ChangeQuickRedirect redirect;

    @Override
    public Object parseData(JSONObject jsonObject) throws Exception {
        return parse(jsonObject);
    }

    public SuggestMessageInfo parse(JSONObject data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, redirect, false, 46668);
        return proxyResult.isSupported ? (SuggestMessageInfo) proxyResult.result : buildSuggestPanel(data);
    }

    private SuggestMessageInfo buildSuggestPanel(JSONObject data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, redirect, false, 46666);
        if (proxyResult.isSupported) {
            return (SuggestMessageInfo) proxyResult.result;
        }
        // Stays null unless group_card_info is present, in which case the info carries no helper
        // message.
        Message message = null;
        SuggestMessageInfo info = null;
        if (data != null) {
            info = new SuggestMessageInfo();
            JSONArray labelArray = getJsonArray(data, "suggestions");
            SuggestTabList tabList = parseTabs(labelArray);
            // optLong gives 0 for a missing robot_uid or msg_timestamp, so the card message would
            // then have sender 0 and creation time 0.
            long role = data.optLong("robot_uid");
            long timestamp = data.optLong("msg_timestamp");
            JSONObject helperObject = data.optJSONObject("group_card_info");
            if (helperObject != null) {
                message = new Message();
                // The whole card object is stored as the message content string and tagged with
                // GuideHelperMessage's helper type.
                message.setContent(helperObject.toString());
                message.setMsgType(GuideHelperMessage.getHelperType());
                message.setSender(role);
                message.setCreatedAt(timestamp);
            }
            // optString gives an empty string when input_box_text is missing, so the info text is
            // empty rather than null.
            String text = data.optString("input_box_text");
            // is_potential_user sets whether the panel starts expanded, and a missing key reads as
            // false.
            boolean userType = data.optBoolean("is_potential_user");
            info.setTabs(tabList);
            info.setText(text);
            info.setExpanded(userType);
            info.setMessage(message);
        }
        return info;
    }

    private SuggestTabList parseTabs(JSONArray dataArray) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataArray}, this, redirect, false, 46669);
        if (proxyResult.isSupported) {
            return (SuggestTabList) proxyResult.result;
        }
        // Null for a null or empty suggestions array; otherwise tabs are added in array order, and
        // entries that produce no tab are skipped.
        SuggestTabList tabList = null;
        if (dataArray != null && dataArray.length() > 0) {
            tabList = new SuggestTabList();
            int length = dataArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject tabObject = getJsonObject(dataArray, i);
                SuggestTabList.SuggestTab tab = parseTab(tabObject);
                if (tab != null) {
                    tabList.add(tab);
                }
            }

        }
        return tabList;
    }


    private SuggestTabList.SuggestTab parseTab(JSONObject data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, redirect, false, 46667);
        if (proxyResult.isSupported) {
            return (SuggestTabList.SuggestTab) proxyResult.result;
        }
        // Null only when the entry itself is null, which parseTabs relies on to skip that entry.
        SuggestTabList.SuggestTab tab = null;
        if (data != null) {
            tab = new SuggestTabList.SuggestTab();
            boolean hot = getBoolean(data, "is_hot");
            String tabName = getString(data, "text");
            int tabValue = getInt(data, "text");
            // Both start empty, and optString also returns an empty string for keys missing from
            // query_params, so neither value is ever null.
            String ext = "";
            String msgText = "";
            JSONObject queryObject = data.optJSONObject("query_params");
            if (queryObject != null) {
                ext = queryObject.optString("ext");
                msgText = queryObject.optString("text");
            }
            tab.setHot(hot);
            tab.setTabName(tabName);
            tab.setTabValue(tabValue);
            tab.setExt(ext);
            tab.setMsgText(msgText);
        }
        return tab;
    }
}
