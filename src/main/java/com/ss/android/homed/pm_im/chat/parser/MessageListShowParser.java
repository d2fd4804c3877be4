/*
 * Builds an ItemGroup from a response: the list_show flag becomes the group's hasMore value, and
 * SuggestItems built from msg_list become its items. Each item with non-empty text gets that text
 * as label, its msg_id as icon, and order 0. The local path returns a group even when the object
 * is null.
 */
package com.ss.android.homed.pm_im.chat.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_im.bean.ItemGroup;
import com.ss.android.homed.pm_im.bean.SuggestItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageListShowParser extends ResponseParser {
    public static ChangeQuickRedirect redirect;

    @Override
    public Object parseData(JSONObject jsonObject) throws Exception {
        return parse(jsonObject);
    }

    public ItemGroup parse(JSONObject jsonObject) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, redirect, false, 46663);
        if (proxyResult.isSupported) {
            return (ItemGroup) proxyResult.result;
        }
        ArrayList<SuggestItem> itemList = null;
        // Created before the null check, so a null object still yields a group whose items are
        // null.
        ItemGroup group = new ItemGroup();
        if (jsonObject != null) {
            JSONArray listArray = getJsonArray(jsonObject, "msg_list");
            // hasMore is taken from list_show and set before the array is inspected, so it is set
            // even when msg_list is absent.
            group.setHasMore(getBoolean(jsonObject, "list_show"));
            if (listArray != null && listArray.length() > 0) {
                itemList = new ArrayList<>();
                int length = listArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject itemObject = getJsonObject(listArray, i);
                    // Null array entries are skipped here, before any of their fields are read.
                    if (itemObject != null) {
                        String text = getString(itemObject, "text");
                        String msgId = getString(itemObject, "msg_id");
                        if (!TextUtils.isEmpty(text)) {
                            SuggestItem item = new SuggestItem();
                            item.setOrder(0);
                            item.setLabel(text);
                            item.setIcon(msgId);
                            itemList.add(item);
                        }
                    }
                }

            }
        }
        // Items stay null when msg_list is absent or empty, but become an empty list when every
        // entry has empty text.
        group.setItems(itemList);
        return group;
    }
}
