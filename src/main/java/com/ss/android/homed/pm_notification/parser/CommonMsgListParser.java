/*
 * Parses the common-message list response into NotificationExtra items, one for each entry of
 * msg_list that has non-empty text. parseData forwards to parseMessages, and getDefault hands back
 * the fixed JSON text from getName.
 */
package com.ss.android.homed.pm_notification.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_notification.bean.NotificationExtra;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonMsgListParser extends ResponseParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object parseData(JSONObject object) throws Exception {
        return parseMessages(object);
    }

    @Override
    public String getDefault() {
        // Returns the same JSON text as getName.
        return getName();
    }

    /**
     * Returns null when object is null or when msg_list is missing or empty. Otherwise it returns
     * a list, which can still be empty when no entry has text. For three entries where the second
     * has empty text, the result has two items, in array order.
     */
    public ArrayList<NotificationExtra> parseMessages(JSONObject object) throws Exception {
        ArrayList<NotificationExtra> result = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 49479);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        if (object != null) {
            JSONArray array = getJsonArray(object, "msg_list");
            if (array != null && array.length() > 0) {
                result = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject map = getJsonObject(array, i);
                    String text = getString(map, "text");
                    String msgId = getString(map, "msg_id");
                    if (!TextUtils.isEmpty(text)) {
                        // Each item stores code 0, the text as its value and msg_id as its extra.
                        // msg_id is not checked, so the extra carries whatever getString returned.
                        NotificationExtra messageInfo = new NotificationExtra();
                        messageInfo.setCode(0);
                        messageInfo.setValue(text);
                        messageInfo.setExtra(msgId);
                        result.add(messageInfo);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    // Sample response body used as mock data.
    @Override
    public String getName() {
        return "{\"code\":0,\"message\":\"success\",\"data\":{\"list\":[{\"text\":\"网络数据1\"},{\"text\":\"网络数据2\"},{\"text\":\"网络数据3\"},{\"text\":\"网络数据4\"},{\"text\":\"网络数据5\"},{\"text\":\"网络数据6\"},{\"text\":\"网络数据7\"},{\"text\":\"网络数据8\"}]}}";
    }
}
