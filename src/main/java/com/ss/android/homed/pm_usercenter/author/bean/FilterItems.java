/*
 * Parses the "filter_items" array of a JSON object into a list of name/value pairs. buildFromJson
 * walks the array and hands each entry to FilterItem.parseFromJson, which rejects entries that
 * have neither a name nor a value, so only usable pairs are added. Pair equality compares both
 * strings, and the list equality inherited from ArrayList compares those pairs element by element
 * in order.
 */
package com.ss.android.homed.pm_usercenter.author.bean;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class FilterItems extends ArrayList<FilterItems.FilterItem> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null only when the object itself is null; a missing, non-array or empty
     * "filter_items" yields an empty list instead.
     */
    public static FilterItems buildFromJson(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 51252);
        if (proxyResult.isSupported) return (FilterItems) proxyResult.result;

        if (jsonObject != null) {
            JSONArray jsonArray = jsonObject.optJSONArray("filter_items");
            FilterItems items = new FilterItems();
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // optJSONObject gives null for entries that are not objects, and parseFromJson
                    // returns null for those and for empty pairs, so such entries are skipped;
                    // e.g. [{"name":"a"}, 5, {}] yields one item named "a".
                    FilterItem filterItem = FilterItem.parseFromJson(jsonArray.optJSONObject(i));
                    if (filterItem != null) {
                        items.add(filterItem);
                    }
                }
            }

            return items;
        }

        return null;
    }

    public static class FilterItem {

        public static ChangeQuickRedirect changeQuickRedirect;
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public boolean equals(Object object) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 51251);
            if (proxyResult.isSupported) return (boolean) proxyResult.result;

            if (this == object) {
                return true;
            }
            // 如果不是同一类，返回 false
            if (!(object instanceof FilterItem)) {
                return false;
            }
            FilterItem filterItem = (FilterItem) object;
            // Objects.equals lets a null field match another null field without throwing.
            return Objects.equals(name, filterItem.name) && Objects.equals(value, filterItem.value);
        }

        public static FilterItem parseFromJson(JSONObject jsonObject) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 51250);
            if (proxyResult.isSupported) return (FilterItem) proxyResult.result;

            if (jsonObject != null) {
                String name = jsonObject.optString("name");
                String value = jsonObject.optString("value");
                // optString yields an empty string for a missing key, so an item is kept when at
                // least one field is non-empty; the empty field is stored as an empty string, not
                // as null.
                if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(value)) {
                    FilterItem filterItem = new FilterItem();
                    filterItem.setName(name);
                    filterItem.setValue(value);
                    return filterItem;
                }
            }
            return null;
        }
    }
}
