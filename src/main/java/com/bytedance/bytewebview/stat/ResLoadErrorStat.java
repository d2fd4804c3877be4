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
  public void onUrlRetry(PageState pageState, WebView webView, String str) {
    if (!PatchProxy.proxy(new Object[]{pageState, webView, str}, this, quickRedirect, false, 6204).isSupported) {
      reportResLoadError(pageState, webView, str);
    }
  }

  private void reportResLoadError(PageState pageState, WebView webView, String str) {
    if (!PatchProxy.proxy(new Object[]{pageState, webView, str}, this, quickRedirect, false, 6205).isSupported) {
      try {
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        jSONObject2.put("original_url", pageState.getStartUrl());
        jSONObject2.put("page_url", pageState.getCurrentUrl());
        // The retried URL passed in is reported as error_url alongside the page URLs.
        jSONObject2.put("error_url", str);
        if (!TextUtils.isEmpty(pageState.getErrorMessage())) {
          jSONObject2.put("error_msg", pageState.getErrorMessage());
        }
        jSONObject.put("error_code", pageState.getStatusCode());
        // The error type becomes the status string; the status code goes into the metrics object.
        reportStatus("bw_res_load_error", String.valueOf(pageState.getErrorType()), jSONObject, null, jSONObject2);
      } catch (Exception e) {
        Logger2.error("ResLoadErrorStat", "reportResLoadError, e = " + e);
      }
    }
  }
}
