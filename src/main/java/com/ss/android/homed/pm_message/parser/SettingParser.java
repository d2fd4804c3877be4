/*
 * Turns a settings JSON response into a SettingList. parseData hands the object to parseSettings,
 * which reads its "setting" array and builds one SettingGroup per object from its "title" and
 * "items". Each group's NotifyItemList is then filled from the item objects. Every method first
 * asks PatchProxy and returns the proxy result when it is supported, instead of doing its own
 * work. The JSON helpers getJsonArray, getJsonObject, getString and getInt come from
 * ResponseParser.
 */
package com.ss.android.homed.pm_message.parser;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_message.bean.NotifyItem;
import com.ss.android.homed.pm_message.bean.NotifyItemList;
import com.ss.android.homed.pm_message.bean.SettingGroup;
import com.ss.android.homed.pm_message.bean.SettingList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingParser extends ResponseParser {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public Object parseData(JSONObject jsonObject) throws Exception {
        return parseSettings(jsonObject);
    }

    public SettingList parseSettings(JSONObject jSettings) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSettings}, this, quickRedirect, false, 48836);
        if (proxy.isSupported) {
            return (SettingList) proxy.result;
        }
        return parseSettingList(jSettings);
    }

    private SettingList parseSettingList(JSONObject jSettings) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSettings}, this, quickRedirect, false, 48834);
        if (proxy.isSupported) {
            return (SettingList) proxy.result;
        }

        // Null is returned only when the input object is null. Otherwise a list is always
        // returned, and it is empty when getJsonArray gives null or an empty array.
        SettingList list = null;

        if (jSettings != null) {
            list = new SettingList();

            JSONArray jSetting = getJsonArray(jSettings, "setting");

            if (jSetting != null && jSetting.length() > 0) {
                int size = jSetting.length();
                for (int i = 0; i < size; i++) {
                    SettingGroup item = parseSetting(getJsonObject(jSetting, i));
                    // Groups that come back null are skipped, so the list can be shorter than the
                    // array.
                    if (item != null) {
                        list.add(item);
                    }
                }
            }
        }

        return list;
    }

    private SettingGroup parseSetting(JSONObject jSetting) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSetting}, this, quickRedirect, false, 48835);
        if (proxy.isSupported) {
            return (SettingGroup) proxy.result;
        }

        SettingGroup item = null;

        // A group is built even without an items array, and its items then take whatever
        // parseNotifyItems returns for that input.
        if (jSetting != null) {
            item = new SettingGroup();

            String title = getString(jSetting, "title");
            NotifyItemList items = parseNotifyItems(getJsonArray(jSetting, "items"));
            item.setTitle(title);
            item.setItems(items);
        }

        return item;
    }

    private NotifyItemList parseNotifyItems(JSONArray jNotifyItems) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jNotifyItems}, this, quickRedirect, false, 48832);
        if (proxy.isSupported) {
            return (NotifyItemList) proxy.result;
        }

        NotifyItemList notifyItemList = null;

        if (jNotifyItems != null) {
            notifyItemList = new NotifyItemList();
            int size = jNotifyItems.length();
            for (int i = 0; i < size; i++) {
                // Every result is added, including a null from parseNotifyItem, so the list length
                // always equals the array length and readers must allow for null entries.
                notifyItemList.add(parseNotifyItem(getJsonObject(jNotifyItems, i)));
            }
        }

        return notifyItemList;
    }

    private NotifyItem parseNotifyItem(JSONObject jNotifyItem) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jNotifyItem}, this, quickRedirect, false, 48833);
        if (proxy.isSupported) {
            return (NotifyItem) proxy.result;
        }

        NotifyItem item = null;

        if (jNotifyItem != null) {
            item = new NotifyItem();

            String name = getString(jNotifyItem, "name");
            String sSwitch = getString(jNotifyItem, "switch");
            int notifyType = getInt(jNotifyItem, "notify_type");

            item.setName(name);
            // Boolean.parseBoolean gives true only for "true" in any letter case, so "1", "yes",
            // an empty string or null all give false.
            item.setEnabled(Boolean.parseBoolean(sSwitch));
            // The int notify type is stored as its decimal String, so 3 becomes "3".
            item.setNotifyType(String.valueOf(notifyType));
        }

        return item;
    }
}
