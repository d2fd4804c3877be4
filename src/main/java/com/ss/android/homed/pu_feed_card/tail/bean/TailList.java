/*
 * Builds a list of TailItem entries from a JSON array, keeping only the entries that parse into an
 * item.
 */
package com.ss.android.homed.pu_feed_card.tail.bean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;

import org.json.JSONArray;

public class TailList extends ArrayList<TailItem> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null for a null or empty array. Otherwise a slot that is not an object, or an object
     * without "item_info", is skipped, so the list can be shorter than the array or even empty.
     */
    public static  TailList buildFromJson(JSONArray jsonArray) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonArray}, null, changeQuickRedirect, true, 68486);
        if (proxy.isSupported) {
            return (TailList) proxy.result;
        }

        TailList tailList = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            tailList = new TailList();
            for (int i = 0; i < jsonArray.length(); i++) {
                TailItem tailItem = TailItem.fromJson(jsonArray.optJSONObject(i));
                if (tailItem != null) {
                    tailList.add(tailItem);
                }
            }
        }
        return tailList;
    }
}
