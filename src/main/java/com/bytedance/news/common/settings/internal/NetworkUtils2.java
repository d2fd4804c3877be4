/*
 * Reports whether the device has an active, connected network, using the ConnectivityManager taken
 * from the given Context.
 */
package com.bytedance.news.common.settings.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class NetworkUtils2 {
  public static ChangeQuickRedirect patchRedirect;
  public static boolean isNetworkAvailable(Context context) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 21644);
    if (proxy.isSupported) {
      return (boolean) proxy.result;
    }
    // Any exception, such as a null context, is caught and ends in false, as does a missing or
    // disconnected active network.
    try {
      NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
      if (info != null && info.isConnected()) {
        return true;
      }
    } catch (Exception e) {
    }
    return false;
  }
}
