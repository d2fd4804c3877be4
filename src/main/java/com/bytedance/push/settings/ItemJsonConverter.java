/*
 * Converts between a JSON array string and a list of ItemInfo. parseItems skips elements that are
 * not JSON objects and items that ItemInfo.fromJson returns as null. toJson skips null entries and
 * collects each item's toJson output into an array string. getItems gives an empty mutable list.
 */
package com.bytedance.push.settings;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.push.model.ItemInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemJsonConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<ItemInfo> getItems() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23775);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        return new ArrayList();
    }

    public List<ItemInfo> parseItems(String param) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 23777);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<ItemInfo> result = new ArrayList<>();
        try {
            JSONArray json = new JSONArray(param);
            for (int i = 0; i < json.length(); i++) {
                JSONObject obj = json.optJSONObject(i);
                // Elements that are not objects are filtered out here before fromJson; for
                // example, [1, {...}] parses only the second element.
                if (obj != null) {
                    ItemInfo item = ItemInfo.fromJson(obj);
                    if (item != null) {
                        result.add(item);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    public String toJson(List<ItemInfo> param) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 23776);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        JSONArray arr = new JSONArray();
        // A null list gives "[]".
        if (param != null) {
            for (ItemInfo item : param) {
                if (item == null) {
                    continue;
                }
                arr.put(item.toJson());
            }
        }
        return arr.toString();
    }
}
