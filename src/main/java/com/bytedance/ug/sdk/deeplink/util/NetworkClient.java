/*
 * Routes GET, POST and scheme-fetch requests to the INetwork implementation that ServiceManager
 * supplies, returning null instead of throwing when none is registered or the call fails. get and
 * post first run their parameters through appendCommonParams, which adds one QuotaManager tag
 * pair. postWithoutBody calls postJson, which calls post, so these POST entry points share one
 * failure path that stores the exception message under code in the caller's error object.
 */
package com.bytedance.ug.sdk.deeplink.util;

import android.util.Pair;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ug.sdk.deeplink.ServiceManager;
import com.bytedance.ug.sdk.deeplink.interfaces.INetwork;
import com.ss.android.ugc.quota.AreaInfo;
import com.ss.android.ugc.quota.QuotaManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NetworkClient {
  public static ChangeQuickRedirect quickRedirect;

  /**
   * Tag given to ZlinkLogger when fetchScheme fails.
   */
  private static String logTag = "NetworkUtils";

  private NetworkClient() {

  }

  /**
   * The holder class loads only on first access, so class initialisation builds the instance
   * lazily and thread-safely without locking.
   */
  public static NetworkClient getInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, quickRedirect, true, 28615);
    if (proxyResult.isSupported) return (NetworkClient) proxyResult.result;
    return SingletonHolder.instance;
  }

  private static class SingletonHolder {
    public static NetworkClient instance = new NetworkClient();
  }

  /**
   * A non-null map is changed in place, so the caller's own map keeps the tag, while a null map is
   * replaced by a new HashMap. If anything throws, the original argument comes back unchanged, and
   * that may be null.
   */
  private Map<String, String> appendCommonParams(Map<String, String> params) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, quickRedirect, false, 28614);
    if (proxyResult.isSupported) return (Map) proxyResult.result;
    //添加配额接口参数
    try {
      AreaInfo areaInfo = new AreaInfo() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public boolean markAsNewUser() {
          PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 28611);
          if (proxyResult.isSupported) return (Boolean) proxyResult.result;
          return super.markAsNewUser();
        }

        @Override
        public int triggerType() {
          return 0;
        }
      };
      Map<String, String> result;
      if (params == null) {
        result = new HashMap<>();
      } else {
        result = params;
      }
      Pair<String, String> pair = QuotaManager.getInstance().buildRequestTag(areaInfo);
      // Keyed by pair.first, so an existing parameter with the same name is overwritten by the tag
      // value.
      result.put(pair.first, pair.second);
      return result;
    } catch (Exception e) {
      return params;
    }
  }

  public String get(String url, Map<String, String> params, boolean isRequestMoreScheme, long fetchMoreSchemeTimeout) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, params, new Byte(isRequestMoreScheme ? (byte) 1 : (byte) 0), new Long(fetchMoreSchemeTimeout)}, this, quickRedirect, false, 28613);
    if (proxyResult.isSupported) return (String) proxyResult.result;
    String result = null;
    // With no registered INetwork, result stays null and no request is made.
    INetwork iNetwork = ServiceManager.getService(INetwork.class);
    if (iNetwork != null) {
      try {
        result = iNetwork.get(url, appendCommonParams(params), isRequestMoreScheme, fetchMoreSchemeTimeout);
      } catch (Throwable e) {
        // Any Throwable is printed and swallowed, so callers see null both for a failed request
        // and for a null response.
        e.printStackTrace();
      }
    }
    return result;
  }

  public void fetchScheme(String scheme, String sdkVersion, int delayRetryTime, com.bytedance.ug.sdk.deeplink.b.a schemeCallback) {
    if (PatchProxy.proxy(new Object[]{scheme, sdkVersion, new Integer(delayRetryTime), schemeCallback}, this, quickRedirect, false, 28617).isSupported) {
      return;
    }
    INetwork iNetwork = ServiceManager.getService(INetwork.class);
    if (iNetwork != null) {
      try {
        iNetwork.fetchScheme(scheme, sdkVersion, delayRetryTime, schemeCallback);
      } catch (Throwable throwable) {
        // Unlike get and post, failures here go to ZlinkLogger at error level instead of being
        // printed as a stack trace.
        ZlinkLogger.error(logTag, throwable.getMessage());
      }
    }

  }

  public String postWithoutBody(String url) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, quickRedirect, false, 28612);
    if (proxyResult.isSupported) return (String) proxyResult.result;
    // Sends an empty map, a zero-length body, timeout 0 and a null error object, so a failure
    // leaves no error record because JsonUtils.putString ignores a null object.
    return postJson(url, new HashMap<String, String>(), new byte[0], 0, null);
  }

  public String postJson(String url, Map<String, String> params, byte[] body, long timeout, JSONObject error) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, params, body, new Long(timeout), error}, this, quickRedirect, false, 28618);
    if (proxyResult.isSupported) return (String) proxyResult.result;
    // Fixes isReportOnly to false and useCloseGzip to true, and passes a UTF-8 JSON content type
    // as header_key.
    return post(url, params, body, timeout, false, "application/json; charset=utf-8", true, error);
  }

  public String post(String url,
                     Map<String, String> params,
                     byte[] body,
                     long timeout,
                     boolean isReportOnly,
                     String header_key,
                     boolean useCloseGzip,
                     JSONObject error) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, params, body, new Long(timeout), new Byte(isReportOnly ? (byte) 1 : (byte) 0), header_key, new Byte(useCloseGzip ? (byte) 1 : (byte) 0), error}, this, quickRedirect, false, 28619);
    if (proxyResult.isSupported) return (String) proxyResult.result;
    String result = null;
    INetwork iNetwork = ServiceManager.getService(INetwork.class);
    if (iNetwork != null) {
      try {
        result = iNetwork.post(url, appendCommonParams(params), body, timeout, isReportOnly, header_key, useCloseGzip);
      } catch (Throwable e) {
        e.printStackTrace();
        // Records the message only when the caller supplied an error object; if no INetwork is
        // registered, error is left untouched even though the result is null.
        JsonUtils.putString(error, "code", e.getMessage());
      }
    }
    return result;
  }
}
