/*
 * Groups cleanup results of one category, identified by an int type code, and keeps a map from
 * string keys to CleanAppCache entries. getName turns the type code into a fixed display label.
 * toJson extends the base group's JSON with the type and an app_cache_list object holding each
 * entry's own JSON, and parse rebuilds entries from that object. writeToParcel writes the base
 * group first, then the type, the entry count and key/parcelable pairs, and the Parcel constructor
 * reads them back in the same order.
 */
package com.ss.android.download.api.clean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CleanType extends BaseCleanGroup implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A source-retention marker for the type field; it declares no members and checks no values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type{

    }

    private @Type
    int type;
    /**
     * This map is never reassigned, and getAppCacheItems returns it directly, so callers' changes
     * show up here. parse and the Parcel constructor add to it, so existing entries stay unless an
     * entry with the same key replaces them.
     */
    private Map<String, CleanAppCache> appCacheItems = new HashMap<>();

    public int getType(){
        return type;
    }

    public void setType(int type){
        this.type = type;
    }

    public Map<String, CleanAppCache> getAppCacheItems() {
        return appCacheItems;
    }

    @Override
    public String getName() {
        // Codes -1 to -5 each map to a fixed label. Any other code, including the default 0,
        // yields an empty name.
        String name = "";
        switch (type) {
            case -3:
                name = "应用缓存垃圾";
                break;
            case -5:
                name = "系统盘垃圾";
                break;
            case -2:
                name = "广告垃圾";
                break;
            case -1:
                name = "无用的安装包";
                break;
            case -4:
                name = "卸载残留垃圾";
                break;
            default:
                break;
        }

        return name;
    }

    @Override
    public JSONObject toJson() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 35850);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        JSONObject jsonObject = super.toJson();
        try {
            jsonObject.putOpt("type", type);
            JSONObject subListJson = new JSONObject();
            // Each entry becomes a nested object under its map key. If one entry throws, the
            // exception is printed and only that entry is left out.
            for (Map.Entry<String, CleanAppCache> entry:appCacheItems.entrySet()) {
                try {
                    subListJson.putOpt(entry.getKey(), entry.getValue().toJson());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            jsonObject.putOpt("app_cache_list", subListJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 35848);
        if (proxy.isSupported) {
            return;
        }
        super.parse(jsonObject);
        // optInt gives 0 when the type key is absent, and getName treats 0 like any unknown code.
        type = jsonObject.optInt("type");
        JSONObject subMapObject = jsonObject.optJSONObject("app_cache_list");
        // A missing, non-object or empty app_cache_list leaves the map as it was.
        if (subMapObject != null && subMapObject.length() > 0) {
            Iterator<String> iterator = subMapObject.keys();
            CleanAppCache subItem;
            JSONObject subItemObj;
            String key;
            while (iterator.hasNext()) {
                key = iterator.next();
                subItemObj = subMapObject.optJSONObject(key);
                subItem = new CleanAppCache();
                subItem.parse(subItemObj);
                appCacheItems.put(key, subItem);
            }
        }
    }

    public CleanType() {
    }

    CleanType(Parcel in) {
        // The base group's fields come first, matching the super.writeToParcel call that runs
        // before this class's own fields.
        super(in);
        type = in.readInt();
        // The count tells how many pairs follow; for example, a count of 2 reads key, entry, key,
        // entry.
        int size = in.readInt();
        String key;
        CleanAppCache appCache;
        for (int i = 0; i < size; i++) {
            key = in.readString();
            // Passes CleanAppCache's class loader so the nested parcelable's class can be resolved
            // while reading.
            appCache = in.readParcelable(CleanAppCache.class.getClassLoader());
            appCacheItems.put(key, appCache);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 35849).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeInt(type);
        // The size goes before the pairs because the reader needs it to know how many to read.
        dest.writeInt(appCacheItems.size());
        Iterator<Map.Entry<String, CleanAppCache>> iterator
                = appCacheItems.entrySet().iterator();
        String key;
        CleanAppCache cleanAppCache;
        while (iterator.hasNext()) {
            try {
                Map.Entry<String, CleanAppCache> entry = iterator.next();
                key = entry.getKey();
                cleanAppCache = entry.getValue();
                dest.writeString(key);
                dest.writeParcelable(cleanAppCache, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static final Parcelable.Creator<CleanType> CREATOR = new Parcelable.Creator<CleanType>() {
        public static ChangeQuickRedirect patchRedirect;
        @Override
        public CleanType createFromParcel(Parcel in) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, patchRedirect, false, 35847);
            if (proxy.isSupported) {
                return (CleanType) proxy.result;
            }
            return new CleanType(in);
        }

        @Override
        public CleanType[] newArray(int size) {
            return newCleanTypeArray(size);
        }
        
        public CleanType[] newCleanTypeArray(int size) {
            return new CleanType[size];
        }
    };
}
