/*
 * Serves as a single entry point for reporting events and picks, for each event, which IMonitor
 * implementation receives it. init supplies a map from app id to monitor type and starts engine
 * launch reporting. monitorEvent then reads "vessel_appid" from the extra log and routes the event
 * to a per-app SDK monitor, a shared hybrid monitor or the default monitor. Before init, or for an
 * event without a mapped app id, the default monitor is used. The helper methods build specific
 * events and send them through monitorEvent.
 */
package com.bytedance.flutter.vessel.monitor;

import android.text.TextUtils;

import com.bytedance.flutter.vessel.monitor.detail.EngineLaunchMonitor;
import com.bytedance.flutter.vessel.monitor.impl.HybridMonitor;
import com.bytedance.flutter.vessel.monitor.impl.MonitorImpl;
import com.bytedance.flutter.vessel.monitor.impl.SDKMonitorImpl;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VesselMonitor implements IMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps app id to monitor type: 1 selects an SDK monitor, 2 selects the hybrid monitor, and any
     * other value selects the default.
     */
    private Map<String, Integer> mMonitorTypeRecord;
    private IMonitor mDefaultMonitor;
    /**
     * Holds one SDK monitor per app id, created on first use and reused afterwards.
     */
    private Map<String, IMonitor> mSDKMonitors;
    private IMonitor mHybridMonitor;

    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance.
     */
    private static volatile VesselMonitor instance;

    public static VesselMonitor getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9637);
        if (result.isSupported) {
            return (VesselMonitor) result.result;
        }
        // In this double-checked locking, the lock is taken only while no instance exists. The
        // second check stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (VesselMonitor.class) {
                if (instance == null) {
                    instance = new VesselMonitor();
                }
            }
        }
        return instance;
    }

    public void init(Map<String, Integer> monitorTypeRecord) {
        if (PatchProxy.proxy(new Object[]{monitorTypeRecord}, this, changeQuickRedirect, false, 9641).isSupported) {
            return;
        }
        // The map is stored by reference, so later changes the caller makes to it affect routing.
        mMonitorTypeRecord = monitorTypeRecord;
        // Engine launch reporting is registered here, so it starts only once init has run.
        EngineLaunchMonitor.init();
    }

    @Override
    public void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extraLog) {
        if (PatchProxy.proxy(new Object[]{serviceName, category, metric, extraLog}, this, changeQuickRedirect, false, 9640).isSupported) {
            return;
        }
        IMonitor monitor = getMonitor(extraLog);
        monitor.monitorEvent(serviceName, category, metric, extraLog);
    }

    public boolean dispatchMonitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extraLog) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{serviceName, category, metric, extraLog}, this, changeQuickRedirect, false, 9638);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only service names containing "api" are forwarded, under the fixed API details event
        // name. For example, "page_api_call" returns true, while "page_load" returns false and
        // nothing is sent.
        if (TextUtils.isEmpty(serviceName)) return false;
        if (serviceName.contains("api")) {
            sendApiInvokeEvent(category, metric, extraLog);
            return true;
        }
        return false;
    }

    public void sendErrorCountEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9636).isSupported) {
            return;
        }
        JSONObject metric = new JSONObject();
        try {
            metric.put("error_count", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With a null extra log, getMonitor returns the default monitor, so this error count goes
        // to the default monitor.
        monitorEvent("flutter_vessel_analysis", null, metric, null);
    }

    public void sendApiInvokeEvent(JSONObject category, JSONObject metric, JSONObject extraLog) {
        if (PatchProxy.proxy(new Object[]{category, metric, extraLog}, this, changeQuickRedirect, false, 9639).isSupported) {
            return;
        }
        try {
            String eventName = "flutter_vessel_api_details";
            monitorEvent(eventName, category, metric, extraLog);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private IMonitor getMonitor(JSONObject extraLog) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extraLog}, this, changeQuickRedirect, false, 9642);
        if (result.isSupported) {
            return (IMonitor) result.result;
        }
        // A missing log, map, app id or mapping each falls back to the default monitor. For
        // example, "vessel_appid" "a1" with map {a1=1} yields the SDK monitor for "a1".
        if (extraLog == null || mMonitorTypeRecord == null || mMonitorTypeRecord.isEmpty()) return getDefaultMonitor();
        String appid = extraLog.optString("vessel_appid");
        if (TextUtils.isEmpty(appid)) return getDefaultMonitor();
        Integer type = mMonitorTypeRecord.get(appid);
        if (type == null) return getDefaultMonitor();
        switch (type) {
            case 1:
                return getSDKMonitor(appid);
            case 2:
                return getHybridMonitor();
            default:
                return getDefaultMonitor();
        }
    }

    private IMonitor getDefaultMonitor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9635);
        if (result.isSupported) {
            return (IMonitor) result.result;
        }
        // The default monitor is created on first use and reused for every later default-routed
        // event.
        if (mDefaultMonitor == null) {
            mDefaultMonitor = new MonitorImpl();
        }
        return mDefaultMonitor;
    }

    private IMonitor getSDKMonitor(String appid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appid}, this, changeQuickRedirect, false, 9643);
        if (result.isSupported) {
            return (IMonitor) result.result;
        }
        if (mSDKMonitors == null) mSDKMonitors = new HashMap<>();
        IMonitor sdkMonitor = mSDKMonitors.get(appid);
        if (sdkMonitor == null) {
            sdkMonitor = new SDKMonitorImpl(appid);
            mSDKMonitors.put(appid, sdkMonitor);
        }
        return sdkMonitor;
    }

    private IMonitor getHybridMonitor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9644);
        if (result.isSupported) {
            return (IMonitor) result.result;
        }
        if (mHybridMonitor == null) {
            mHybridMonitor = new HybridMonitor();
        }
        return mHybridMonitor;
    }
}
