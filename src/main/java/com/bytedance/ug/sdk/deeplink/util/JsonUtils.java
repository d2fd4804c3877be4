/*
 * Writes single string or long entries into a JSONObject, silently skipping a null object or a
 * null or empty key, and printing rather than throwing any JSONException.
 */
package com.bytedance.ug.sdk.deeplink.util;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
  public static ChangeQuickRedirect quickRedirect;

  public static void putString(JSONObject json, String key, String value) {
    if (PatchProxy.proxy(new Object[]{json, key, value}, null, quickRedirect, true, 28599).isSupported) {
      return;
    }
    if (json == null || TextUtils.isEmpty(key)) {
      return;
    }
    try {
      // Android's JSONObject.put removes the key when given a null value, so a null value clears
      // an existing entry instead of storing null.
      json.put(key, value);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public static void putLong(JSONObject json, String key, long value) {
    if (PatchProxy.proxy(new Object[]{json, key, new Long(value)}, null, quickRedirect, true, 28600).isSupported) {
      return;
    }
    if (json == null || TextUtils.isEmpty(key)) {
      return;
    }
    try {
      json.put(key, value);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
