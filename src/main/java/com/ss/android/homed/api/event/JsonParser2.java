/*
 * Turns a JSON response string into a value of type D: transform builds a JSONObject from the text
 * and hands it to parseObject, which subclasses override to read their fields. The final get
 * helpers each read one typed entry from a JSONObject or JSONArray and return a fixed default when
 * the container is null or the entry is missing, so parsing code can pass one helper's result
 * straight into another without null checks. transform and every get helper first call
 * PatchProxy.proxy with their own numeric id and the shared static patchRedirect, and return the
 * proxy's result instead of running the body when isSupported is true.
 */
package com.ss.android.homed.api.event;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.request.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * D is the parsed result; being a ResponseHandler, an instance can be used wherever a Transformer
 * from String to D is expected.
 */
public abstract class JsonParser2<D> implements ResponseHandler<D> {
    /**
     * Static, so one value covers every instance and subclass; ResponseParser passes its own
     * patchRedirect2 for the methods it declares.
     */
    public static ChangeQuickRedirect patchRedirect;
    @Override
    public D transform(String json) throws Exception {
        // A hotfix patch may supply the result instead of the original body
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, patchRedirect, false, 37152);
        if (proxyResult.isSupported) {
            return (D) proxyResult.result;
        }
        // new JSONObject throws for text that is not a JSON object, such as a top-level array, and
        // that exception propagates to the caller.
        return parseObject(new JSONObject(json));
    }

    /**
     * Returns null here, and getDefault forwards this value, so unless a subclass overrides
     * getName the default is null.
     */
    public String getName() {
        return null;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public String getDefault() {
        return getName();
    }

    /**
     * Hook for subclasses; the base version returns null, so transform on a subclass that does not
     * override it yields null for any valid object.
     */
    public D parseObject(JSONObject jsonObject) throws Exception {
        return null;
    }

    public final String getString(JSONObject jsonObject, String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject, name}, this, patchRedirect, false, 37168);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (jsonObject == null) {
            return null;
        }
        // A literal "null" string is treated as a missing value
        String result = jsonObject.optString(name, null);
        // The comparison ignores case, so "NULL" or "Null" are also mapped to null; a missing key
        // already gives null through optString's fallback.
        return "null".equalsIgnoreCase(result) ? null : result;
    }

    public final int getInt(JSONObject jsonObject, String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject, name}, this, patchRedirect, false, 37147);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Uses -1 as the missing marker, so a stored -1 cannot be told apart from an absent key;
        // call the three-argument overload with another default when that matters.
        return getInt(jsonObject, name, -1);
    }

    public final int getInt(JSONObject jsonObject, String name, int defaultVal) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject, name, new Integer(defaultVal)}, this, patchRedirect, false, 37159);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (jsonObject == null) {
            return defaultVal;
        }
        // optInt also returns defaultVal when the value cannot be read as a number, and a stored
        // 2.7 comes back truncated to 2.
        return jsonObject.optInt(name, defaultVal);
    }

    public final long getLong(JSONObject jsonObject, String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject, name}, this, patchRedirect, false, 37153);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        // Same -1 convention as getInt, so a stored -1 and a missing key look alike.
        return getLong(jsonObject, name, -1L);
    }

    public final long getLong(JSONObject jsonObject, String name, long defaultVal) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject, name, new Long(defaultVal)}, this, patchRedirect, false, 37150);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        if (jsonObject == null) {
            return defaultVal;
        }
        return jsonObject.optLong(name, defaultVal);
    }

    public final float getFloat(JSONObject jsonObject, String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject, name}, this, patchRedirect, false, 37167);
        if (proxyResult.isSupported) {
            return (Float) proxyResult.result;
        }
        return getFloat(jsonObject, name, -1.0F);
    }

    public final float getFloat(JSONObject jsonObject, String name, float defaultVal) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject, name, new Float(defaultVal)}, this, patchRedirect, false, 37145);
        if (proxyResult.isSupported) {
            return (Float) proxyResult.result;
        }
        if (jsonObject == null) {
            return defaultVal;
        }
        // The value is read as a double and narrowed, so precision is lost; for example 0.1 comes
        // back as the nearest float rather than exactly 0.1.
        return (float) jsonObject.optDouble(name, defaultVal);
    }

    public final boolean getBoolean(JSONObject jsonObject, String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject, name}, this, patchRedirect, false, 37162);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // false is the missing default, so an absent key and an explicit false give the same
        // result.
        return getBoolean(jsonObject, name, false);
    }

    public final boolean getBoolean(JSONObject jsonObject, String name, boolean defaultVal) {
        // The boolean default reaches the proxy as a Byte of 1 or 0 rather than a Boolean.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject, name, new Byte(defaultVal ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 37146);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (jsonObject == null) {
            return defaultVal;
        }
        // optBoolean also accepts the strings true and false in any case; any other value gives
        // defaultVal.
        return jsonObject.optBoolean(name, defaultVal);
    }

    public final JSONObject getJsonObject(JSONObject jsonObject, String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject, name}, this, patchRedirect, false, 37154);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        if (jsonObject == null) {
            return null;
        }
        // Returns null when the entry is missing or is not an object; passing that null into
        // another get helper is handled and yields that helper's default.
        return jsonObject.optJSONObject(name);
    }

    public final JSONArray getJsonArray(JSONObject jsonObject, String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject, name}, this, patchRedirect, false, 37158);
        if (proxyResult.isSupported) {
            return (JSONArray) proxyResult.result;
        }
        if (jsonObject == null) {
            return null;
        }
        // Returns null when the entry is missing or is not an array.
        return jsonObject.optJSONArray(name);
    }

    public final String getString(JSONArray jsonArray, int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonArray, new Integer(index)}, this, patchRedirect, false, 37156);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (jsonArray == null) {
            return null;
        }
        // Unlike the JSONObject overload, the text null is returned as it is here.
        return jsonArray.optString(index, null);
    }

    public final int getInt(JSONArray jsonArray, int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonArray, new Integer(index)}, this, patchRedirect, false, 37164);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (jsonArray == null) {
            return -1;
        }
        // Out-of-range indexes and non-numeric entries both yield -1.
        return jsonArray.optInt(index, -1);
    }

    public final JSONObject getJsonObject(JSONArray jsonArray, int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonArray, new Integer(index)}, this, patchRedirect, false, 37165);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        if (jsonArray == null) {
            return null;
        }
        // Returns null for an out-of-range index or an entry that is not an object.
        return jsonArray.optJSONObject(index);
    }

    public final JSONArray getJsonArray(JSONArray jsonArray, int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonArray, new Integer(index)}, this, patchRedirect, false, 37166);
        if (proxyResult.isSupported) {
            return (JSONArray) proxyResult.result;
        }
        if (jsonArray == null) {
            return null;
        }
        return jsonArray.optJSONArray(index);
    }
}
