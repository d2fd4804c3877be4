/*
 * Reports each resource load failure that triggers a URL retry under bw_res_load_error. onUrlRetry
 * passes the failing URL to reportResLoadError, which puts the page's status code in the category,
 * the start, current and failing URLs plus any non-empty error message in the log extras, and uses
 * the page state's error type as the status string.
 */
package com.bytedance.bytewebview.stat;

import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.bytewebview.log.Logger2;
import com.bytedance.bytewebview.monitor.ConfigProvider;
import com.bytedance.bytewebview.monitor.MonitorReporter;
import com.bytedance.bytewebview.monitor.PageState;
import com.bytedance.bytewebview.monitor.StatusReporter;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONObject;

public class ResLoadErrorStat extends StatusReporter {
  public static ChangeQuickRedirect quickRedirect;

  public static boolean isStatEnabled() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 6203);
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    }
    return MonitorReporter.isServiceEnabled("bw_res_load_error");
  }

  @Override
  public String getTag() {
    return "bw_res_load_error";
  }

  public ResLoadErrorStat(ConfigProvider configProvider) {
    super(configProvider);
  }

  @Override
  public void onUrlRetry(PageState pageState, WebView webView, String errorUrl) {
    if (!PatchProxy.proxy(new Object[]{pageState, webView, errorUrl}, this, quickRedirect, false, 6204).isSupported) {
      reportResLoadError(pageState, webView, errorUrl);
    }
  }

  private void reportResLoadError(PageState pageState, WebView webView, String errorUrl) {
    if (!PatchProxy.proxy(new Object[]{pageState, webView, errorUrl}, this, quickRedirect, false, 6205).isSupported) {
      try {
        JSONObject category = new JSONObject();
        JSONObject logExtra = new JSONObject();
        logExtra.put("original_url", pageState.getStartUrl());
        logExtra.put("page_url", pageState.getCurrentUrl());
        logExtra.put("error_url", errorUrl);
        if (!TextUtils.isEmpty(pageState.getErrorMessage())) {
          logExtra.put("error_msg", pageState.getErrorMessage());
        }
        category.put("error_code", pageState.getStatusCode());
        // No metric is sent; e.g. error type -2 with status code 404 reports status "-2" and
        // category {"error_code":404}.
        reportStatus("bw_res_load_error", String.valueOf(pageState.getErrorType()), category, null, logExtra);
      } catch (Exception e) {
        // JSON failures are logged and dropped so the retry callback never throws.
        Logger2.error("ResLoadErrorStat", "reportResLoadError, e = " + e);
      }
    }
  }
}
