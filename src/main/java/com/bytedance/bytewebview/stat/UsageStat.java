/*
 * Accumulates WebView usage counters in static fields shared by every instance and persists them
 * in the sp_bw_use_stat SharedPreferences. The first onLoadUrl starts a background load that
 * reports any previously saved counters as a bw_usage_stat event, then saves the current counters
 * over them or clears them. Visible time is summed in onPageFinishing, and a background save runs
 * once loading is done and the visible stretch lasted at least 10 s; otherwise only pendingSave is
 * set, which the load step acts on. Error callbacks just increment counters.
 */
package com.bytedance.bytewebview.stat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.bytewebview.log.Logger2;
import com.bytedance.bytewebview.monitor.MonitorReporter;
import com.bytedance.bytewebview.monitor.PageState;
import com.bytedance.bytewebview.monitor.WebViewCallbacks.NoOpCallbacks;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONException;
import org.json.JSONObject;

public class UsageStat extends NoOpCallbacks {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Reused for every save, so keys written earlier stay in it; use_time is written only once the
     * total is positive.
     */
    private static final JSONObject useInfo = new JSONObject();
    // 0: saved data not loaded yet, 1: loading, 2: loaded
    private static int state = 0;
    /**
     * These counters only grow; nothing in the class resets them after a save or report.
     */
    private static long totalUseTime;
    private static int loadPageTimes;
    private static int loadPageErrTimes;
    private static int loadResErrTimes;
    private static boolean pendingSave;

    private Context context;
    private long lastVisibleTime;
    /**
     * Runs loadSavedUsage on an AsyncTask thread; it is scheduled only once, by the first
     * onLoadUrl.
     */
    private final Runnable saveRunnable = new Runnable() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void run() {
            if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 6206).isSupported) {
                loadSavedUsage();
            }
        }
    };
    /**
     * Runs saveUsage on an AsyncTask thread after a visible stretch of at least 10 s.
     */
    private final Runnable reportRunnable = new Runnable() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void run() {
            if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 6207).isSupported) {
                saveUsage();
            }
        }
    };

    public static boolean isStatEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 6211);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return MonitorReporter.isServiceEnabled("bw_usage_stat");
    }

    @Override
    public String getTag() {
        return "bw_usage_stat";
    }

    @Override
    public void onLoadUrl(PageState pageState, WebView webView) {
        if (!PatchProxy.proxy(new Object[]{pageState, webView}, this, quickRedirect, false, 6209).isSupported) {
            loadPageTimes++;
            this.context = webView.getContext().getApplicationContext();
            // Moving state from 0 to 1 here means only the first load schedules the read;
            // loadSavedUsage then sets it to 2.
            if (state == 0) {
                state = 1;
                AsyncTask.execute(this.saveRunnable);
            }
        }
    }

    @Override
    public void onPageFinishing(PageState pageState, WebView webView, boolean visible) {
        if (!PatchProxy.proxy(new Object[]{pageState, webView, new Byte(visible ? (byte) 1 : 0)}, this, quickRedirect, false, 6214).isSupported) {
            if (visible) {
                this.lastVisibleTime = SystemClock.uptimeMillis();
                return;
            }
            long visibleSince = this.lastVisibleTime;
            if (visibleSince > 0) {
                long visibleDuration = SystemClock.uptimeMillis() - visibleSince;
                totalUseTime += visibleDuration;
                // Example: with data loaded, a 12000 ms stretch saves at once, while a 4000 ms
                // stretch, or any stretch before loading ends, only marks pendingSave;
                // totalUseTime grows either way.
                if (state != 2 || visibleDuration < 10000) {
                    pendingSave = true;
                } else {
                    AsyncTask.execute(this.reportRunnable);
                }
            }
            this.lastVisibleTime = 0;
        }
    }

    @Override
    public void onPageFinishedNoDom(PageState pageState, WebView webView) {
        loadPageErrTimes++;
    }

    @Override
    public void onUrlRetry(PageState pageState, WebView webView, String errorUrl) {
        loadResErrTimes++;
    }

    private void loadSavedUsage() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 6210).isSupported && this.context != null) {
            SharedPreferences sharedPreferences = this.context.getSharedPreferences("sp_bw_use_stat", Context.MODE_PRIVATE);
            String savedInfo = sharedPreferences.getString("use_info", "");
            state = 2;
            if (!TextUtils.isEmpty(savedInfo)) {
                try {
                    // Saved counters go out as the event metric with no category or extras.
                    MonitorReporter.monitorEvent("bw_usage_stat", null, new JSONObject(savedInfo), null);
                } catch (JSONException e) {
                    Logger2.errorWithThrowable("UsageStat", "", e);
                }
            }
            // Any reported saved data is either overwritten with current counters or cleared so it
            // is not reported again; a pending save is performed even when nothing was saved.
            if (pendingSave) {
                saveUsage();
            } else if (!TextUtils.isEmpty(savedInfo)) {
                sharedPreferences.edit().clear().apply();
            }
        }
    }

    private void saveUsage() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 6208).isSupported && this.context != null) {
            JSONObject info = useInfo;
            try {
                long useTime = totalUseTime;
                if (useTime > 0) {
                    info.put("use_time", useTime);
                }
                info.put("load_page_times", loadPageTimes);
                info.put("load_page_err_times", loadPageErrTimes);
                info.put("load_res_err_times", loadResErrTimes);
                // The stored string is the whole useInfo object as JSON, e.g.
                // {"use_time":12000,"load_page_times":3,"load_page_err_times":0,"load_res_err_times":1},
                // and apply writes it asynchronously.
                this.context.getSharedPreferences("sp_bw_use_stat", Context.MODE_PRIVATE).edit().putString("use_info", useInfo.toString()).apply();
            } catch (Exception e) {
                Logger2.error("UsageStat", "saveData, e = " + e);
            }
        }
    }
}
