/*
 * Turns a blacklist response JSON object into a BlackList: the "list" array becomes items, and
 * "has_more" and "offset" are copied onto the result. Each level returns null instead of an empty
 * value. A missing object, a missing or empty array, or an array whose elements all yield no item
 * therefore gives a null BlackList, and the paging fields are dropped with it. Fields are read
 * through the ResponseParser helpers such as getString, getInt and getJsonArray.
 */
package com.ss.android.homed.pm_usercenter.blacklist.parser;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_usercenter.blacklist.bean.BlackList;
import com.ss.android.homed.pm_usercenter.blacklist.bean.BlackList.BlackListItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlackListParser extends ResponseParser {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Object parseData(JSONObject json) throws Exception {
        return parseBlackList(json);
    }

    public BlackList parseBlackList(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, patchRedirect, false, 52697);
        if (result.isSupported) {
            return (BlackList) result.result;
        }
        BlackList list = null;
        if (jsonObject != null) {
            list = parseList(getJsonArray(jsonObject, "list"));
            boolean hasMore = getBoolean(jsonObject, "has_more");
            int offset = getInt(jsonObject, "offset");
            // has_more and offset are read even when the list is null, but they are only stored
            // when it is not.
            if (null != list) {
                list.setHasMore(hasMore);
                list.setOffset(offset);
            }
        }
        return list;
    }

    private BlackList parseList(JSONArray jsonArray) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonArray}, this, patchRedirect, false, 52698);
        if (result.isSupported) {
            return (BlackList) result.result;
        }
        BlackList list = null;
        if (jsonArray != null) {
            if (jsonArray.length() > 0) {
                BlackList blackList = new BlackList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // An element that yields a null item is skipped, so the result can hold fewer
                    // items than the array has. For example, three elements with one null give two
                    // items.
                    BlackListItem item = parseItem(getJsonObject(jsonArray, i));
                    if (null != item)
                        blackList.add(item);
                }
                if (!blackList.isEmpty())
                    list = blackList;
            }
        }
        return list;
    }

    private BlackListItem parseItem(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, patchRedirect, false, 52699);
        if (result.isSupported) {
            return (BlackListItem) result.result;
        }
        BlackListItem item = null;
        if (jsonObject != null) {
            String avatarUrl = getString(jsonObject, "avatar_url");
            String vipUrl = getString(jsonObject, "v_url");

            String vipUrlSmall = getString(jsonObject, "v_url_small");
            String id = getString(jsonObject, "user_id");
            String name = getString(jsonObject, "name");
            // Any non-null object becomes an item, even if every field is missing, because no
            // field is required.
            item = new BlackListItem();
            item.setAvatarUrl(avatarUrl);
            item.setId(id);
            item.setName(name);
            item.setVipUrl(vipUrl);
            item.setVipUrlSmall(vipUrlSmall);
        }
        return item;
    }
}
