/*
 * Wraps org.json reads and writes so callers see no exceptions. Put failures are passed to
 * ExceptionReporter, parse failures yield an empty object, and reads on a null object yield
 * defaults. mergeJson builds on optValue and putObject to copy every key of one object into
 * another.
 */
package com.bytedance.android.monitor.util;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void putLong(JSONObject json, String key, long value) {
        if (PatchProxy.proxy(new Object[]{json, key, new Long(value)}, null,
                changeQuickRedirect, true, 776).isSupported) {
            return;
        }
        try {
            // Any exception from put is reported and json is left without that value; a null json
            // also ends up here, as a NullPointerException.
            json.put(key, value);
        } catch (Exception e) {
            ExceptionReporter.reportException(e);
        }
    }

    public static void putString(JSONObject json, String key, String value) {
        if (PatchProxy.proxy(new Object[]{json, key, value},
                null, changeQuickRedirect, true, 772).isSupported) {
            return;
        }
        try {
            json.put(key, value);
        } catch (Exception e) {
            ExceptionReporter.reportException(e);
        }
    }

    public static void putObject(JSONObject json, String key, Object value) {
        if (PatchProxy.proxy(new Object[]{json, key, value},
                null, changeQuickRedirect, true, 770).isSupported) {
            return;
        }
        try {
            // Only JSONException is caught here, unlike putLong and putString, so a null json
            // throws NullPointerException to the caller.
            json.put(key, value);
        } catch (JSONException e) {
            ExceptionReporter.reportException(e);
        }
    }

    public static JSONObject parseObject(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text},
                null, changeQuickRedirect, true, 767);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        try {
            // Null or empty text gives a fresh empty object without any report, and malformed text
            // is reported and also gives an empty object, so the result is never null.
            if (TextUtils.isEmpty(text)) {
                return new JSONObject();
            }
            return new JSONObject(text);
        } catch (Exception e) {
            ExceptionReporter.reportException(e);
            return new JSONObject();
        }
    }

    public static String optString(JSONObject json, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json, key},
                null, changeQuickRedirect, true, 773);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (json != null) {
            // A missing key and a null json both give "", so callers need not null-check the
            // result.
            return json.optString(key, "");
        }
        return "";
    }

    public static Object optValue(JSONObject json, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json, key},
                null, changeQuickRedirect, true, 769);
        if (result.isSupported) {
            return result.result;
        }
        if (json == null) {
            return new Object();
        }
        // opt returns null for a missing key.
        return json.opt(key);
    }

    public static void mergeJson(JSONObject target, JSONObject source) {
        if (PatchProxy.proxy(new Object[]{target, source},
                null, changeQuickRedirect, true, 775).isSupported) {
            return;
        }
        // If either argument is null, target is left unchanged. Source values overwrite same-named
        // keys in target; for example, target {a:1} merged with source {a:2,b:3} becomes
        // {a:2,b:3}.
        if (target != null && source != null) {
            try {
                Iterator<String> it = source.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    // Each value goes through putObject, so a single failing key is reported and
                    // the loop continues with the key.
                    putObject(target, key, optValue(source, key));
                }
            } catch (Exception e) {
                ExceptionReporter.reportException(e);
            }
        }
    }

}
