/*
 * Builds one shared Gson whose adapters make untyped maps and lists come back with whole numbers
 * as Long instead of Double. The same Gson passes org.json JSONObject and JSONArray values through
 * their text form, and writes byte arrays as single-line Base64 strings. getGson creates the
 * instance on first use, and toJsonElement and outside callers reuse it. Every method with a body
 * first calls PatchProxy.proxy with its arguments, patchRedirect and a per-method integer. When
 * the result reports isSupported, that result is cast and returned, and the method's own logic is
 * skipped.
 */
package com.bytedance.transbridge.utils;

import android.util.Base64;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BridgeJson {
    /**
     * Handed to every PatchProxy.proxy call in the outer class; nested classes each declare their
     * own field of the same name.
     */
    public static ChangeQuickRedirect patchRedirect;
    
    /**
     * Stays null until the first getGson call that is not answered by the proxy; after that it
     * holds the shared instance.
     */
    private static Gson gson;

    /**
     * 获取gson对象.
     */
    public static Gson getGson() {
        // The empty argument array and null receiver match a static method with no parameters.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 27875);
       
        if (proxy.isSupported) {
            return (Gson) proxy.result;
        }
        // Checks twice, outside and inside the class lock, so threads that arrive together build
        // the Gson only once. Later calls return the cached instance without taking the lock.
        if (gson == null) {
            synchronized (BridgeJson.class) {
                if (gson == null) {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    // registerTypeAdapter matches only the exact type given, so these two adapters
                    // apply to Map<String, Object> and List<Object>. Other parameterizations, such
                    // as Map<String, String>, keep Gson's default handling.
                    gsonBuilder.registerTypeAdapter(new TypeToken<Map<String, Object>>() {
                    }.getType(), new MapDeserializerDoubleAsIntFix());
                    gsonBuilder.registerTypeAdapter(new TypeToken<List<Object>>() {
                    }.getType(), new ListDeserializerDoubleAsIntFix());
                    gsonBuilder.registerTypeAdapter(JSONObject.class, new JSONObjectAdapter());
                    gsonBuilder.registerTypeAdapter(JSONArray.class, new JSONArrayAdapter());
                    // A hierarchy adapter for byte[] makes every byte array field or value
                    // serialize as one Base64 string instead of a JSON array of numbers.
                    gsonBuilder.registerTypeHierarchyAdapter(byte[].class, new ByteArrayToBase64TypeAdapter());
                    gson = gsonBuilder.create();
                }
            }
        }
        return gson;
    }

    /**
     * 将对象转成JsonElement
     */
    public static JsonElement toJsonElement(Object object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, null, patchRedirect, true, 27880);
        if (proxy.isSupported) {
            return (JsonElement) proxy.result;
        }
        // Goes through getGson, so the registered adapters apply; for example, a byte[] argument
        // becomes a JsonPrimitive holding Base64 text.
        return getGson().toJsonTree(object);
    }

    /**
     * Both Gson callbacks hand straight to decodeBase64 and encodeBase64, which check the proxy
     * before doing the Base64 work.
     */
    private static class ByteArrayToBase64TypeAdapter implements JsonDeserializer<byte[]>, JsonSerializer<byte[]> {
        public static ChangeQuickRedirect patchRedirect;

        @Override // com.google.gson.JsonDeserializer
        public byte[] deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            return decodeBase64(jsonElement, type, jsonDeserializationContext);
        }

        @Override // com.google.gson.JsonSerializer
        public JsonElement serialize(byte[] bArr, Type type, JsonSerializationContext jsonSerializationContext) {
            return encodeBase64(bArr, type, jsonSerializationContext);
        }

        public byte[] decodeBase64(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonElement, type, jsonDeserializationContext}, this, patchRedirect, false, 27866);
            if (proxy.isSupported) {
                return (byte[]) proxy.result;
            }
            // getAsString requires a primitive element, and flag 2 (Base64.NO_WRAP) decodes the
            // text as a single unbroken string.
            return Base64.decode(jsonElement.getAsString(), 2);
        }

        public JsonElement encodeBase64(byte[] bArr, Type type, JsonSerializationContext jsonSerializationContext) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bArr, type, jsonSerializationContext}, this, patchRedirect, false, 27865);
            if (proxy.isSupported) {
                return (JsonElement) proxy.result;
            }
            // NO_WRAP keeps the output on one line, so the string needs no escaped newlines inside
            // JSON.
            return new JsonPrimitive(Base64.encodeToString(bArr, 2));
        }
    }
    /**
     * Converts a JSON tree into plain Java maps, lists, strings, booleans and numbers, with number
     * handling differing from Gson's default for Object values.
     */
    public static class MapDeserializerDoubleAsIntFix implements JsonDeserializer {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            return deserializeMap(jsonElement, type, jsonDeserializationContext);
        }

        public Map<String, Object> deserializeMap(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonElement, type, jsonDeserializationContext}, this, patchRedirect, false, 27873);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // The cast assumes the element is a JSON object. A JSON array would yield a List, and
            // the cast would fail with ClassCastException.
            return (Map) toJavaObject(jsonElement);
        }

        /**
         * Walks the tree depth first, calling itself on each array element and object value, so
         * nested structures come back fully converted.
         */
        public Object toJavaObject(JsonElement jsonElement) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonElement}, this, patchRedirect, false, 27874);
            if (proxy.isSupported) {
                return proxy.result;
            }
            if (jsonElement.isJsonArray()) {
                List list = new ArrayList();
                for (JsonElement element : jsonElement.getAsJsonArray()) {
                    list.add(toJavaObject(element));
                }
                return list;
            } else if (jsonElement.isJsonObject()) {
                // LinkedTreeMap keeps keys in the order the JSON object yields them, which
                // preserves the original key order.
                Map linkedTreeMap = new LinkedTreeMap();
                for (Map.Entry<String, JsonElement> entry : jsonElement.getAsJsonObject().entrySet()) {
                    linkedTreeMap.put(entry.getKey(), toJavaObject(entry.getValue()));
                }
                return linkedTreeMap;
            } else if (jsonElement.isJsonPrimitive()) {
                JsonPrimitive asJsonPrimitive = jsonElement.getAsJsonPrimitive();
                if (asJsonPrimitive.isBoolean()) {
                    return Boolean.valueOf(asJsonPrimitive.getAsBoolean());
                }
                if (asJsonPrimitive.isString()) {
                    return asJsonPrimitive.getAsString();
                }
                if (asJsonPrimitive.isNumber()) {
                    // The value becomes a Long when it has no fractional part and a Double
                    // otherwise. For example, 3.0 gives doubleValue 3.0 and longValue 3, which
                    // compare equal, so Long 3 is returned. For 2.5, longValue is 2, and 2.0 does
                    // not equal 2.5, so Double 2.5 is kept.
                    Number asNumber = asJsonPrimitive.getAsNumber();
                    // 整数值返回Long，其余返回Double
                    return asNumber.doubleValue() == ((double) asNumber.longValue()) ? Long.valueOf(asNumber.longValue()) : Double.valueOf(asNumber.doubleValue());
                }
            }
            // JsonNull reaches this point, as does any primitive that is not a boolean, string or
            // number. Null is returned, so a JSON null value is stored as a null map entry or list
            // element.
            return null;
        }
    }
    /**
     * Performs the same recursive conversion as MapDeserializerDoubleAsIntFix, using its own proxy
     * identifiers, and is registered for List<Object>.
     */
    public static class ListDeserializerDoubleAsIntFix implements JsonDeserializer {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            return deserializeList(jsonElement, type, jsonDeserializationContext);
        }

        public List deserializeList(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonElement, type, jsonDeserializationContext}, this, patchRedirect, false, 27871);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
            // The cast expects a JSON array at the top level; a JSON object would produce a Map
            // and fail the cast.
            return (List) toJavaObject(jsonElement);
        }

        /**
         * Arrays become ArrayList, objects become LinkedTreeMap, and numbers follow the
         * Long-or-Double rule, recursing through every level of nesting.
         */
        public Object toJavaObject(JsonElement jsonElement) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonElement}, this, patchRedirect, false, 27872);
            if (proxy.isSupported) {
                return proxy.result;
            }
            if (jsonElement.isJsonArray()) {
                List list = new ArrayList();
                for (JsonElement element : jsonElement.getAsJsonArray()) {
                    list.add(toJavaObject(element));
                }
                return list;
            } else if (jsonElement.isJsonObject()) {
                Map linkedTreeMap = new LinkedTreeMap();
                for (Map.Entry<String, JsonElement> entry : jsonElement.getAsJsonObject().entrySet()) {
                    linkedTreeMap.put(entry.getKey(), toJavaObject(entry.getValue()));
                }
                return linkedTreeMap;
            } else if (jsonElement.isJsonPrimitive()) {
                JsonPrimitive asJsonPrimitive = jsonElement.getAsJsonPrimitive();
                if (asJsonPrimitive.isBoolean()) {
                    return Boolean.valueOf(asJsonPrimitive.getAsBoolean());
                }
                if (asJsonPrimitive.isString()) {
                    return asJsonPrimitive.getAsString();
                }
                if (asJsonPrimitive.isNumber()) {
                    Number asNumber = asJsonPrimitive.getAsNumber();
                    // 整数值返回Long，其余返回Double
                    return asNumber.doubleValue() == ((double) asNumber.longValue()) ? Long.valueOf(asNumber.longValue()) : Double.valueOf(asNumber.doubleValue());
                }
            }
            return null;
        }
    }
    /**
     * Moves org.json arrays across the Gson boundary by printing one side to JSON text and parsing
     * it with the other library.
     */
    public static class JSONArrayAdapter implements JsonDeserializer, JsonSerializer {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            return toJSONArray(jsonElement, type, jsonDeserializationContext);
        }

        @Override
        public JsonElement serialize(Object obj, Type type, JsonSerializationContext jsonSerializationContext) {
            // The unchecked cast relies on Gson calling this adapter only for values registered as
            // JSONArray.
            return toJsonElement((JSONArray) obj, type, jsonSerializationContext);
        }

        public JsonElement toJsonElement(JSONArray array, Type type, JsonSerializationContext jsonSerializationContext) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{array, type, jsonSerializationContext}, this, patchRedirect, false, 27868);
            if (proxy.isSupported) {
                return (JsonElement) proxy.result;
            } else if (array != null) {
                // Round-trips through the array's own toString output; a null array returns null
                // rather than a JsonNull.
                return new JsonParser().parse(array.toString());
            } else {
                return null;
            }
        }

        public JSONArray toJSONArray(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonElement, type, jsonDeserializationContext}, this, patchRedirect, false, 27867);
            if (proxy.isSupported) {
                return (JSONArray) proxy.result;
            } else if (jsonElement != null) {
                try {
                    // jsonElement.toString gives compact JSON text, which the JSONArray
                    // constructor parses. Text that is not an array, such as an object or a bare
                    // number, throws JSONException.
                    return new JSONArray(jsonElement.toString());
                } catch (JSONException e) {
                    // A parse failure prints the stack trace and yields null instead of
                    // propagating, so the caller receives a null field rather than an exception.
                    e.printStackTrace();
                    return null;
                }
            } else {
                return null;
            }
        }
    }
    /**
     * Mirrors JSONArrayAdapter for org.json objects, converting through JSON text in both
     * directions.
     */
    public static class JSONObjectAdapter implements JsonDeserializer, JsonSerializer {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            return toJSONObject(jsonElement, type, jsonDeserializationContext);
        }

        @Override
        public JsonElement serialize(Object obj, Type type, JsonSerializationContext jsonSerializationContext) {
            return toJsonElement((JSONObject) obj, type, jsonSerializationContext);
        }

        public JsonElement toJsonElement(JSONObject json, Type type, JsonSerializationContext jsonSerializationContext) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, type, jsonSerializationContext}, this, patchRedirect, false, 27869);
            if (proxy.isSupported) {
                return (JsonElement) proxy.result;
            } else if (json != null) {
                // Parsing the object's toString output rebuilds it as a Gson tree; a null input
                // returns null.
                return new JsonParser().parse(json.toString());
            } else {
                return null;
            }
        }

        public JSONObject toJSONObject(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonElement, type, jsonDeserializationContext}, this, patchRedirect, false, 27870);
            if (proxy.isSupported) {
                return (JSONObject) proxy.result;
            } else if (jsonElement != null) {
                try {
                    // Text that is not a JSON object, such as an array, makes the constructor
                    // throw, and the catch below turns that into a null result.
                    return new JSONObject(jsonElement.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            } else {
                return null;
            }
        }
    }

}
