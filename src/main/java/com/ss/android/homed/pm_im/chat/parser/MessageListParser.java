/*
 * Reads the msg_list array from a response and turns each entry with non-empty text into a
 * SuggestItem, with the entry's text as label, its msg_id as icon, and order 0. parseData hands
 * the object to parse, which returns a supported PatchProxy result instead when there is one. The
 * parser reports itself as not optional, and getName supplies a built-in JSON string that
 * getDefault also returns.
 */
package com.ss.android.homed.pm_im.chat.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_im.bean.SuggestItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageListParser extends ResponseParser {
    public static ChangeQuickRedirect redirect;

    @Override
    public Object parseData(JSONObject jsonObject) throws Exception {
        return parse(jsonObject);
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    // Sample response JSON, also returned as the default data.
    @Override
    public String getName() {
        String data = "{\"code\":0,\"message\":\"success\",\"data\":{\"list\":[" +
                "{\"text\":\"网络数据1\"}," +
                "{\"text\":\"网络数据2\"}," +
                "{\"text\":\"网络数据3\"}," +
                "{\"text\":\"网络数据4\"}," +
                "{\"text\":\"网络数据5\"}," +
                "{\"text\":\"网络数据6\"}," +
                "{\"text\":\"网络数据7\"}," +
                "{\"text\":\"网络数据8\"}" +
                "]}}";
        return data;
    }

    @Override
    public String getDefault() {
        // The default is the very string getName builds, so both calls return equal text.
        return getName();
    }

    public ArrayList<SuggestItem> parse(JSONObject jsonObject) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, redirect, false, 46662);
        if (proxyResult.isSupported) {
            return (ArrayList<SuggestItem>) proxyResult.result;
        }
        // Stays null when the object is null or msg_list is absent or empty, so callers get null
        // rather than an empty list in those cases.
        ArrayList<SuggestItem> itemList = null;
        if (jsonObject != null) {
            JSONArray listArray = getJsonArray(jsonObject, "msg_list");
            if (listArray != null && listArray.length() > 0) {
                itemList = new ArrayList<>();
                int length = listArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject itemObject = getJsonObject(listArray, i);
                    String text = getString(itemObject, "text");
                    String msgId = getString(itemObject, "msg_id");
                    // Entries with empty text are dropped: for
                    // [{text:"a",msg_id:"1"},{text:"",msg_id:"2"}] the list holds one item
                    // labelled "a" with icon "1", and if every entry is dropped the list is empty
                    // but not null.
                    if (!TextUtils.isEmpty(text)) {
                        SuggestItem item = new SuggestItem();
                        item.setOrder(0);
                        item.setLabel(text);
                        // The msg_id goes into the icon slot, so code reading these items must
                        // look for the message id there.
                        item.setIcon(msgId);
                        itemList.add(item);
                    }
                }
            }
        }
        return itemList;
    }
}
