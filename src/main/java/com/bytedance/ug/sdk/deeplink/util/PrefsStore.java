/*
 * Process-wide holder for one SharedPreferences file that stores boolean flags. The first
 * getInstance call creates the instance, using double-checked locking on a volatile field, and
 * opens the named file. Later calls return that same instance whatever name they pass. If the
 * context or name was missing or opening failed, prefs stays null, so each read returns its
 * default and each write does nothing.
 */
package com.bytedance.ug.sdk.deeplink.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class PrefsStore {
  public static ChangeQuickRedirect quickRedirect;

  /**
   * Static although it is set from the constructor; since the constructor runs once, it holds the
   * file chosen by the first caller.
   */
  private static SharedPreferences prefs;
  private static volatile PrefsStore instance;

  private PrefsStore(Context context,
                     String sharedPrefsName) {
    if (context != null && !TextUtils.isEmpty(sharedPrefsName)) {
      try {
        prefs = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
  }

  public static PrefsStore getInstance(Context context) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 28620);
    if (proxyResult.isSupported) return (PrefsStore) proxyResult.result;
    return getInstance(context, "zlink_sdk_sp.prefs");
  }

  public static PrefsStore getInstance(Context context,
                                       String sharedPrefsName) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, sharedPrefsName}, null, quickRedirect, true, 28626);
    if (proxyResult.isSupported) return (PrefsStore) proxyResult.result;
    if (instance == null) {
      synchronized (PrefsStore.class) {
        if (instance == null) {
          // The second null check inside the lock stops two racing threads from each building an
          // instance.
          instance = new PrefsStore(context, sharedPrefsName);
        }
      }
    }
    return instance;
  }

  public void putBoolean(String key, boolean value) {
    if (PatchProxy.proxy(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 28624).isSupported) {
      return;
    }
    if (prefs == null || TextUtils.isEmpty(key)) {
      return;
    }
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean(key, value);
    // apply updates the in-memory copy at once and writes to disk in the background, so the call
    // does not block.
    editor.apply();
  }

  public boolean getBoolean(String key) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, quickRedirect, false, 28621);
    if (proxyResult.isSupported) return (Boolean) proxyResult.result;
    if (prefs == null || TextUtils.isEmpty(key)) {
      return false;
    }
    // A missing key reads as false; use getBooleanWithDefault when absence must be told apart from
    // a stored false.
    return prefs.getBoolean(key, false);
  }

  public boolean getBooleanWithDefault(String key, boolean defaultValue) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 28625);
    if (proxyResult.isSupported) return (Boolean) proxyResult.result;
    if (prefs == null || TextUtils.isEmpty(key)) {
      return defaultValue;
    }
    return prefs.getBoolean(key, defaultValue);
  }
}
