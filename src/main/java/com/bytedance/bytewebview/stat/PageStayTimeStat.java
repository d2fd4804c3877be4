/*
 * Measures how long a page stays visible and reports stays of at least 500 ms under
 * bw_page_stay_time. onPageFinishing with visible true restarts the timer; with visible false it
 * reports the time since that start and clears it, so a second hide without a new show reports
 * nothing. The timer also starts when the object is constructed.
 */
package com.bytedance.bytewebview.stat;

import android.os.SystemClock;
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

public class PageStayTimeStat extends StatusReporter {
  public static ChangeQuickRedirect quickRedirect;
  /**
   * Uptime when the page last became visible; 0 means no visible period is open.
   */
  private long visibleStartTime = SystemClock.uptimeMillis();

  public static boolean isStatEnabled() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 6201);
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    }
    return MonitorReporter.isServiceEnabled("bw_page_stay_time");
  }

  @Override
  public String getTag() {
    return "bw_page_stay_time";
  }

  public PageStayTimeStat(ConfigProvider configProvider) {
    super(configProvider);
  }

  @Override
  public void onPageFinishing(PageState pageState, WebView webView, boolean visible) {
    if (!PatchProxy.proxy(new Object[]{pageState, webView, new Byte(visible ? (byte) 1 : 0)}, this, quickRedirect, false, 6202).isSupported) {
      if (visible) {
        this.visibleStartTime = SystemClock.uptimeMillis();
        return;
      }
      long startTime = this.visibleStartTime;
      // Example: shown at 10000 and hidden at 13200 reports 3200 ms, while shown at 10000 and
      // hidden at 10300 is dropped by reportStayTime as shorter than 500 ms.
      if (startTime > 0) {
        reportStayTime(pageState, SystemClock.uptimeMillis() - startTime);
      }
      this.visibleStartTime = 0;
    }
  }

  private void reportStayTime(PageState pageState, long stayTime) {
    if (!PatchProxy.proxy(new Object[]{pageState, new Long(stayTime)}, this, quickRedirect, false, 6200).isSupported) {
      if (stayTime < 500) {
        Logger2.warn("bw_PageStayTimeStat", "monitorPageStayTime, too short! time = " + stayTime);
        return;
      }
      try {
        JSONObject metric = new JSONObject();
        metric.put("stay_time", stayTime);
        JSONObject logExtra = new JSONObject();
        logExtra.put("original_url", pageState.getStartUrl());
        logExtra.put("page_url", pageState.getCurrentUrl());
        reportStatus("bw_page_stay_time", "0", null, metric, logExtra);
      } catch (Exception e) {
        Logger2.error("bw_PageStayTimeStat", "monitorPageStayTime, e = " + e);
      }
    }
  }
}
