/*
 * Receives monitoring calls from Dart over the "vessel/monitor" method channel and routes them on
 * the Java side. The one handled method, "monitorEvent", carries its category, metric and extra
 * log as JSON strings, which are parsed first. Page-launch updates then go to PageLaunchMonitor,
 * and every other service name goes to VesselMonitor's dispatcher.
 */
package com.bytedance.flutter.vessel.monitor;

import com.bytedance.flutter.vessel.monitor.detail.PageLaunchMonitor;
import com.bytedance.flutter.vessel.utils.log.VesselLog;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import org.json.JSONObject;

public class MonitorPlugin implements MethodChannel.MethodCallHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SuppressWarnings("deprecation")
    public static void registerWith(PluginRegistry.Registrar registrar) {
        if (PatchProxy.proxy(new Object[]{registrar}, null, changeQuickRedirect, true, 9633).isSupported) {
            return;
        }
        // Each call creates a new channel and a new handler instance, and the handler holds no
        // state.
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "vessel/monitor");
        channel.setMethodCallHandler(new MonitorPlugin());
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (PatchProxy.proxy(new Object[]{call, result}, this, changeQuickRedirect, false, 9634).isSupported) {
            return;
        }
        if ("monitorEvent".equals(call.method)) {
            //监控上报
            String serviceName = call.argument("serviceName");
            String category = call.argument("category");
            String metric = call.argument("metric");
            String extraLog = call.argument("extraLog");
            JSONObject categoryObj = null;
            JSONObject metricObj = null;
            JSONObject extraLogObj = null;
            // Each string is parsed in its own try block, so a string that fails to parse leaves
            // only its own object null, and the others still reach the handlers.
            try {
                categoryObj = new JSONObject(category);
            } catch (Exception e) {
            }
            try {
                metricObj = new JSONObject(metric);
            } catch (Exception e) {
            }
            try {
                extraLogObj = new JSONObject(extraLog);
            } catch (Exception e) {
            }
            // The service "update_page_launch_data" only feeds page launch data and is not
            // reported as an event here.
            if ("update_page_launch_data".equals(serviceName)) {
                PageLaunchMonitor.updatePageInfo(categoryObj, metricObj, extraLogObj);
            } else {
                VesselMonitor.getInstance().dispatchMonitorEvent(serviceName, categoryObj, metricObj, extraLogObj);
            }
            // Success is sent whether or not the dispatcher forwarded the event, so Dart gets no
            // signal when a service name is dropped.
            result.success(null);
        } else {
            // Any other method name is logged and answered as not implemented.
            VesselLog.e("flutter", "MonitorPlugin can not find method");
            result.notImplemented();
        }
    }
}
