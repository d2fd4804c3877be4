/*
 * Adapts between Gson trees, org.json objects, byte arrays and plain Java maps and lists, all
 * through one shared Gson built lazily by getInstance. Every static helper except isNull routes
 * through that instance, so setGson swaps the behaviour of all of them. Each method first offers
 * its arguments to PatchProxy.proxy and returns the proxied result when isSupported is true; the
 * body below runs otherwise. The nested adapters are registered on the builder in getInstance and
 * control how untyped maps and lists, JSONObject, JSONArray and byte[] values are read and
 * written.
 */
package com.bytedance.transbridgefluimpl.util;

import android.util.Base64;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BridgeJson {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every caller; built once by getInstance unless setGson has stored one first.
     */
    private static Gson sGsonInstance;

    /**
     * Although an instance method, it replaces the static instance for all users; a null argument
     * is ignored so the field never goes back to null through this path.
     */
    public void setGson(Gson gson) {
        if (gson == null) return;
        sGsonInstance = gson;
    }

    /**
     * Returns the proxied Gson when supported, otherwise the shared instance, creating it on first
     * use with the adapters below.
     */
    public static Gson getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28004);
        if (result.isSupported) {
            return (Gson) result.result;
        }
        // Checked again inside the lock so two threads racing past the first check build only one
        // Gson.
        if (sGsonInstance == null) {
            synchronized (BridgeJson.class) {
                if (sGsonInstance == null) {

                    //----兼容double转int问题：bridge的map和list中的整数不再变成double----
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    // Matched only for the exact type Map<String, Object>, so fromJson(json,
                    // thatType) yields Long for whole numbers instead of Gson's default Double.
                    gsonBuilder.registerTypeAdapter(new TypeToken<Map<String, Object>>() {
                    }.getType(), new MapDeserializerDoubleAsIntFix());
                    // Same idea for List<Object>; a list obtained by type token then holds Long
                    // for 7 and Double for 7.5.
                    gsonBuilder.registerTypeAdapter(new TypeToken<List<Object>>() {
                    }.getType(), new ListDeserializerDoubleAsIntFix());
                    //----json数据类型兼容----
                    gsonBuilder.registerTypeAdapter(JSONObject.class, new JSONObjectAdapter());
                    // JSONObject and JSONArray have no Gson-friendly fields, so each is converted
                    // by going through its JSON text.
                    gsonBuilder.registerTypeAdapter(JSONArray.class, new JSONArrayAdapter());
                    //----native数据类型兼容----
                    gsonBuilder.registerTypeHierarchyAdapter(byte[].class, new ByteArrayToBase64TypeAdapter());

                    sGsonInstance = gsonBuilder.create();
                }
            }
        }
        return sGsonInstance;
    }

    public static String toJson(Object target) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect, true, 28017);
        if (result.isSupported)
            return (String) result.result;
        return getInstance().toJson(target);
    }

    /**
     * Identity comparison with the singleton, with no proxy check; isEmpty below uses isJsonNull
     * and so also covers any other JsonNull instance.
     */
    public static boolean isNull(JsonElement jsonElement) {
        return jsonElement == null || jsonElement == JsonNull.INSTANCE;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json, classOfT}, null, changeQuickRedirect, true, 28011);
        if (result.isSupported)
            return (T) result.result;
        return getInstance().fromJson(json, classOfT);
    }

    public static <T> T fromJson(JsonElement json, Class<T> classOfT) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json, classOfT}, null, changeQuickRedirect, true, 28005);
        if (result.isSupported)
            return (T) result.result;
        return getInstance().fromJson(json, classOfT);
    }

    /**
     * Use this overload for generic targets such as the Map and List type tokens above, since a
     * Class cannot carry type arguments.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json, typeOfT}, null, changeQuickRedirect, true, 28012);
        if (result.isSupported)
            return (T) result.result;
        return getInstance().fromJson(json, typeOfT);
    }

    /**
     * Serializes into a tree with the same adapters, e.g. a byte[] becomes a JsonPrimitive string.
     */
    public static JsonElement toJsonElement(Object src) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{src}, null, changeQuickRedirect, true, 28009);
        if (result.isSupported)
            return (JsonElement) result.result;
        return getInstance().toJsonTree(src);
    }

    public static boolean isEmpty(JsonElement json) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 28018);
        if (result.isSupported)
            return (Boolean) result.result;
        return json == null || json.isJsonNull();
    }

    /**
     * jsonObject must not be null; only a real JSON string is returned, so {"a": 1} gives defValue
     * for key "a" rather than "1".
     */
    public static String optString(JsonObject jsonObject, String key, String defValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject, key, defValue}, null, changeQuickRedirect, true, 28007);
        if (result.isSupported) {
            return (String) result.result;
        }
        //检查key是否存在value是否是null（JsonNull）
        JsonPrimitive elem = optJsonPrimitive(jsonObject, key);
        // Covers a missing key, a JsonNull value and an object or array value alike.
        if (elem == null) return defValue;
        if (!elem.isString()) return defValue;
        return elem.getAsString();
    }

    public static Boolean optBoolean(JsonObject jsonObject, String key, Boolean defValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject, key, defValue}, null, changeQuickRedirect, true, 28008);
        if (result.isSupported)
            return (Boolean) result.result;
        // Only a JSON boolean counts; the string "true" returns defValue.
        JsonPrimitive elem = optJsonPrimitive(jsonObject, key);
        if (elem == null) return defValue;
        if (!elem.isBoolean()) return defValue;
        return elem.getAsBoolean();
    }

    public static Long optLong(JsonObject jsonObject, String key, Long defValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject, key, defValue}, null, changeQuickRedirect, true, 28016);
        if (result.isSupported)
            return (Long) result.result;
        JsonPrimitive elem = optJsonPrimitive(jsonObject, key);
        if (elem == null) return defValue;
        if (!elem.isNumber()) return defValue;
        // A fractional value loses its fraction here, e.g. 3.7 gives 3.
        return elem.getAsLong();
    }

    public static int optInt(JsonObject jsonObject, String key, int defValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject, key, defValue}, null, changeQuickRedirect, true, 28013);
        if (result.isSupported)
            return (Integer) result.result;
        JsonPrimitive elem = optJsonPrimitive(jsonObject, key);
        if (elem == null) return defValue;
        if (!elem.isNumber()) return defValue;
        // Same number check as optLong; a quoted "5" is a string primitive and returns defValue.
        return elem.getAsInt();
    }

    public static float optFloat(JsonObject jsonObject, String key, float defValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject, key, defValue}, null, changeQuickRedirect, true, 28014);
        if (result.isSupported)
            return (Float) result.result;
        JsonPrimitive elem = optJsonPrimitive(jsonObject, key);
        if (elem == null) return defValue;
        if (!elem.isNumber()) return defValue;
        // Narrowing to float can round, e.g. 0.1 becomes the nearest float.
        return elem.getAsFloat();
    }

    public static double optDouble(JsonObject jsonObject, String key, double defValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject, key, defValue}, null, changeQuickRedirect, true, 28015);
        if (result.isSupported)
            return (Double) result.result;
        JsonPrimitive elem = optJsonPrimitive(jsonObject, key);
        if (elem == null) return defValue;
        if (!elem.isNumber()) return defValue;
        return elem.getAsDouble();
    }

    public static JsonObject optJsonObject(JsonObject jsonObject, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject, key}, null, changeQuickRedirect, true, 28010);
        if (result.isSupported)
            return (JsonObject) result.result;
        // Returns null, not an empty object, when the key is missing or holds another type, so
        // callers must null-check.
        JsonElement elem = jsonObject.get(key);
        if (elem == null) return null;
        if (!elem.isJsonObject()) return null;
        return elem.getAsJsonObject();
    }

    public static JsonArray optJsonArray(JsonObject jsonObject, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject, key}, null, changeQuickRedirect, true, 28006);
        if (result.isSupported)
            return (JsonArray) result.result;
        // Like optJsonObject: null for a missing key, JsonNull, a primitive or an object.
        JsonElement elem = jsonObject.get(key);
        if (elem == null) return null;
        if (!elem.isJsonArray()) return null;
        return elem.getAsJsonArray();
    }

    public static JsonPrimitive optJsonPrimitive(JsonObject jsonObject, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject, key}, null, changeQuickRedirect, true, 28019);
        if (result.isSupported)
            return (JsonPrimitive) result.result;
        // Shared by the typed opt helpers; objects, arrays and JsonNull all yield null here.
        JsonElement elem = jsonObject.get(key);
        if (elem == null) return null;
        if (!elem.isJsonPrimitive()) return null;
        return elem.getAsJsonPrimitive();
    }

    //gson通过自己的map和list在json的util方法会把number变成double
    public static class MapDeserializerDoubleAsIntFix implements JsonDeserializer<Map<String, Object>> {
        public static ChangeQuickRedirect changeQuickRedirect;

        //对一级节点的到Map对象是初始化(组装)的地方
        @Override
        public Map<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // The tree is walked by read itself instead of through the context, so nested maps and
            // lists get the same number handling as the top level.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 28002);
            if (result.isSupported)
                return (Map<String, Object>) result.result;
            // read returns a List for an array and null for JsonNull; the unchecked cast assumes
            // the input is a JSON object.
            return (Map<String, Object>) read(json);
        }

        //递归组装一级以下节点
        public Object read(JsonElement in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 28003);
            if (result.isSupported)
                return result.result;
            //数组节点
            if (in.isJsonArray()) {
                List<Object> list = new ArrayList<>();
                JsonArray arr = in.getAsJsonArray();
                for (JsonElement anArr : arr) {
                    list.add(read(anArr));
                }
                return list;
                //对象节点
            } else if (in.isJsonObject()) {
                // LinkedTreeMap preserves key insertion order, so the map iterates in the same
                // order as the JSON object.
                Map<String, Object> map = new LinkedTreeMap<>();
                JsonObject obj = in.getAsJsonObject();
                Set<Map.Entry<String, JsonElement>> entitySet = obj.entrySet();
                for (Map.Entry<String, JsonElement> entry : entitySet) {
                    // A JsonNull value makes read return null, so the key is still stored, with a
                    // null value.
                    map.put(entry.getKey(), read(entry.getValue()));
                }
                return map;
                //JsonNull会忽略
                //其他基础类型也会忽略
            } else if (in.isJsonPrimitive()) {
                JsonPrimitive prim = in.getAsJsonPrimitive();
                if (prim.isBoolean()) {
                    return prim.getAsBoolean();
                } else if (prim.isString()) {
                    return prim.getAsString();
                } else if (prim.isNumber()) {
                    // Whole values become Long and the rest Double: 3 and 3.0 both give 3L, while
                    // 2.5 gives 2.5 because its long value 2 differs.
                    Number num = prim.getAsNumber();
                    // this solution will transform 3.0 float to long values
                    if (num.doubleValue() == num.longValue()) {
                        return num.longValue();
                    } else {
                        return num.doubleValue();
                    }
                }
            }
            // Reached for JsonNull, which has no Java counterpart here.
            return null;
        }
    }

    //gson通过自己的map和list在json的util方法会把number变成double
    public static class ListDeserializerDoubleAsIntFix implements JsonDeserializer<List> {
        /**
         * Same conversion as the map adapter, applied when the requested type is List<Object>.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public List deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 28000);
            if (result.isSupported)
                return (List) result.result;
            // An array input produces a List; a JSON object would instead produce a map that this
            // cast rejects.
            return (List) read(json);
        }

        /**
         * Duplicate of the map adapter's read, with the same Long-versus-Double rule and the same
         * handling of null values.
         */
        public Object read(JsonElement in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 28001);
            if (result.isSupported)
                return result.result;
            if (in.isJsonArray()) {
                List<Object> list = new ArrayList<>();
                JsonArray arr = in.getAsJsonArray();
                for (JsonElement anArr : arr) {
                    list.add(read(anArr));
                }
                return list;
            } else if (in.isJsonObject()) {
                Map<String, Object> map = new LinkedTreeMap<>();
                JsonObject obj = in.getAsJsonObject();
                Set<Map.Entry<String, JsonElement>> entitySet = obj.entrySet();
                for (Map.Entry<String, JsonElement> entry : entitySet) {
                    map.put(entry.getKey(), read(entry.getValue()));
                }
                return map;
            } else if (in.isJsonPrimitive()) {
                JsonPrimitive prim = in.getAsJsonPrimitive();
                if (prim.isBoolean()) {
                    return prim.getAsBoolean();
                } else if (prim.isString()) {
                    return prim.getAsString();
                } else if (prim.isNumber()) {
                    Number num = prim.getAsNumber();
                    // this solution will transform 3.0 float to long values
                    if (num.doubleValue() == num.longValue()) {
                        return num.longValue();
                    } else {
                        return num.doubleValue();
                    }
                }
            }
            return null;
        }
    }

    //gson框架无法直接兼容json原生类型兼容
    public static class JSONArrayAdapter implements JsonDeserializer<JSONArray>, JsonSerializer<JSONArray> {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public JsonElement serialize(JSONArray src, Type typeOfSrc, JsonSerializationContext context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{src, typeOfSrc, context}, this, changeQuickRedirect, false, 27997);
            if (result.isSupported)
                return (JsonElement) result.result;
            if (src != null) {
                // Re-parses the org.json text into a Gson tree; a null source yields null.
                return new JsonParser().parse(src.toString());
            }
            return null;
        }

        @Override
        public JSONArray deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 27996);
            if (result.isSupported)
                return (JSONArray) result.result;
            if (json != null) {
                try {
                    // toString on the Gson element gives JSON text, which JSONArray parses; an
                    // object element fails to parse here.
                    return new JSONArray(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Parse failures are only printed, so the field ends up null rather than aborting
            // deserialization.
            return null;
        }
    }

    //gson框架无法直接兼容json原生类型兼容
    public static class JSONObjectAdapter implements JsonDeserializer<JSONObject>, JsonSerializer<JSONObject> {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public JsonElement serialize(JSONObject src, Type typeOfSrc, JsonSerializationContext context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{src, typeOfSrc, context}, this, changeQuickRedirect, false, 27998);
            if (result.isSupported)
                return (JsonElement) result.result;
            if (src != null) {
                // Same text round trip as the array adapter: org.json output is parsed into a Gson
                // JsonObject.
                return new JsonParser().parse(src.toString());
            }
            return null;
        }

        @Override
        public JSONObject deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 27999);
            if (result.isSupported)
                return (JSONObject) result.result;
            if (json != null) {
                try {
                    // A non-object element such as an array throws JSONException, which is caught
                    // below.
                    return new JSONObject(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Both a parse failure and a null input yield null.
            return null;
        }
    }

    //gson框架无法直接兼容Native原生类型兼容
    private static class ByteArrayToBase64TypeAdapter implements JsonSerializer<byte[]>, JsonDeserializer<byte[]> {
        /**
         * Handles byte arrays as a single Base64 string, e.g. the bytes {1, 2, 3} become "AQID".
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public byte[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 27995);
            if (result.isSupported)
                return (byte[]) result.result;
            // The element must be a string primitive; a JSON array or invalid Base64 text throws
            // instead of returning null.
            return Base64.decode(json.getAsString(), Base64.NO_WRAP);
        }

        @Override
        public JsonElement serialize(byte[] src, Type typeOfSrc, JsonSerializationContext context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{src, typeOfSrc, context}, this, changeQuickRedirect, false, 27994);
            if (result.isSupported)
                return (JsonElement) result.result;
            // NO_WRAP leaves out line breaks, so long arrays still produce one unbroken JSON
            // string.
            return new JsonPrimitive(Base64.encodeToString(src, Base64.NO_WRAP));
        }
    }

}
