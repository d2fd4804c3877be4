/*
 * Collects launch-stage timestamps and custom data for each page, keyed by a unique page name, in
 * static maps that every method shares. When a page reports its first-screen GPU draw or is
 * destroyed, it turns those timestamps into durations and sends them as one monitor event.
 * Timestamps must therefore be recorded or merged before sendPageInfo runs, which consumes them.
 * It also builds per-route category data when a page is created and reports how long a route
 * stayed between its appear and disappear states.
 */
package com.bytedance.flutter.vessel.monitor.detail;

import android.text.TextUtils;

import com.bytedance.flutter.vessel.VesselEnvironment;
import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.IHostDynamicService;
import com.bytedance.flutter.vessel.host.api.monitor.IHostTrackService;
import com.bytedance.flutter.vessel.monitor.CategoryQueue;
import com.bytedance.flutter.vessel.monitor.CategoryUtil;
import com.bytedance.flutter.vessel.monitor.IPageInfo;
import com.bytedance.flutter.vessel.monitor.VesselMonitor;
import com.bytedance.flutter.vessel.route.LifecycleState;
import com.bytedance.flutter.vessel.utils.log.VesselLog;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page launch monitor
 */
public class PageLaunchMonitor {
    /**
     * Every public method except notifyOnResume first calls PatchProxy with this field. When the
     * result is supported, the method returns at once, passing back the proxy's result where it
     * has a return value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the category built by notifyOnCreate under its route name, so getCategory can look it
     * up later.
     */
    private static CategoryQueue mRouteParamsQueue = new CategoryQueue(20);
    /**
     * Only notifyOnResume writes this, so it holds the route last passed to it.
     */
    public static String currentTopUniquePageName;

    /**
     * Per page, a JSON object mapping stage names to millisecond timestamps stored as strings.
     * sendPageInfo removes the entry, so a page is reported at most once for each batch of
     * timestamps.
     */
    private static Map<String, JSONObject> mPageTimestampMap = new HashMap<>();
    private static Map<String, JSONObject> mPageCustomMetric = new HashMap<>();
    private static Map<String, JSONObject> mPageCustomCategory = new HashMap<>();
    private static Map<String, JSONObject> mPageCustomExtra = new HashMap<>();

    /**
     * Appear time per route, read and removed by sendPageStateEvent on disappear.
     */
    private static Map<String, Long> mPageStayTimeCache = new HashMap<>();

    /**
     * 埋点
     */
    public static void recordTimestamp(String uniquePageName, String timeTraceStage) {
        // Values are stored as strings; sendPageInfo reads them back with optLong, which parses
        // numeric strings.
        if (PatchProxy.proxy(new Object[]{uniquePageName, timeTraceStage}, null, changeQuickRedirect, true, 9652).isSupported) return;
        long ts = System.currentTimeMillis();
        if (!mPageTimestampMap.containsKey(uniquePageName)) {
            mPageTimestampMap.put(uniquePageName, new JSONObject());
        }
        JSONObject tsObj = mPageTimestampMap.get(uniquePageName);
        try {
            // For the native first-frame stage only the first timestamp is kept, so repeated calls
            // cannot push it later. Every other stage is overwritten by each call.
            if ("end_draw_first_frame_native".equals(timeTraceStage)) {
                if (tsObj.has(timeTraceStage)) {
                    return;
                } else {
                    tsObj.put(timeTraceStage, String.valueOf(ts));
                }
            } else {
                tsObj.put(timeTraceStage, String.valueOf(ts));
            }
        } catch (JSONException ignore) {
            ignore.printStackTrace();
        }
        VesselLog.i("page_launch_monitor", uniquePageName + timeTraceStage + ts);
    }

    /**
     * 更新自定义维度，指标
     */
    public static void addCustomData(String uniquePageName, JSONObject category, JSONObject metric, JSONObject extra) {
        // Each argument replaces the stored object for the page rather than merging into it. A
        // null argument leaves any earlier entry in place, and an empty page name stores nothing.
        if (PatchProxy.proxy(new Object[]{uniquePageName, category, metric, extra}, null, changeQuickRedirect, true, 9658).isSupported) {
            return;
        }

        if (TextUtils.isEmpty(uniquePageName)) {
            return;
        }

        if (category != null) {
            mPageCustomCategory.put(uniquePageName, category);
        }
        if (metric != null) {
            mPageCustomMetric.put(uniquePageName, metric);
        }
        if (extra != null) {
            mPageCustomExtra.put(uniquePageName, extra);
        }
    }

    /**
     * 更新页面启动监控相关信息
     */
    public static void updatePageInfo(JSONObject category, JSONObject param, JSONObject perfTraceInfo) {
        if (PatchProxy.proxy(new Object[]{category, param, perfTraceInfo}, null, changeQuickRedirect, true, 9657).isSupported) return;

        // The page name and the Flutter-side timestamps both come from perfTraceInfo. Every entry
        // of flt_data is copied into the same timestamp object that recordTimestamp fills, so both
        // sides share one set of stages.
        String uniquePageName = perfTraceInfo.optString("flt_page_name");
        JSONObject flt_data = perfTraceInfo.optJSONObject("flt_data");

        if (!mPageTimestampMap.containsKey(uniquePageName)) {
            mPageTimestampMap.put(uniquePageName, new JSONObject());
        }

        JSONObject tsObj = mPageTimestampMap.get(uniquePageName);
        // Any failure while copying, including a missing flt_data object, is swallowed, and the
        // method still goes on to store the custom data.
        try {
            Iterator keys = flt_data.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                tsObj.put(key, flt_data.optString(key));
            }
        } catch (Throwable t) {
            //ignore.
        }
        // param is stored as the page's custom metric object, and sendPageInfo adds the computed
        // durations into it.
        addCustomData(uniquePageName, category, param, perfTraceInfo.has("flt_custom_extra") ? perfTraceInfo.optJSONObject("flt_custom_extra") : null);
        // A first-screen GPU draw marks the last stage, so the page is reported right away as
        // valid.
        if (flt_data != null && flt_data.has("end_gpu_draw_first_screen")) {
            sendPageInfo(uniquePageName, true);
        }
    }

    /**
     * 发送页面启动监控相关信息
     *
     * @param uniquePageName
     * @param pageValid      false 表示丢弃该页面数据，不上报
     */
    public static void sendPageInfo(String uniquePageName, boolean pageValid) {
        if (PatchProxy.proxy(new Object[]{uniquePageName, new Byte(pageValid ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 9651).isSupported) return;

        // No stored timestamps means there is nothing to report, for example after an earlier call
        // has already consumed them.
        JSONObject tsObj = mPageTimestampMap.get(uniquePageName);
        if (tsObj == null) {
            return;
        }
        // The timestamps are dropped before the validity check, so an invalid page discards them.
        // Its custom category, metric and extra entries are left as they are.
        mPageTimestampMap.remove(uniquePageName);

        if (!pageValid) {
            return;
        }

        JSONObject category = mPageCustomCategory.get(uniquePageName);
        if (category != null) {
            mPageCustomCategory.remove(uniquePageName);
        }

        long start_create_container = tsObj.optLong("start_create_container", 0);

        // Without a container start time no event is sent. The category entry has already been
        // removed by this point.
        if (start_create_container < 1) {
            return;
        }

        long end_create_container = tsObj.optLong("end_create_container", 0);
        long start_route_page = tsObj.optLong("start_route_page", 0);
        long end_draw_first_frame_native = tsObj.optLong("end_draw_first_frame_native", 0);

        long start_draw_first_frame = tsObj.optLong("start_draw_first_frame", 0);
        long start_build_first_frame = tsObj.optLong("start_build_first_frame", 0);
        long start_layout_first_frame = tsObj.optLong("start_layout_first_frame", 0);
        long start_paint_first_frame = tsObj.optLong("start_paint_first_frame", 0);
        long start_submit_first_frame = tsObj.optLong("start_submit_first_frame", 0);
        long end_submit_first_frame = tsObj.optLong("end_submit_first_frame", 0);

        long end_gpu_draw_first_frame = tsObj.optLong("end_gpu_draw_first_frame", 0);

        long start_build_first_screen = tsObj.optLong("start_build_first_screen", 0);
        long start_layout_first_screen = tsObj.optLong("start_layout_first_screen", 0);
        long start_paint_first_screen = tsObj.optLong("start_paint_first_screen", 0);
        long start_submit_first_screen = tsObj.optLong("start_submit_first_screen", 0);
        long end_submit_first_screen = tsObj.optLong("end_submit_first_screen", 0);
        long end_gpu_draw_first_screen = tsObj.optLong("end_gpu_draw_first_screen", 0);

        // When no first-frame build start exists but both GPU draw ends do, the first-frame stage
        // times are taken from the first-screen ones. They are written both into tsObj, which is
        // sent as flt_extra, and into the locals used below.
        if (start_build_first_frame == 0 && end_gpu_draw_first_frame > 0 && end_gpu_draw_first_screen > 0) {
            try {
                tsObj.put("start_build_first_frame", start_build_first_screen);
                tsObj.put("start_layout_first_frame", start_layout_first_screen);
                tsObj.put("start_paint_first_frame", start_paint_first_screen);
                tsObj.put("start_submit_first_frame", start_submit_first_screen);
                tsObj.put("end_submit_first_frame", end_submit_first_screen);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            start_build_first_frame = start_build_first_screen;
            start_layout_first_frame = start_layout_first_screen;
            start_paint_first_frame = start_paint_first_screen;
            start_submit_first_frame = start_submit_first_screen;
            end_submit_first_frame = end_submit_first_screen;
        }


        JSONObject metric = mPageCustomMetric.get(uniquePageName);
        if (metric == null) {
            metric = new JSONObject();
        } else {
            mPageCustomMetric.remove(uniquePageName);
        }

        // Example: container 1000 to 1120 gives create_container 120. A route start of 1150 and a
        // draw start of 1200 give route_channel 50. A first-frame GPU end of 1500 gives fp 300,
        // and fp_total is 120 + 50 + 300 = 470.
        try {
            long create_container_timecost = 0;
            if (end_create_container > 0 && start_create_container > 0) {
                create_container_timecost = end_create_container - start_create_container;
                metric.put("create_container", create_container_timecost);
            }

            long route_channel_timecost = 0;
            if (start_route_page > 0) {
                if (start_draw_first_frame > 0) {
                    route_channel_timecost = start_draw_first_frame - start_route_page;
                    metric.put("route_channel", route_channel_timecost);
                }

                // fp_native runs from the route start to the first native frame recorded by
                // recordFirstFrame.
                if (end_draw_first_frame_native > 0) {
                    metric.put("fp_native", end_draw_first_frame_native - start_route_page);
                }
            }

            long fp_timecost = 0;
            // Each stage duration is the gap to the next stage's start. fp_ui_draw spans build
            // start to submit end, and fp_gpu_draw spans submit end to GPU end.
            if (start_draw_first_frame > 0 && end_gpu_draw_first_frame > 0 && end_submit_first_frame > 0) {
                metric.put("fp_build", start_layout_first_frame - start_build_first_frame);
                metric.put("fp_layout", start_paint_first_frame - start_layout_first_frame);
                metric.put("fp_paint", start_submit_first_frame - start_paint_first_frame);
                metric.put("fp_ui_draw", end_submit_first_frame - start_build_first_frame);
                metric.put("fp_gpu_draw", end_gpu_draw_first_frame - end_submit_first_frame);
                fp_timecost = end_gpu_draw_first_frame - start_draw_first_frame;
                metric.put("fp", fp_timecost);

            }

            long fmp_timecost = 0;
            // The breakdown of first-screen stages needs only the first-screen timestamps. The fmp
            // total additionally needs the first-frame draw start as its origin.
            if (start_layout_first_screen > 0 && end_gpu_draw_first_screen > 0 && end_submit_first_screen > 0) {
                metric.put("fmp_build", start_layout_first_screen - start_build_first_screen);
                metric.put("fmp_layout", start_paint_first_screen - start_layout_first_screen);
                metric.put("fmp_paint", start_submit_first_screen - start_paint_first_screen);
                metric.put("fmp_ui_draw", end_submit_first_screen - start_build_first_screen);
                metric.put("fmp_gpu_draw", end_gpu_draw_first_screen - end_submit_first_screen);
                if (start_draw_first_frame > 0) {
                    fmp_timecost = end_gpu_draw_first_screen - start_draw_first_frame;
                    metric.put("fmp", fmp_timecost);
                }
            }

            // Totals are added only when container creation and route channel both gave positive
            // durations. Any phase missing or zero leaves fp_total and fmp_total out.
            if (create_container_timecost > 0 && route_channel_timecost > 0) {
                if (fp_timecost > 0) {
                    metric.put("fp_total", create_container_timecost + route_channel_timecost + fp_timecost);
                }

                if (fmp_timecost > 0) {
                    metric.put("fmp_total", create_container_timecost + route_channel_timecost + fmp_timecost);
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }


        JSONObject extra = mPageCustomExtra.get(uniquePageName);
        if (extra == null) {
            extra = new JSONObject();
        } else {
            mPageCustomExtra.remove(uniquePageName);
        }
        try {
            // The full timestamp object is attached to extra under flt_extra, so the raw stages
            // travel with the computed metrics.
            extra.put("flt_extra", tsObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // category may be null here when none was stored for the page.
        VesselMonitor.getInstance().monitorEvent("bd_flutter_monitor_page_launch", category, metric, extra);
    }

    public static Map notifyOnCreate(Map params, String routeName, IPageInfo pageInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params, routeName, pageInfo}, null, changeQuickRedirect, true, 9653);
        if (proxyResult.isSupported)
            return (Map) proxyResult.result;
        // A null pageInfo returns params unchanged, which may itself be null, and queues nothing.
        if (pageInfo == null) {
            return params;
        }

        if (params == null) {
            params = new HashMap();
        }

        JSONObject category = new JSONObject();

        // Any exception ends the category building quietly, keeping the fields already put.
        try {

            category.put("flt_plugin_version", String.valueOf(VesselEnvironment.getPluginVersionCode()));

            String pageId = pageInfo.getPageId();
            if (!TextUtils.isEmpty(pageId)) {
                category.put("flt_pid", pageId);
            }
            String dillPluginName = pageInfo.getDillPluginName();
            if (!TextUtils.isEmpty(dillPluginName)) {
                // The dill version is read from the host's dynamic service. The version and plugin
                // name are added only when both the service and its info object for that plugin
                // are present.
                IHostDynamicService dynamicService = VesselServiceRegistry.getService(IHostDynamicService.class);
                if (dynamicService != null) {
                    JSONObject kernelAppInfo = dynamicService.getKernelAppInfo(dillPluginName);
                    if (kernelAppInfo != null) {
                        category.put("flt_dill_version", String.valueOf(kernelAppInfo.opt("pluginVersion")));
                        category.put("flt_dill_plugin_name", dillPluginName);
                    }
                }
            }

            // In mock test mode, all three fields are overwritten with fixed values.
            if (VesselEnvironment.enableMockTest) {
                category.put("flt_plugin_version", "7890000");
                category.put("flt_dill_version", "78900");
                category.put("flt_dill_plugin_name", "be_vessel_example");
            }

        } catch (Throwable ignore) {
        }

        if (params == null) {
            params = new HashMap();
        }
        // The category goes to the caller as a JSON string in params, and is also queued under the
        // route name for getCategory.
        params.put("flt_category", category.toString());
        if (!TextUtils.isEmpty(routeName)) {
            mRouteParamsQueue.addParams(new CategoryQueue.RouteCategory(routeName, category));
        }

        return params;
    }

    public static void notifyOnResume(String routeUrl) {
        currentTopUniquePageName = routeUrl;
    }

    public static void notifyOnDestroy(final String routeUrl, final boolean isValid) {
        if (PatchProxy.proxy(new Object[]{routeUrl, new Byte(isValid ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 9659).isSupported) return;
        // Reporting on destroy uses the same path as a normal send. Passing false drops the page's
        // timestamps without sending them.
        sendPageInfo(routeUrl, isValid);
    }

    public static JSONObject getCategory(String routeName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{routeName}, null, changeQuickRedirect, true, 9654);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        return mRouteParamsQueue.getCategory(routeName);
    }

    public static void recordFirstFrame(String uniquePageName) {
        if (PatchProxy.proxy(new Object[]{uniquePageName}, null, changeQuickRedirect, true, 9655).isSupported) {
            return;
        }
        PageLaunchMonitor.recordTimestamp(uniquePageName, "end_draw_first_frame_native");
    }

    public static void sendPageStateEvent(String routeUrl, LifecycleState lifecycleState) {
        if (PatchProxy.proxy(new Object[]{routeUrl, lifecycleState}, null, changeQuickRedirect, true, 9656).isSupported) {
            return;
        }
        // A second appear overwrites the earlier start time. A disappear with no stored start time
        // does nothing.
        if (lifecycleState == LifecycleState.appear) {
            mPageStayTimeCache.put(routeUrl, System.currentTimeMillis());
        } else if (lifecycleState == LifecycleState.disappear) {
            Long oldTimestamp = mPageStayTimeCache.get(routeUrl);
            if (oldTimestamp != null) {
                mPageStayTimeCache.remove(routeUrl);
                Long stayTime = System.currentTimeMillis() - oldTimestamp;
                //计算停留时间，去掉大于12小时的时长。
                if (stayTime > 100 && stayTime < (12 * 60 * 60 * 1000L)) {
                    Map<String, Object> params = new HashMap<>();
                    JSONObject jsonObject = new JSONObject();

                    params.put("flt_vessel_user_stay_time", String.valueOf(stayTime));
                    // Category fields for the route are filled into jsonObject and then copied
                    // into params as strings. A key whose value cannot be read is skipped.
                    CategoryUtil.addCategoryToExtraLog(jsonObject, routeUrl);

                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        try {
                            String key = String.valueOf(keys.next());
                            params.put(key, jsonObject.getString(key));
                        } catch (JSONException e) {
                        }
                    }
                    IHostTrackService trackService = VesselServiceRegistry.getService(IHostTrackService.class);
                    trackService.sendEventV3("flt_vessel_user_pv", params);
                }
            }
        }
    }
}
