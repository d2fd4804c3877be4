/*
 * Reads a boolean from a JSONObject, accepting a Boolean, the Integers 1 or 0, and the strings
 * "true"/"false" in any case or "1"/"0". Any other value, or a missing key, gives the caller's
 * default, which the two-argument form sets to false. Each method first asks PatchProxy and
 * returns its result whenever it reports isSupported.
 */
package com.bytedance.news.common.settings.internal;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONObject;

public class JsonBooleanParser {
  public static ChangeQuickRedirect patchRedirect;
  public static boolean getBoolean(JSONObject json, String key) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, key}, null, patchRedirect, true, 21624);
    if (proxy.isSupported) {
      return (boolean) proxy.result;
    }
    return getBoolean(json, key, false);
  }

  public static boolean getBoolean(JSONObject json, String key, boolean def) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, key, new Byte(def ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 21622);
    if (proxy.isSupported) {
      return (boolean) proxy.result;
    }
    // opt gives null for a missing key, and toBoolean turns null into null, so def is returned;
    // Integer 2 or "yes" also end in def.
    Boolean v = toBoolean(json.opt(key));
    return v != null ? v.booleanValue() : def;
  }

  private static Boolean toBoolean(Object v) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, null, patchRedirect, true, 21623);
    if (proxy.isSupported) {
      return (Boolean) proxy.result;
    }
    if (v instanceof Boolean) {
      return (Boolean) v;
    }
    if (v instanceof Integer) {
      if (((Integer) v).intValue() == 1) {
        return true;
      }
      if (((Integer) v).intValue() == 0) {
        return false;
      }
    } else if (v instanceof String) {
      if ("true".equalsIgnoreCase((String) v) || "1".equals(v)) {
        return true;
      }
      if ("false".equalsIgnoreCase((String) v) || "0".equals(v)) {
        return false;
      }
    }
    // Null means no usable boolean, as for Integer 5, "TRUE1" or a Double, and callers then fall
    // back to def.
    return null;
  }
}
