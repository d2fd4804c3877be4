/*
 * Wraps one shared Gson instance to convert objects to JSON strings and trees and back, and adds
 * null-tolerant readers that take a string or an org.json object out of a Gson JsonObject, with a
 * default as fallback. Every method except isNull first calls PatchProxy.proxy with its arguments.
 * When the returned result has isSupported set, its result is returned instead of running the
 * method's own body. No state is shared beyond the static gson and the redirect field.
 */
package com.bytedance.flutter.vessel.utils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridgefluimpl.util.BridgeJson;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class GsonUtils {
    /**
     * Redirect handle passed to every PatchProxy.proxy call in this class; the proxy uses it to
     * decide whether a method body is replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Throwing here stops instances from being made even through reflection, since the class holds
     * only static helpers.
     */
    private GsonUtils() throws IllegalAccessException {
        throw new IllegalAccessException("illegal access constructor");
    }

    /**
     * Single Gson used by all conversions here, so any adapters registered on the instance
     * BridgeJson returns apply to every call.
     */
    public static Gson gson = BridgeJson.getInstance();

    public static <T> String toJson(T object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 10301);
        if (result.isSupported) {
            return (String) result.result;
        }
        return gson.toJson(object);
    }

    public static <T> JsonElement toJsonElement(T object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 10293);
        if (result.isSupported) {
            return (JsonElement) result.result;
        }
        // toJsonTree yields a JsonElement instead of a string, so callers can inspect or edit the
        // tree before serializing it.
        return gson.toJsonTree(object);
    }

    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, Class<T> clazz) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json, clazz}, null, changeQuickRedirect, true, 10296);
        if (result.isSupported) {
            return (T) result.result;
        }
        return gson.fromJson(json, clazz);
    }

    @SuppressWarnings("unchecked")
    public static <T> T fromJson(JsonElement json, Class<T> clazz) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json, clazz}, null, changeQuickRedirect, true, 10294);
        if (result.isSupported) {
            return (T) result.result;
        }
        return gson.fromJson(json, clazz);
    }

    @SuppressWarnings("unchecked")
    public static <T> T fromJson(JsonElement json, Type typeOfT) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json, typeOfT}, null, changeQuickRedirect, true, 10298);
        if (result.isSupported) {
            return (T) result.result;
        }
        return gson.fromJson(json, typeOfT);
    }

    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> fromJsonToMap(JsonElement json) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 10299);
        if (result.isSupported) {
            return (Map<K, V>) result.result;
        }
        // Passing the raw Map.class lets Gson choose the value types it builds for untyped JSON,
        // so the cast to Map<K, V> is unchecked and the caller's K and V are not verified.
        return fromJson(json, Map.class);
    }

    public static JsonElement fromJson(String json) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 10295);
        if (result.isSupported) {
            return (JsonElement) result.result;
        }
        // A null input yields JsonNull.INSTANCE rather than null, which isNull and isNotNull treat
        // as absent.
        if (json == null) {
            return JsonNull.INSTANCE;
        } else {
            return new JsonParser().parse(json);
        }
    }

    /**
     * Treats both a Java null and the JsonNull singleton as missing, so an absent key and a key
     * holding JSON null are handled the same way.
     */
    public static boolean isNull(JsonElement jsonElement) {
        return jsonElement == null || jsonElement == JsonNull.INSTANCE;
    }

    public static boolean isNotNull(JsonElement jsonElement) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonElement}, null, changeQuickRedirect, true, 10302);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !isNull(jsonElement);
    }

    public static String getString(JsonObject jsonObject, String key, String defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject, key, defaultValue}, null,
                changeQuickRedirect, true, 10297);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Example: for {"a":null} with key "a", or with the absent key "b", jsonElement is
        // JsonNull or null, so value stays null and defaultValue is returned.
        JsonElement jsonElement = jsonObject.get(key);
        String value = isNull(jsonElement) ? null : jsonElement.getAsString();
        if (value == null) {
            value = defaultValue;
        }
        return value;
    }

    public static JSONObject getJSONObject(JsonObject jsonObject, String key, JSONObject defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject, key, defaultValue}, null,
                changeQuickRedirect, true, 10300);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        JsonElement jsonElement = jsonObject.get(key);
        JSONObject value = null;
        if (!isNull(jsonElement)) {
            try {
                // Converts between libraries by serializing the Gson tree to text and reparsing it
                // with org.json; a non-object value such as an array makes the constructor throw.
                value = new JSONObject(jsonElement.toString());
            } catch (JSONException e) {
                // A parse failure is only logged, which leaves value null so the default below is
                // returned.
                e.printStackTrace();
            }
        }
        if (value == null) {
            value = defaultValue;
        }
        return value;
    }
}
