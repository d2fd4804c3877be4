// Stand-in for the Flutter engine's JSONUtil (io.flutter.plugin.common); the engine is not rebuilt.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class JSONUtil {
    public static Object wrap(Object o) {
        if (o == null) {
            return JSONObject.NULL;
        }
        if (o instanceof JSONArray || o instanceof JSONObject || o.equals(JSONObject.NULL)) {
            return o;
        }
        if (o instanceof Collection) {
            JSONArray result = new JSONArray();
            for (Object e : (Collection<?>) o) {
                result.put(wrap(e));
            }
            return result;
        }
        if (o.getClass().isArray()) {
            JSONArray result = new JSONArray();
            int length = java.lang.reflect.Array.getLength(o);
            for (int i = 0; i < length; i++) {
                result.put(wrap(java.lang.reflect.Array.get(o, i)));
            }
            return result;
        }
        if (o instanceof Map) {
            JSONObject result = new JSONObject();
            try {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) o).entrySet()) {
                    result.put((String) entry.getKey(), wrap(entry.getValue()));
                }
            } catch (Exception ignored) {
            }
            return result;
        }
        if (o instanceof Boolean || o instanceof Number || o instanceof String || o instanceof Character) {
            return o;
        }
        // Any Number passes through, and any other object becomes its toString text; Flutter's
        // JSONUtil passes only the boxed primitives and strings, turns other java.* objects into
        // text and gives null for the rest.
        return o.toString();
    }

    /** Turns decoded JSON back into plain maps and lists, as the standard codec hands them to Java. */
    public static Object unwrap(Object o) {
        if (o == null || JSONObject.NULL.equals(o)) {
            return null;
        }
        if (o instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            JSONObject obj = (JSONObject) o;
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                map.put(k, unwrap(obj.opt(k)));
            }
            return map;
        }
        if (o instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            JSONArray arr = (JSONArray) o;
            for (int i = 0; i < arr.length(); i++) {
                list.add(unwrap(arr.opt(i)));
            }
            return list;
        }
        return o;
    }
}
