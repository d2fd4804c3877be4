package com.bytedance.flutter.vessel.monitor.impl;

import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.monitor.IHostMonitorService;
import com.bytedance.flutter.vessel.monitor.CategoryUtil;
import com.bytedance.flutter.vessel.monitor.IMonitor;

import org.json.JSONObject;

/**
 * The monitor for app ids whose monitor type is 2 (hybrid): one instance shared by those apps,
 * reporting through the host's monitor service with the category merged into the extra log.
 */
public class HybridMonitor implements IMonitor {
    @Override
    public void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extraLog) {
        IHostMonitorService service = VesselServiceRegistry.getService(IHostMonitorService.class);
        if (service == null) {
            return;
        }
        service.monitorEvent(serviceName, category, metric, CategoryUtil.addCategoryToExtraLog(extraLog));
    }
}
