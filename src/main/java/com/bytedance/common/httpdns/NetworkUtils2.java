/*
 * Static helpers that check whether a string looks like a domain name or a dotted IPv4 address,
 * and that report the type of the active network. isValidIp tries a regular expression first and
 * checks the four dotted parts by hand only if matching throws. isNetworkAvailable builds on
 * getNetworkType and counts only Wi-Fi and mobile networks as available.
 */
package com.bytedance.common.httpdns;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.regex.Pattern;

public class NetworkUtils2 {
  public static ChangeQuickRedirect changeQuickRedirect;

  private static Pattern ipPattern =
      Pattern.compile(
          "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$");

  static boolean isValidDomain(String domain) {
    PatchProxyResult result =
        PatchProxy.proxy(new Object[] {domain}, null, changeQuickRedirect, true, 6546);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    if (domain != null) {
      char[] chars = domain.toCharArray();
      // Accepts 1 to 255 characters; null or empty input returns false.
      if (chars.length > 0 && chars.length <= 255) {
        int length = chars.length;

        for (int i = 0; i < length; ++i) {
          char c = chars[i];
          // Only ASCII letters, digits, dots and hyphens pass, so a_b.com fails; dot placement is
          // not checked, so a string like .. passes.
          if ((c < 'A' || c > 'Z')
              && (c < 'a' || c > 'z')
              && (c < '0' || c > '9')
              && c != '.'
              && c != '-') {
            return false;
          }
        }

        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  static boolean isValidIp(String ip) {
    PatchProxyResult result =
        PatchProxy.proxy(new Object[] {ip}, null, changeQuickRedirect, true, 6545);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    try {
      if (ip != null
          && ip.length() >= 7
          && ip.length() <= 15
          && !"".equals(ip)
          && ipPattern.matcher(ip).matches()) {
        return true;
      } else {
        return false;
      }
    } catch (Throwable e) {
      // Manual parsing of the four dotted parts if the pattern match fails
      try {
        int idx = ip.indexOf('.');

        // Each part before a dot must exist, must not start with '-', and must parse to at most
        // 255; parseInt throws on non-digits, which the inner catch turns into false.
        if (idx == -1
            || ip.charAt(0) == '-'
            || Integer.parseInt(ip.substring(0, idx)) > 255) {
          return false;
        }

        int start = idx + 1;
        idx = ip.indexOf('.', start);

        if (idx == -1
            || ip.charAt(start) == '-'
            || Integer.parseInt(ip.substring(start, idx)) > 255) {
          return false;
        }

        start = idx + 1;
        idx = ip.indexOf('.', start);

        if (idx == -1
            || ip.charAt(start) == '-'
            || Integer.parseInt(ip.substring(start, idx)) > 255) {
          return false;
        }

        start = idx + 1;

        // The fourth part runs to the end of the string, so 1.2.3.4.5 hands 4.5 to parseInt, which
        // throws, and the result is false.
        if (ip.charAt(start) == '-'
            || Integer.parseInt(ip.substring(start, ip.length())) > 255) {
          return false;
        }

        return ip.charAt(ip.length() - 1) != '.';
      } catch (Exception ignored) {
        return false;
      }
    }
  }

  public static boolean isNetworkAvailable(Context context) {
    PatchProxyResult result =
        PatchProxy.proxy(new Object[] {context}, null, changeQuickRedirect, true, 6547);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    int type = getNetworkType(context);
    // Other connected types, such as Ethernet, count as unavailable here.
    return type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_MOBILE;
  }

  public static int getNetworkType(Context context) {
    PatchProxyResult result =
        PatchProxy.proxy(new Object[] {context}, null, changeQuickRedirect, true, 6548);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    try {
      ConnectivityManager connectivityManager =
          (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo info = connectivityManager.getActiveNetworkInfo();
      // Returns -1 when there is no active network or it is not available, and -2 when the lookup
      // itself throws, for example on a null context.
      return info != null && info.isAvailable() ? info.getType() : -1;
    } catch (Throwable ignore) {
    }
    return -2;
  }
}
