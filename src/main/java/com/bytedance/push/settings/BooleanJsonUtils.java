/*
 * Reads a JSON field as a boolean and accepts several encodings: a Boolean, the Integers 1 and 0,
 * or the strings "true"/"false" in any case and "1"/"0". Both getBoolean overloads read the raw
 * value with opt and hand it to parseBoolean, which returns null for anything else so that the
 * caller's default applies.
 */
package com.bytedance.push.settings;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONObject;

public class BooleanJsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The two-argument form defaults to false, so a missing or unrecognised value reads as false.
     */
    public static boolean getBoolean(JSONObject json, String key) {
        // Each method first asks PatchProxy; when the result reports isSupported, that result is
        // returned and the body below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, key}, null, changeQuickRedirect, true, 23736);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return BooleanJsonUtils.getBoolean(json, key, false);
    }

    public static boolean getBoolean(JSONObject json, String key, boolean defaultVal) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, key, Byte.valueOf(defaultVal ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 23734);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // opt gives null for a missing key, and parseBoolean maps that to null; "yes" or Integer 2
        // also come back null, so defaultVal is returned.
        Boolean b = parseBoolean(json.opt(key));
        return b != null ? b : defaultVal;
    }

    private static Boolean parseBoolean(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 23735);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        // Only Integer is matched, so a Long, or a Double such as 1.0, falls through to null and
        // the default.
        if (obj instanceof Integer) {
            Integer value = (Integer) obj;
            if (value == 1) {
                return true;
            }
            if (value == 0) {
                return false;
            }
        } else if (obj instanceof String) {
            String val = (String) obj;
            boolean isTrue = "true".equalsIgnoreCase(val) || "1".equals(val);
            boolean isFalse = "false".equalsIgnoreCase(val) || "0".equals(val);
            if (isTrue) {
                return true;
            }
            if (isFalse) {
                return false;
            }
        }
        return null;
    }
}
