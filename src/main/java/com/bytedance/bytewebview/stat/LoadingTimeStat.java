/*
 * Reports page load durations and resource mix after a normal page finish. onPageFinished proceeds
 * only when the PageState reports a normal finish; reportLoadingTime then turns pairs of PageState
 * timestamps into positive durations through putDuration, adds per-resource ratios when any
 * resources were counted, and sends everything under bw_page_load_time with a status built from
 * three flag bits in computeLoadFlags.
 */
package com.bytedance.bytewebview.stat;

import android.webkit.WebView;

import com.bytedance.bytewebview.log.Logger2;
import com.bytedance.bytewebview.monitor.ConfigProvider;
import com.bytedance.bytewebview.monitor.MonitorReporter;
import com.bytedance.bytewebview.monitor.PageState;
import com.bytedance.bytewebview.monitor.StatusReporter;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadingTimeStat extends StatusReporter {
  public static ChangeQuickRedirect quickRedirect;

  public static boolean isStatEnabled() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 6191);
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    }
    return MonitorReporter.isServiceEnabled("bw_page_load_time");
  }

  @Override
  public String getTag() {
    return "bw_page_load_time";
  }

  public LoadingTimeStat(ConfigProvider configProvider) {
    super(configProvider);
  }

  @Override
  public void onPageFinished(PageState pageState, WebView webView) {
    if (!PatchProxy.proxy(new Object[]{pageState, webView}, this, quickRedirect, false, 6192).isSupported && pageState.isFinishedNormally()) {
      reportLoadingTime(pageState, webView);
    }
  }

  private void reportLoadingTime(PageState pageState, WebView webView) {
    if (!PatchProxy.proxy(new Object[]{pageState, webView}, this, quickRedirect, false, 6193).isSupported) {
      try {
        JSONObject metric = new JSONObject();
        putDuration(metric, "load_started_time", pageState.getStartTime(), pageState.getFirstPaintTime());
        putDuration(metric, "started_receivedtitle_time", pageState.getFirstPaintTime(), pageState.getReportTime());
        putDuration(metric, "started_finished_time", pageState.getFirstPaintTime(), pageState.getPageFinishedTime());
        putDuration(metric, "attached_finished_time", pageState.getCommitTime(), pageState.getPageFinishedTime());
        putDuration(metric, "user_experience_time", pageState.getCreateTime(), pageState.getPageFinishedTime());
        if (pageState.getResourceCount() > 0) {
          // The guard above keeps the division away from a zero count; e.g. 3 fetches out of 12
          // resources gives 0.25. The fetch share goes to offline_res_rate, the xhr share to
          // preload_res_rate and the script share to customer_res_rate.
          float fetchCount = ((float) pageState.getFetchCount()) / ((float) pageState.getResourceCount());
          float xhrCount = ((float) pageState.getXhrCount()) / ((float) pageState.getResourceCount());
          float scriptCount = ((float) pageState.getScriptCount()) / ((float) pageState.getResourceCount());
          metric.put("offline_res_rate", fetchCount);
          metric.put("preload_res_rate", xhrCount);
          metric.put("customer_res_rate", scriptCount);
        }
        JSONObject logExtra = new JSONObject();
        logExtra.put("original_url", pageState.getStartUrl());
        logExtra.put("page_url", pageState.getCurrentUrl());
        // The status is the decimal string of the flag bits, e.g. "6" for a load that was not
        // intercepted and failed without a timeout.
        reportStatus("bw_page_load_time", String.valueOf(computeLoadFlags(pageState)), null, metric, logExtra);
      } catch (Exception e) {
        Logger2.error("bw_LoadingTimeStat", "reportLoadingTime, e = " + e);
      }
    }
  }

  // Bit 0: timeout hit, bit 1: not intercepted, bit 2: load failed
  private int computeLoadFlags(PageState pageState) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pageState}, this, quickRedirect, false, 6190);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    // Example: timeout hit, intercepted and load failed gives 1 | 4 = 5.
    int flags = pageState.isTimeoutHit() ? 1 : 0;
    if (!pageState.isIntercepted()) {
      flags |= 2;
    }
    return pageState.isLoadFailed() ? flags | 4 : flags;
  }

  /**
   * Writes key only for a positive duration: both timestamps must be above 0 and end must be later
   * than start; e.g. start 2000 and end 2750 puts 750, while end 1900 or start 0 writes nothing.
   */
  private void putDuration(JSONObject json, String key, long startTime, long endTime) throws JSONException {
    if (PatchProxy.proxy(new Object[]{json, key, new Long(startTime), new Long(endTime)}, this, quickRedirect, false, 6194).isSupported) {
      return;
    }
    long duration = 0;
    if (startTime > 0 && endTime > 0) {
      long elapsed = endTime - startTime;
      if (elapsed > 0) {
        duration = elapsed;
      }
    }
    if (duration > 0) {
      json.put(key, duration);
    }
  }
}
