/*
 * Converts the options response into a DisLikeList. parseData, the ResponseParser hook, delegates
 * to parseDisLikeList, which walks the dislike_options array and builds one Item per entry through
 * parseItem.
 */
package com.ss.android.homed.pm_app_base.nointerest.dialog.parser;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_app_base.nointerest.dialog.bean.DisLikeList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DisLikeListParser extends ResponseParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null rather than an empty list when json is null or dislike_options is missing or
     * empty, so callers must handle null. Example: three entries where getJsonObject gives null
     * for the second yield a list of two items, in the original order.
     */
    public DisLikeList parseDisLikeList(JSONObject json) {
        JSONArray options;
        DisLikeList disLikeList = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 41099);
        if (result.isSupported) {
            return (DisLikeList) result.result;
        }
        // The assignment inside the condition runs only when json is not null, so the array lookup
        // never sees a null object.
        if (json != null && (options = getJsonArray(json, "dislike_options")) != null && options.length() > 0) {
            disLikeList = new DisLikeList();
            for (int i = 0; i < options.length(); i++) {
                DisLikeList.Item item = parseItem(getJsonObject(options, i));
                if (item != null) {
                    disLikeList.add(item);
                }
            }
        }
        return disLikeList;
    }

    /**
     * Returns null only for a null jsonObject; otherwise an Item is always built and whatever
     * getString returns for each key is stored as is.
     */
    private DisLikeList.Item parseItem(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 41098);
        if (result.isSupported) {
            return (DisLikeList.Item) result.result;
        }
        DisLikeList.Item item = null;
        if (jsonObject != null) {
            DisLikeList.Item item2 = new DisLikeList.Item();
            String type = getString(jsonObject, "dislike_type");
            String name = getString(jsonObject, "name");
            String id = getString(jsonObject, "target_id");
            String title = getString(jsonObject, "title");
            item2.setType(type);
            item2.setTargetId(id);
            item2.setName(name);
            item2.setTitle(title);
            item = item2;
        }
        return item;
    }

    @Override
    public Object parseData(JSONObject jsonObject) throws Exception {
        return parseDisLikeList(jsonObject);
    }
}
