/*
 * Holds process-wide slots for the WeChat API provider and the QQ share API. Other code fills them
 * through the setters, and the share handler reads them through the getters. When nothing was set,
 * or null was set, each getter creates an empty implementation, stores it and returns it. Before
 * that, each getter lets PatchProxy.proxy answer and returns its result when it reports support.
 */
package com.ss.android.adwebview.thirdlib;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.adwebview.thirdlib.api.EmptyQqShareApi;
import com.ss.android.adwebview.thirdlib.api.EmptyWxApiProvider;
import com.ss.android.adwebview.thirdlib.api.QqShareApi;
import com.ss.android.adwebview.thirdlib.api.WxApiProvider;

public class ShareApiRegistry {

  public static ChangeQuickRedirect changeRedirect;
  /**
   * Null until a setter or a getter fills it, and a later setter call replaces whatever is stored.
   */
  private static WxApiProvider wxApiProvider;
  private static QqShareApi qqShareApi;

  public static void setWxApiProvider(WxApiProvider api) {
    wxApiProvider = api;
  }

  public static WxApiProvider getWxApiProvider() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeRedirect, true, 34264);
    if (proxy.isSupported) {
      return (WxApiProvider) proxy.result;
    }
    if (wxApiProvider == null) {
      wxApiProvider = new EmptyWxApiProvider();
    }
    return wxApiProvider;
  }

  public static void setQqShareApi(QqShareApi api) {
    qqShareApi = api;
  }

  public static QqShareApi getQqShareApi() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeRedirect, true, 34263);
    if (proxy.isSupported) {
      return (QqShareApi) proxy.result;
    }
    if (qqShareApi == null) {
      qqShareApi = new EmptyQqShareApi();
    }
    return qqShareApi;
  }
}
