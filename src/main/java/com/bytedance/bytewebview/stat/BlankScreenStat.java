/*
 * Reports, once a page finishes, whether the WebView shows a single pure colour, which is counted
 * as a blank screen. onPageFinished hands the PageState and WebView to reportBlankScreen, which
 * times the detection, builds category, metric and optional log-extra JSON, and sends them through
 * the inherited reportStatus under bw_blank_screen with status "1" for blank and "0" otherwise.
 * isStatEnabled lets callers check the service switch first.
 */
package com.bytedance.bytewebview.stat;

import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.bytewebview.log.Logger2;
import com.bytedance.bytewebview.blankdetect.BlankDetectUtils;
import com.bytedance.bytewebview.monitor.ConfigProvider;
import com.bytedance.bytewebview.monitor.MonitorReporter;
import com.bytedance.bytewebview.monitor.PageState;
import com.bytedance.bytewebview.monitor.StatusReporter;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONObject;

public class BlankScreenStat extends StatusReporter {
  public static ChangeQuickRedirect quickRedirect;

  public static boolean isStatEnabled() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 6182);
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    }
    return MonitorReporter.isServiceEnabled("bw_blank_screen");
  }

  @Override
  public String getTag() {
    return "bw_blank_screen";
  }

  public BlankScreenStat(ConfigProvider configProvider) {
    super(configProvider);
  }

  @Override
  public void onPageFinished(PageState pageState, WebView webView) {
    if (!PatchProxy.proxy(new Object[]{pageState, webView}, this, quickRedirect, false, 6183).isSupported) {
      reportBlankScreen(pageState, webView);
    }
  }

  private void reportBlankScreen(PageState pageState, WebView webView) {
    if (!PatchProxy.proxy(new Object[]{pageState, webView}, this, quickRedirect, false, 6184).isSupported) {
      long uptimeMillis = SystemClock.uptimeMillis();
      // Only a pure-colour state of exactly 1 counts as blank, and detect_duration covers just
      // this call on the uptime clock.
      boolean isBlank = BlankDetectUtils.getPureColorState(webView) == 1;
      long pastTime = SystemClock.uptimeMillis() - uptimeMillis;
      try {
        // URL and error details are attached only to blank results; for a non-blank page logExtra
        // is passed to reportStatus as null.
        JSONObject logExtra = null;
        if (isBlank) {
          logExtra = new JSONObject();
          logExtra.put("original_url", pageState.getStartUrl());
          logExtra.put("page_url", pageState.getCurrentUrl());
          if (!TextUtils.isEmpty(pageState.getErrorUrl())) {
            logExtra.put("error_url", pageState.getErrorUrl());
          }
          logExtra.put("error_type", pageState.getErrorType());
          logExtra.put("error_code", pageState.getStatusCode());
          logExtra.put("load_res_err_times", pageState.getRetryCount());
        }
        JSONObject category = new JSONObject();
        // A main-frame error reports its error type as load_status; otherwise load_status is 1 for
        // a normal finish and 0 for anything else.
        if (pageState.isMainFrameError()) {
          category.put("load_status", pageState.getErrorType());
        } else {
          category.put("load_status", pageState.isFinishedNormally() ? 1 : 0);
        }
        JSONObject metric = new JSONObject();
        metric.put("detect_duration", pastTime);
        metric.put("detect_result", isBlank ? 1 : 0);
        // Example: commit at 1200 ms and finish at 1500 ms gives attach_detach_time 300; a commit
        // time of 0 or less, or a non-positive difference, leaves the key out.
        long commitTime = pageState.getFinishTime() - pageState.getCommitTime();
        if (pageState.getCommitTime() > 0 && commitTime > 0) {
          metric.put("attach_detach_time", commitTime);
        }
        reportStatus("bw_blank_screen", isBlank ? "1" : "0", category, metric, logExtra);
      } catch (Exception e) {
        Logger2.error("bw_BlankScreenStat", "detectBlankScreen e = " + e);
      }
    }
  }
}
