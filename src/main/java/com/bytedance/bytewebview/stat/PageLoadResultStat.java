/*
 * Reports the outcome of a page load under bw_page_load_result, with the status string chosen by
 * which lifecycle callback fires. onPageFinishedTimeout reports 0, onPageFinishedDone reports 1
 * and onPageFinishedNoDom reports the page state's own error type. All three go through
 * reportPageLoadResult, which adds the start and current URLs and, depending on the stored error
 * type, a load-time metric and error details.
 */
package com.bytedance.bytewebview.stat;

import android.os.SystemClock;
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

public class PageLoadResultStat extends StatusReporter {
  public static ChangeQuickRedirect quickRedirect;

  public static boolean isStatEnabled() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 6195);
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    }
    return MonitorReporter.isServiceEnabled("bw_page_load_result");
  }

  @Override
  public String getTag() {
    return "bw_page_load_result";
  }

  public PageLoadResultStat(ConfigProvider configProvider) {
    super(configProvider);
  }

  @Override
  public void onPageFinishedTimeout(PageState pageState, WebView webView) {
    if (!PatchProxy.proxy(new Object[]{pageState, webView}, this, quickRedirect, false, 6196).isSupported) {
      reportPageLoadResult(pageState, webView, 0);
    }
  }

  @Override
  public void onPageFinishedDone(PageState pageState, WebView webView) {
    if (!PatchProxy.proxy(new Object[]{pageState, webView}, this, quickRedirect, false, 6198).isSupported) {
      reportPageLoadResult(pageState, webView, 1);
    }
  }

  @Override
  public void onPageFinishedNoDom(PageState pageState, WebView webView) {
    if (!PatchProxy.proxy(new Object[]{pageState, webView}, this, quickRedirect, false, 6199).isSupported) {
      reportPageLoadResult(pageState, webView, pageState.getErrorType());
    }
  }

  /**
   * errorType only becomes the status string; the branches below read pageState.getErrorType(),
   * which can differ from it.
   */
  private void reportPageLoadResult(PageState pageState, WebView webView, int errorType) {
    if (!PatchProxy.proxy(new Object[]{pageState, webView, new Integer(errorType)}, this, quickRedirect, false, 6197).isSupported) {
      try {
        JSONObject metric = null;
        JSONObject logExtra = new JSONObject();
        logExtra.put("original_url", pageState.getStartUrl());
        logExtra.put("page_url", pageState.getCurrentUrl());
        // Load time is skipped only when the stored error type is 1; negative error types also
        // record the status code and any non-empty error message.
        if (pageState.getErrorType() != 1) {
          metric = new JSONObject();
          // Measured up to the moment of reporting, not to a stored finish time; e.g. a page
          // started at uptime 5000 and reported at 7300 records 2300.
          metric.put("page_load_time", SystemClock.uptimeMillis() - pageState.getStartTime());
          if (pageState.getErrorType() < 0) {
            metric.put("error_code", pageState.getStatusCode());
            if (!TextUtils.isEmpty(pageState.getErrorMessage())) {
              logExtra.put("error_msg", pageState.getErrorMessage());
            }
          }
        }
        reportStatus("bw_page_load_result", String.valueOf(errorType), metric, null, logExtra);
      } catch (Exception e) {
        Logger2.error("bw_PageLoadResultStat", "reportPageLoadResult, e = " + e);
      }
    }
  }
}
