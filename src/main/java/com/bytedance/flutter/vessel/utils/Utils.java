/*
 * Static helpers for package and activity lookup, URL host extraction, map reads, class presence
 * checks, file reading, directory listing into JSON and recursive deletion. Each method first
 * calls PatchProxy.proxy with the shared changeQuickRedirect field. When that result reports
 * isSupported, its value is returned and the method's own body is skipped. Apart from that field,
 * the methods keep no state and need no call order.
 */
package com.bytedance.flutter.vessel.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.json.JSONObject;

public class Utils {
  /**
   * Static, shared by every method here, and handed to each PatchProxy.proxy call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public static boolean isAppInstalled(Context context, String packagePath) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, packagePath}, null, changeQuickRedirect, true, 10332);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    // A null context or an empty package name counts as not installed.
    if (context == null || TextUtils.isEmpty(packagePath)) {
      return false;
    }
    PackageInfo packageInfo = null;
    try {
      // For an absent package, getPackageInfo throws; the catch logs it, packageInfo stays null
      // and the method returns false.
      packageInfo = context.getPackageManager().getPackageInfo(packagePath, PackageManager.GET_SIGNING_CERTIFICATES);
    } catch (Exception e) {
      Log.w("isAppInstalled", "isAppInstalled: ", e);
    }
    return packageInfo != null;
  }

  public static boolean isAppNeedUpgrade(Context context, String routerSchema) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, routerSchema}, null, changeQuickRedirect, true, 10329);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    // The default is the reverse of isAppInstalled: missing input reports that an upgrade is
    // needed.
    if (context == null || TextUtils.isEmpty(routerSchema)) {
      return true;
    }

    Intent intent = new Intent();
    // The schema is used as an intent action. An upgrade is reported when no activity resolves for
    // that action in the default category.
    intent.setAction(routerSchema);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    ActivityInfo info = intent.resolveActivityInfo(context.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
    return info == null;
  }

  public static String getDomainFromUrl(String url) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 10330);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    if (TextUtils.isEmpty(url)) {
      return "";
    }
    Uri uri = Uri.parse(url);
    return uri.getHost();
  }

  public static String getSafeStringFromMap(Object key, Map map) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, map}, null, changeQuickRedirect, true, 10335);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    // The map must be non-null. A missing key or a null value gives "", and a value that is not a
    // String throws ClassCastException at the cast.
    Object obj = map.get(key);
    return obj == null ? "" : (String) obj;
  }

  public static boolean hasClass(String className) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{className}, null, changeQuickRedirect, true, 10333);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    // Class.forName also initializes the class, so the Throwable catch turns linkage or
    // initializer errors into false as well.
    try {
      Class.forName(className);
      return true;
    } catch (Throwable e) {
      return false;
    }
  }

  public static String readFile(String path) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 10336);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    // Null is returned for an empty path, and also for a missing or empty file, since
    // file.length() is 0 for both.
    if (TextUtils.isEmpty(path)) {
      return null;
    }
    File file = new File(path);
    StringBuilder result = null;
    try {
      if (file.length() != 0) {
        FileInputStream fis = new FileInputStream(file);
        InputStreamReader inputStreamReader = new InputStreamReader(fis);
        BufferedReader br = new BufferedReader(inputStreamReader);
        try {
          String line;
          result = new StringBuilder();
          while ((line = br.readLine()) != null) {
            // Line terminators are dropped, so a file holding "a\nb" yields "ab". An I/O error
            // partway through returns the lines read so far.
            result.append(line);
          }
        } finally {
          // Closing the BufferedReader closes the reader and stream beneath it, so the later
          // fis.close() is only a second close.
          br.close();
          fis.close();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result == null ? null : String.valueOf(result);
  }

  public static JSONObject getFilesMap(String paths) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{paths}, null, changeQuickRedirect, true, 10331);
    if (proxyResult.isSupported) {
      return (JSONObject) proxyResult.result;
    }
    if (TextUtils.isEmpty(paths)) {
      return null;
    }
    JSONObject jsonObject = new JSONObject();
    try {
      // Paths are comma-separated directories, and only their direct children are listed. Each
      // child name maps to its absolute path, so with "/x,/y" both holding "a.so" the key ends as
      // "/y/a.so". A path that is not a directory gives null from listFiles and is skipped.
      String[] pathList = paths.split(",");
      for (String path : pathList) {
        File parentFile = new File(path);
        File[] files = parentFile.listFiles();
        if (files != null) {
          for (int i = 0; i < files.length; i++) {
            jsonObject.put(files[i].getName(), files[i].getAbsolutePath());
          }
        }
      }
    } catch (Throwable t) {
      // An exception stops the loop, and the entries added so far are still returned.
      t.printStackTrace();
    }
    return jsonObject;
  }

  public static void deletePath(String path) {
    if (PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 10334).isSupported) {
      return;
    }
    File cacheFile = new File(path);
    if (!cacheFile.exists()) {
      return;
    }
    if (cacheFile.isFile()) {
      cacheFile.delete();
    } else {
      String[] list = cacheFile.list();
      if (list == null) {
        return;
      }
      for (String subPath1 : list) {
        if (subPath1 != null) {
          String subPath = "";
          // Avoids a doubled separator: "/c/" and "/c" both join with "x" as "/c/x".
          if (path.endsWith(File.separator)) {
            subPath = path + subPath1;
          } else {
            subPath = path + File.separator + subPath1;
          }
          File subFile = new File(subPath);
          if (subFile.isFile()) {
            subFile.delete();
          }
          if (subFile.isDirectory()) {
            deletePath(subPath);
          }
        }
      }
      // The directory is deleted last because File.delete fails on a non-empty directory. If any
      // child could not be removed, this delete fails without notice.
      cacheFile.delete();
    }
  }

}
