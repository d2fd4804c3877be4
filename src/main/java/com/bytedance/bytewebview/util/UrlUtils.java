/*
 * Checks whether a URL string starts with an http or https scheme, letting a patch hook answer
 * first.
 */
package com.bytedance.bytewebview.util;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class UrlUtils {
  public static ChangeQuickRedirect quickRedirect;

  public static boolean isHttpUrl(String url) {
    PatchProxyResult proxyResult = PatchProxy.proxy(
            new Object[] { url }, null, quickRedirect, true, 6450);
    // When the patch hook reports support, its boolean result replaces the check below.
    if (proxyResult.isSupported) {
      return ((Boolean) proxyResult.result);
    }

    // Null or empty input returns false, before any startsWith call.
    if (TextUtils.isEmpty(url)) return false;
    return url.startsWith("http://") || url.startsWith("https://");
  }
}
