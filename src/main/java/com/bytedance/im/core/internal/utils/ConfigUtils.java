/*
 * Static helpers that read settings from the IMClient singleton and parse config strings. The
 * parse methods share one pattern: null or empty input returns the default, otherwise the standard
 * Java parser runs and any exception is logged under TAG before the default is returned. Other
 * helpers choose an int array from the client config, test a comma-separated id string, check an
 * id filter and join list items into text. Each method except nullToEmpty first offers its call to
 * PatchProxy and returns the proxied result when it is supported.
 */
package com.bytedance.im.core.internal.utils;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.client.IMBridge;
import com.bytedance.im.core.client.IMClient;
import com.bytedance.im.core.client.IdFilter;

import java.util.List;

public class ConfigUtils {

  /**
   * Tag passed to Logger3.logThrowable when parsing fails.
   */
  static final String TAG = ConfigUtils.class.getSimpleName();

  public static int[] getIntArrayConfig() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 17894);
    if (proxyResult.isSupported) {
      return (int[]) proxyResult.result;
    }
    // useStreamUpdater wins whenever it is non-null, even if empty; cmdsUseStreamUpdater is used
    // only when it is null, and the result may still be null.
    int[] array = IMClient.getInstance().getConfig().useStreamUpdater;
    return (array == null) ? IMClient.getInstance().getConfig().cmdsUseStreamUpdater : array;
  }

  public static int getIntArrayConfigSize() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 17895);
    if (proxyResult.isSupported) {
      return (int) proxyResult.result;
    }
    int[] array = getIntArrayConfig();
    // Returns 0 when both config arrays are null, so callers need no null check.
    return (array == null) ? 0 : array.length;
  }

  public static boolean containsUserId(String source) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 17885);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    // Null or empty source means no match.
    if (TextUtils.isEmpty(source)) {
      return false;
    }
    String userId = String.valueOf(IMClient.getInstance().getBridge().getServerTime());
    String emptyId = String.valueOf(0);
    // Entries are split on commas without trimming, so "5, 0" yields " 0", which does not equal
    // "0".
    String[] idList = source.split(",");
    for (String id : idList) {
      // An entry of "0" matches whatever the bridge returns, e.g. "7,0" is true for any value;
      // other entries must equal the decimal text of getServerTime().
      if (id != null && (id.equals(userId) || id.equals(emptyId))) {
        return true;
      }
    }
    return false;
  }

  public static long parseLong(String value) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 17886);
    if (proxyResult.isSupported) {
      return (long) proxyResult.result;
    }
    // Defaults to 0, so a missing value and "0" give the same result.
    return parseLong(value, 0);
  }

  public static long parseLong(String value, long defaultValue) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value, defaultValue}, null, changeQuickRedirect, true, 17892);
    if (proxyResult.isSupported) {
      return (long) proxyResult.result;
    }
    if (TextUtils.isEmpty(value)) {
      return defaultValue;
    }
    try {
      // Text that is not a valid long, such as "12x" or "1.5", throws NumberFormatException, which
      // is logged before falling through to defaultValue.
      return Long.parseLong(value);
    } catch (Exception e) {
      Logger3.logThrowable(TAG, e);
    }
    return defaultValue;
  }

  public static int parseInt(String value) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 17889);
    if (proxyResult.isSupported) {
      return (int) proxyResult.result;
    }
    return parseInt(value, 0);
  }

  public static int parseInt(String value, int defaultValue) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value, defaultValue}, null, changeQuickRedirect, true, 17888);
    if (proxyResult.isSupported) {
      return (int) proxyResult.result;
    }
    if (TextUtils.isEmpty(value)) {
      return defaultValue;
    }
    try {
      // Values outside int range, e.g. "3000000000", throw and yield defaultValue.
      return Integer.parseInt(value);
    } catch (Exception e) {
      Logger3.logThrowable(TAG, e);
    }
    return defaultValue;
  }

  public static boolean parseBoolean(String value, boolean defaultValue) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value, Byte.valueOf(defaultValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 17887);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    if (TextUtils.isEmpty(value)) {
      return defaultValue;
    }
    try {
      // Boolean.parseBoolean does not throw: only "true" in any letter case gives true, and any
      // other non-empty text, such as "yes" or "1", gives false rather than defaultValue.
      return Boolean.parseBoolean(value);
    } catch (Exception e) {
      Logger3.logThrowable(TAG, e);
    }
    return defaultValue;
  }

  public static float parseFloat(String value, float defaultValue) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value, defaultValue}, null, changeQuickRedirect, true, 17884);
    if (proxyResult.isSupported) {
      return (float) proxyResult.result;
    }
    if (TextUtils.isEmpty(value)) {
      return defaultValue;
    }
    try {
      // Float.parseFloat also accepts forms such as "1e3" and "NaN"; text it cannot parse returns
      // defaultValue.
      return Float.parseFloat(value);
    } catch (Exception e) {
      Logger3.logThrowable(TAG, e);
    }
    return defaultValue;
  }

  public static long getCurrentUserId() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 17882);
    if (proxyResult.isSupported) {
      return (long) proxyResult.result;
    }
    IMBridge bridge = IMClient.getInstance().getBridge();
    // Returns 0 when no bridge is set, otherwise the bridge's getServerTime() value.
    return (bridge == null) ? 0 : bridge.getServerTime();
  }

  public static boolean isAllowed(Integer integer) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{integer}, null, changeQuickRedirect, true, 17890);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    IdFilter idFilter = IMClient.getInstance().getIdFilter();
    // With no filter configured nothing is allowed; integer goes to matches unchecked and may be
    // null.
    if (idFilter == null || !idFilter.matches(integer)) {
      return false;
    }
    return true;
  }

  public static String join(List<?> listOfObject, String separator) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listOfObject, separator}, null, changeQuickRedirect, true, 17896);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    // A null or empty list gives "" rather than null.
    if (listOfObject == null || listOfObject.isEmpty()) {
      return "";
    }
    StringBuilder all = new StringBuilder();
    for (int i = 0; i < listOfObject.size(); i++) {
      all.append(listOfObject.get(i));
      // The separator goes only between items, e.g. [1, 2, 3] with "," gives "1,2,3"; a null item
      // is appended as "null".
      if (i < listOfObject.size() - 1) {
        all.append(separator);
      }
    }
    return all.toString();
  }

  public static String nullToEmpty(String origin) {
    return origin == null ? "" : origin;
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
