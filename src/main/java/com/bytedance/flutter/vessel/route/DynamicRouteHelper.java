/*
 * Turns a route URL into an Intent for the configured route Activity, or returns null when the URL
 * cannot be routed. Only the schemes default-flutter and local-flutter are accepted. local-flutter
 * also needs a path from the KernelAppPathGetter that exists on disk. The URL path, host token,
 * package dill path and merged parameters go into extras, and the optional IntentInterceptor can
 * then change the Intent before it is returned.
 */
package com.bytedance.flutter.vessel.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DynamicRouteHelper {

  private Class<? extends Activity> mRouteActivityClass;
  private KernelAppPathGetter mKernelAppPathGetter;
  private IntentInterceptor mIntentInterceptor;
  public static ChangeQuickRedirect changeQuickRedirect;

  public static interface KernelAppPathGetter {
    String getKernelAppPath(String token);
  }

  public static interface IntentInterceptor {
    void interceptIntent(Intent intent, Context context, String token, String routeName,
                         Map<String, Object> params);
  }

  public DynamicRouteHelper(Class<? extends Activity> routeActivityClass,
                            IntentInterceptor intentInterceptor,
                            KernelAppPathGetter kernelAppPathGetter) {
    this.mRouteActivityClass = routeActivityClass;
    this.mIntentInterceptor = intentInterceptor;
    this.mKernelAppPathGetter = kernelAppPathGetter;
  }

  public Intent createIntent(Context from, String url, Map<String, Object> params) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{from, url, params}, this, changeQuickRedirect, false, 9759);
    if (result.isSupported) {
      return (Intent) result.result;
    }


    // Any exception thrown while building is printed and gives a null result.
    try {
      // 处理url, 构造token和relativeRoute
      Uri uri = Uri.parse(url);
      if (!"default-flutter".equals(uri.getScheme())
          && !"local-flutter".equals(uri.getScheme())) {
        return null;
      }


      String token = null;
      String packageDillPath = null;
      if ("local-flutter".equals(uri.getScheme())) {
        token = uri.getHost();
        packageDillPath = mKernelAppPathGetter.getKernelAppPath(token);
        if (TextUtils.isEmpty(packageDillPath)) {
          return null;
        }
        if (!new File(packageDillPath).exists()) {
          return null;
        }
      }

      Intent intent = new Intent(from, mRouteActivityClass);
      String route = uri.getPath();
      if (!TextUtils.isEmpty(route)) {
        intent.putExtra("route", route);
      }
      if (!TextUtils.isEmpty(token)) {
        intent.putExtra("viewToken", token);
      }
      if (!TextUtils.isEmpty(packageDillPath)) {
        intent.putExtra("package_dill_path", packageDillPath);
      }
      // Query parameters from the URL are merged over the caller's params.
      Map<String, Object> paramsCopy = createParams(uri, params);
      if (paramsCopy != null) {
        // createParams returns either null or a HashMap, so this cast holds.
        intent.putExtra("params", (HashMap<String, Object>) paramsCopy);
      }

      if (mIntentInterceptor != null) {
        // The interceptor gets the merged params and a token, which is null for default-flutter
        // URLs.
        mIntentInterceptor.interceptIntent(intent, from, token, route, paramsCopy);
      }

      return intent;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Copies params, then adds the first value of each query parameter, overwriting a caller key
   * with the same name. It returns null only when params is null and the URL has no query.
   * Example: params {a=1} with ?a=2&b=3 gives {a="2", b="3"}.
   */
  private HashMap<String, Object> createParams(Uri uri, Map<String, Object> params) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, params}, this, changeQuickRedirect, false, 9758);
    if (result.isSupported)
      return (HashMap<String, Object>) result.result;
    HashMap<String, Object> paramsCopy = null;
    // 先处理params
    if (params != null) {
      paramsCopy = new HashMap<>(params);
    }
    for (String name : uri.getQueryParameterNames()) {
      if (paramsCopy == null) {
        paramsCopy = new HashMap<>();
      }
      paramsCopy.put(name, uri.getQueryParameter(name));
    }
    return paramsCopy;
  }
}
