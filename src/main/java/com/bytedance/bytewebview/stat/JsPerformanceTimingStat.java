/*
 * Collects page timings from the browser's window.performance.timing after a page has fully
 * finished. onPageFinishedDone calls injectPerformanceApi, which runs INJECT_SCRIPT in the WebView
 * to fill a global `result` object with durations, then evaluates `result` again and receives it
 * as JSON text in a ValueCallback. The callback parses that text as the metric and reports it
 * under bw_js_window_performance_timing, with status "1" when the page state says the timeout was
 * hit and "0" otherwise.
 */
package com.bytedance.bytewebview.stat;

import android.os.Build;
import android.webkit.ValueCallback;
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

public class JsPerformanceTimingStat extends StatusReporter {
  public static ChangeQuickRedirect quickRedirect;
  /**
   * Built once in the static block below from PUSH_FUNCTION followed by one push call per timing
   * phase.
   */
  private static final String INJECT_SCRIPT;
  /**
   * Stores a key only when both timestamps are positive and the difference is not negative; e.g.
   * push('dns', 1000, 1040) stores 40, while a start of 0 stores nothing, so missing phases are
   * absent from the metric rather than zero.
   */
  private static final String PUSH_FUNCTION = "var push = function(key, t1, t2) {if(t1 > 0 && t2 > 0) {var t = t2 - t1; if(t >= 0) {result[key] = t;}}};";

  public static boolean isStatEnabled() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 6187);
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    }
    return MonitorReporter.isServiceEnabled("bw_js_window_performance_timing");
  }

  @Override
  public String getTag() {
    return "bw_js_window_performance_timing";
  }

  public JsPerformanceTimingStat(ConfigProvider configProvider) {
    super(configProvider);
  }

  @Override
  public void onPageFinishedDone(PageState pageState, WebView webView) {
    if (!PatchProxy.proxy(new Object[]{pageState, webView}, this, quickRedirect, false, 6189).isSupported) {
      injectPerformanceApi(pageState, webView);
    }
  }

  private void injectPerformanceApi(final PageState pageState, WebView webView) {
    // evaluateJavascript needs API level 19 (KITKAT); on older devices or with a null WebView
    // nothing is injected or reported.
    if (!PatchProxy.proxy(new Object[]{pageState, webView}, this, quickRedirect, false, 6186).isSupported && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && webView != null) {
      try {
        webView.evaluateJavascript(INJECT_SCRIPT, null);
        // Reads the `result` object that the first script left in the page's global scope; the
        // callback receives it serialised as JSON text.
        webView.evaluateJavascript("javascript:result", new ValueCallback<String>() {
          public static ChangeQuickRedirect quickRedirect;

          @Override
          public void onReceiveValue(String value) {
            handleResult(value);
          }

          public final void handleResult(String value) {
            if (!PatchProxy.proxy(new Object[]{value}, this, quickRedirect, false, 6185).isSupported) {
              try {
                // A value that is not a JSON object, such as "null" when `result` is undefined,
                // throws here and is logged instead of reported.
                JSONObject metric = new JSONObject(value);
                JSONObject logExtra = new JSONObject();
                logExtra.put("original_url", pageState.getStartUrl());
                logExtra.put("page_url", pageState.getCurrentUrl());
                JsPerformanceTimingStat.this.reportStatus("bw_js_window_performance_timing", pageState.isTimeoutHit() ? "1" : "0", null, metric, logExtra);
              } catch (Exception e) {
                Logger2.error("bw_JsPerformanceTimingStat", "injectPerformanceApi, e = " + e);
              }
            }
          }
        });
      } catch (Exception e) {
        Logger2.error("bw_JsPerformanceTimingStat", "injectPerformanceApi" + e);
      }
    }
  }

  // Script that collects window.performance.timing durations into the global `result` object
  static {
    StringBuilder sb = new StringBuilder();
    sb.append("javascript:");
    sb.append("var result = {};");
    sb.append(PUSH_FUNCTION);
    sb.append("var timing = window.performance && window.performance.timing;");
    // Total ends at the first non-zero of loadEventEnd, loadEventStart, domComplete and
    // domLoading, so a page still inside its load event still gets a total.
    sb.append("push('total', timing.navigationStart, (timing.loadEventEnd || timing.loadEventStart || timing.domComplete || timing.domLoading));");
    sb.append("push('dom_ready', timing.domInteractive, timing.domComplete);");
    sb.append("push('redirect', timing.redirectStart, timing.redirectEnd);");
    sb.append("push('app_cache', timing.fetchStart, timing.domainLookupStart);");
    sb.append("push('dns', timing.domainLookupStart, timing.domainLookupEnd);");
    sb.append("push('connect', timing.connectStart, timing.connectEnd);");
    sb.append("push('request', timing.requestStart, timing.responseStart);");
    sb.append("push('response', timing.responseStart, timing.responseEnd);");
    sb.append("push('network', timing.requestStart, timing.responseEnd);");
    sb.append("push('render',  timing.navigationStart, timing.domInteractive);");
    INJECT_SCRIPT = sb.toString();
  }
}
