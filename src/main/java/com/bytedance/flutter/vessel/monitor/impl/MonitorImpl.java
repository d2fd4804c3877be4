/*
 * Forwards monitor events to the host's IHostMonitorService, after running the extra JSON through
 * CategoryUtil.addCategoryToExtraLog, so the host receives the same service, category and metric
 * with the adjusted extra.
 */
package com.bytedance.flutter.vessel.monitor.impl;

import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.monitor.IHostMonitorService;
import com.bytedance.flutter.vessel.monitor.CategoryUtil;
import com.bytedance.flutter.vessel.monitor.IMonitor;

import org.json.JSONObject;

public class MonitorImpl implements IMonitor {
    @Override
    public void monitorEvent(String service,
                             JSONObject category,
                             JSONObject metric,
                             JSONObject extra) {
        // The returned object, not the caller's extra, is what gets forwarded, so anything
        // addCategoryToExtraLog adds only reaches the host through this variable.
        JSONObject extraWithCategory = CategoryUtil.addCategoryToExtraLog(extra);
        VesselServiceRegistry.getService(IHostMonitorService.class).
                monitorEvent(service,category,metric,extraWithCategory);
    }

}
