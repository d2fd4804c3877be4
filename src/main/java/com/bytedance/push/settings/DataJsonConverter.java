/*
 * Converts between a JSON array string and a list of MapInfo. parseList builds a JSONArray, turns
 * each element into a MapInfo through MapInfo.fromJson and drops null results. toJson goes the
 * other way: it skips null entries and puts each item's toJson output into a new array. getList
 * supplies an empty mutable list.
 */
package com.bytedance.push.settings;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.push.model.MapInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class DataJsonConverter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public List<MapInfo> getList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23898);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // A fresh list is made on each call, so one caller's changes don't reach another.
        return new ArrayList();
    }

    public List<MapInfo> parseList(String param) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 23900);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<MapInfo> result = new ArrayList<>();
        JSONArray json;
        try {
            // A string that is not a valid JSON array raises JSONException, which is printed, and
            // the still-empty list is returned instead of an exception.
            json = new JSONArray(param);
            for (int i = 0; i < json.length(); i++) {
                // optJSONObject yields null for an element that is not an object, such as a
                // number, and that null is passed straight to fromJson.
                MapInfo tmp = MapInfo.fromJson(json.optJSONObject(i));
                if (tmp != null) {
                    result.add(tmp);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public String toJson(List<MapInfo> param) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 23899);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        JSONArray result = new JSONArray();
        // A null list serialises as "[]", the same as an empty one.
        if (param != null) {
            for (MapInfo tmp : param) {
                if (tmp == null) {
                    continue;
                }
                result.put(tmp.toJson());
            }
        }
        return result.toString();
    }
}
