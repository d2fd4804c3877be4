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

    public static void putLong(JSONObject jSONObject, String key, long value) {
        if (PatchProxy.proxy(new Object[]{jSONObject, key, new Long(value)}, null,
                changeQuickRedirect, true, 776).isSupported) {
            return;
        }
        try {
            // Failures are reported, not thrown, so callers never need to handle JSON errors.
            jSONObject.put(key, value);
        } catch (Exception e) {
            ExceptionReporter.reportException(e);
        }
    }

    public static void putString(JSONObject jSONObject, String key, String value) {
        if (PatchProxy.proxy(new Object[]{jSONObject, key, value},
                null, changeQuickRedirect, true, 772).isSupported) {
            return;
        }
        try {
            jSONObject.put(key, value);
        } catch (Exception e) {
            ExceptionReporter.reportException(e);
        }
    }

    /**
     * Only JSONException is caught here, unlike putLong and putString, which catch any Exception.
     */
    public static void putObject(JSONObject jSONObject, String str, Object obj) {
        if (PatchProxy.proxy(new Object[]{jSONObject, str, obj},
                null, changeQuickRedirect, true, 770).isSupported) {
            return;
        }
        try {
            jSONObject.put(str, obj);
        } catch (JSONException e) {
            ExceptionReporter.reportException(e);
        }
    }

    public static JSONObject parseObject(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str},
                null, changeQuickRedirect, true, 767);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        try {
            // Empty input yields an empty object rather than a parse error; malformed input is
            // reported and also yields an empty object, so the result is never null.
            if (TextUtils.isEmpty(str)) {
                return new JSONObject();
            }
            return new JSONObject(str);
        } catch (Exception e) {
            ExceptionReporter.reportException(e);
            return new JSONObject();
        }
    }

    public static String optString(JSONObject jSONObject, String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jSONObject, str},
                null, changeQuickRedirect, true, 773);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (jSONObject != null) {
            // A missing key gives an empty string, never null.
            return jSONObject.optString(str, "");
        }
        return "";
    }

    public static Object optValue(JSONObject jSONObject, String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jSONObject, str},
                null, changeQuickRedirect, true, 769);
        if (result.isSupported) {
            return result.result;
        }
        // A null source gives a fresh placeholder object, not null, so callers cannot tell it from
        // a real value by a null check.
        if (jSONObject == null) {
            return new Object();
        }
        return jSONObject.opt(str);
    }

    /**
     * Copies every key of the second object into the first, overwriting keys already present;
     * nothing happens if either is null.
     */
    public static void mergeJson(JSONObject jSONObject, JSONObject jSONObject2) {
        if (PatchProxy.proxy(new Object[]{jSONObject, jSONObject2},
                null, changeQuickRedirect, true, 775).isSupported) {
            return;
        }
        if (jSONObject != null && jSONObject2 != null) {
            try {
                Iterator<String> it = jSONObject2.keys();
                while (it.hasNext()) {
                    String next = it.next();
                    // Each value goes through putObject, so a single failing key is reported and
                    // the loop continues with the next.
                    putObject(jSONObject, next, optValue(jSONObject2, next));
                }
            } catch (Exception e) {
                ExceptionReporter.reportException(e);
            }
        }
    }

}
