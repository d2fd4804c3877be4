/*
 * Builds JSON monitor events about plugins and sends them under "flutter_plugin_monitor" to the
 * reporter held by DynamicArt's config. The per-plugin report overloads all pass their values to
 * the seven-argument form. reportPluginList sends the name and version of every package and
 * records its time. Later status-21000 events carry that time as last_report_list_time. A lazily
 * created singleton holds that time.
 */
package com.bytedance.flutter.dynamicart.monitor;

import com.bytedance.flutter.dynamicart.DynamicArt;
import android.util.Log;
import com.bytedance.flutter.dynamicart.manage.PluginInfo;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginMonitor {

    public static ChangeQuickRedirect quickRedirect;

    public final static String CATEGORY = "flutter_plugin_monitor";

    /**
     * Milliseconds of the latest reportPluginList call; it stays 0 until the first one.
     */
    private long lastReportTime;

    /**
     * volatile so that the double-checked creation in getInstance gives other threads a fully
     * built object.
     */
    private static volatile PluginMonitor instance;

    private PluginMonitor() {
    }

    public static PluginMonitor getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, quickRedirect, true, 9210);
        if (proxy.isSupported) {
            return (PluginMonitor) proxy.result;
        }
        if (instance == null) {
            synchronized (PluginMonitor.class) {
                if (instance == null) {
                    instance = new PluginMonitor();
                }
            }
        }
        return instance;
    }

    long getLastReportTime() {
        return lastReportTime;
    }

    public void report(int status, String pluginName, int pluginVersion, long timestamp) {
        if (PatchProxy.proxy(new Object[]{status, pluginName, pluginVersion, new Long(timestamp)}, this, quickRedirect, false, 9206).isSupported) {
            return;
        }
        report(status, pluginName, pluginVersion, -1, -1, null, timestamp);
    }

    public void report(int status, String pluginName, int pluginVersion, long duration, long timestamp) {
        if (PatchProxy.proxy(new Object[]{status, pluginName, pluginVersion, new Long(duration), new Long(timestamp)}, this, quickRedirect, false, 9209).isSupported) {
            return;
        }
        report(status, pluginName, pluginVersion, duration, -1, null, timestamp);
    }

    public void report(int status, String pluginName, int pluginVersion, Throwable throwable, long timestamp) {
        if (PatchProxy.proxy(new Object[]{status, pluginName, pluginVersion, throwable, new Long(timestamp)}, this, quickRedirect, false, 9205).isSupported) {
            return;
        }
        report(status, pluginName, pluginVersion, -1, -1, throwable, timestamp);
    }

    /**
     * @param status         : 监控的状态
     * @param pluginName     : 插件名
     * @param pluginVersion  : 插件版本
     * @param duration       : 该状态持续的时长
     * @param throwable      : 若该状态为失败，需要传入失败的异常
     * @param timestamp      : 上报时间戳
     */
    public void report(int status, String pluginName, int pluginVersion, long duration, int netErrCode, Throwable throwable, long timestamp) {
        if (PatchProxy.proxy(new Object[]{status, pluginName, pluginVersion, new Long(duration), new Integer(netErrCode),
                throwable, new Long(timestamp)}, this, quickRedirect, false, 9207).isSupported) {
            return;
        }
        // Which extra keys are added depends only on status. 11000 and 21000 add duration, and
        // 21000 also adds last_report_list_time. 11000 through 12998 add netErrCode as net_type.
        // 12000–12998 and 22000–22998 add the throwable's stack trace. Example: status 12500 gets
        // net_type and throwable but no duration.
        JSONObject object = new JSONObject();
        try {
            // putOpt skips a null value, so a null pluginName leaves plugin_name out instead of
            // failing.
            object.putOpt("timestamp", timestamp);
            object.putOpt("plugin_name", pluginName);
            object.putOpt("version_code", pluginVersion);
            object.putOpt("status", status);
            if (status == 11000 || status == 21000) {
                object.putOpt("duration", duration);
                if (status == 21000) {
                    // Reads the singleton's time, which is 0 if no plugin list has been sent yet.
                    object.put("last_report_list_time", PluginMonitor.getInstance().getLastReportTime());
                }
            }
            if (status >= 11000 && status < 12999) {
                object.putOpt("net_type", netErrCode);
            }
            if ((status >= 12000 && status < 12999) || (status >= 22000 && status < 22999)) {
                object.putOpt("throwable", Log.getStackTraceString(throwable));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DynamicArt.getConfig().getExternalReporter().report(CATEGORY, object);
    }

    public void reportPluginList() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 9208).isSupported) {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        // One entry per package; an entry whose fields failed is still appended, possibly
        // incomplete.
        for (PluginInfo pluginInfo : DynamicArt.getAllPackages()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt("plugin_name", pluginInfo.getPluginName());
                jsonObject.putOpt("version_code", pluginInfo.getPluginVersion());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        long timestamp = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            object.putOpt("timestamp", timestamp);
            object.putOpt("plugins", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Set before the send, so later 21000 events carry this time even if the reporter throws.
        this.lastReportTime = timestamp;
        DynamicArt.getConfig().getExternalReporter().report(CATEGORY, object);
    }
}
