/*
 * Holds the selected sift tags keyed by a numeric type string and turns them into request data in
 * two forms. toString builds a JSON array of type and option-name entries from the keys, and
 * toParams builds parameters from each tag's own type and value. The map can cross a Parcel and
 * come back in the same order. The methods in the redirect section delegate to the map behind a
 * null check, so callers can read and edit the selection through this object.
 */
package com.ss.android.homed.pu_base_ui.sift.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.cache.ICacheData;
import com.ss.android.homed.pi_basemodel.params.IParams;
import com.ss.android.homed.pi_basemodel.params.impl.CommonParams;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectedTagMap implements Parcelable, ICacheData {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * LinkedHashMap keeps insertion order, so both serializers list tags in the order they were
     * put. The field is public and may be set to null, which the delegating methods guard against.
     */
    public Map<String, UISiftTags.UITag> map;

    public SelectedTagMap() {
        this.map = new LinkedHashMap<>();
    }

    /**
     * Reads what writeToParcel wrote. This class's loader is passed so the UITag values can be
     * rebuilt.
     */
    public SelectedTagMap(Parcel in) {
        map = new LinkedHashMap<>();
        in.readMap(map, SelectedTagMap.class.getClassLoader());
    }

    /**
     * Lets the platform recreate the map from a Parcel.
     */
    public static final Creator<SelectedTagMap> CREATOR = new Creator<SelectedTagMap>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public SelectedTagMap createFromParcel(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 65316);
            if (proxyResult.isSupported) {
                return (SelectedTagMap) proxyResult.result;
            }
            return new SelectedTagMap(in);
        }

        @Override
        public SelectedTagMap[] newArray(int size) {
            return new SelectedTagMap[size];
        }
    };

    public Map<String, UISiftTags.UITag> getMap() {
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 65324).isSupported) {
            return;
        }
        // writeMap writes each value as a Parcelable, which UITag is, so the reading side rebuilds
        // equal tags.
        dest.writeMap(map);
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 65322);
        if (result.isSupported) return (String)result.result;
        // Returns null instead of an empty array when there is nothing to send. The check after
        // the loop does the same when every entry was skipped.
        if (map == null || map.size() == 0) return null;
        JSONArray jtags = new JSONArray();
        for (String key : this.keySet()) {
            UISiftTags.UITag tag = get(key);
            if (tag == null) continue;
            try {
                JSONObject jobj = new JSONObject();
                // The type comes from the key, not the tag. Key 3 with tag name A yields {type:3,
                // option_list:[{name:A}]}. A non-numeric key throws inside the try, so only that
                // entry is dropped.
                jobj.put("type", Integer.parseInt(key));
                JSONArray jValues = new JSONArray();
                JSONObject jValue = new JSONObject();
                jValue.put("name", tag.name);
                jValues.put(jValue);
                jobj.put("option_list", jValues);
                jtags.put(jobj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (jtags.length() == 0) return null;
        return jtags.toString();
    }

    public IParams toParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 65320);
        if (result.isSupported) return (IParams)result.result;

        if (map == null || map.isEmpty()) {
            return null;
        }
        IParams params = CommonParams.create();
        for (UISiftTags.UITag tag : map.values()) {
            if (tag == null) continue;
            // Unlike toString, the parameter name is the tag's type and its value is the tag's
            // value. The map key plays no part.
            params.put(tag.type, tag.value);
        }
        return params;
    }

    /*---------------------------------redirect Map-----------------------*/

    public Set<Map.Entry<String, UISiftTags.UITag>> entrySet(){
        // The returned set is the map's live view, so removing through it changes the selection.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 65325);
        if(proxyResult.isSupported) return (Set<Map.Entry<String, UISiftTags.UITag>>)proxyResult.result;
        if(map == null){
            return null;
        }
        return map.entrySet();
    }

    public Set<String> keySet(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 65321);
        if(proxyResult.isSupported) return (Set<String>)proxyResult.result;
        if(map == null){
            return null;
        }
        return map.keySet();
    }

    public UISiftTags.UITag get(String s){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 65319);
        if(proxyResult.isSupported) return (UISiftTags.UITag)proxyResult.result;
        // Null both for a missing key and when the map field itself is null.
        if(map == null){
            return null;
        }
        return map.get(s);
    }

    public UISiftTags.UITag remove(String s){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 65326);
        if(proxyResult.isSupported) return (UISiftTags.UITag)proxyResult.result;
        if(map == null){
            return null;
        }
        return map.remove(s);
    }

    public void clear(){
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 65318).isSupported) {
            return;
        }
        // A null map stays null. Otherwise the same instance is emptied.
        if(map == null){
            return;
        }
        map.clear();
    }

    public boolean isEmpty(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 65323);
        if(proxyResult.isSupported) return (boolean)proxyResult.result;
        // A null map counts as empty, which is consistent with the serializers returning null.
        if(map == null) return true;
        return map.isEmpty();
    }

    public void putAll(Map<String, UISiftTags.UITag> newMap){
        if (PatchProxy.proxy(new Object[]{newMap}, this, changeQuickRedirect, false, 65317).isSupported) {
            return;
        }
        // Entries from newMap overwrite ones with the same key but keep that key's original
        // position. A null map ignores the call.
        if(map == null){
            return;
        }
        map.putAll(newMap);
    }

    /*---------------------------------redirect Map-----------------------*/
}
