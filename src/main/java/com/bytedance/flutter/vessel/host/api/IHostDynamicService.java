/*
 * Groups the host's duties for dynamically delivered kernel apps into set-up with interceptors,
 * building intents and opening pages, looking up installed apps by name, and returning lists of
 * text for diagnostics.
 */
package com.bytedance.flutter.vessel.host.api;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.bytedance.flutter.vessel.VesselManager;
import com.bytedance.flutter.vessel.route.DynamicRouteHelper;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Host service for dynamically delivered Flutter kernel apps: set-up, page intents, installed
 * paths and the diagnostics the info panel shows.
 */
public interface IHostDynamicService {
    /**
     * Both interceptors are supplied by the vessel side at set-up, letting it take part in adapter
     * creation and intent building.
     */
    void initDynamic(Application application, VesselManager.DynamicAdapterInterceptor adapterInterceptor,
                     DynamicRouteHelper.IntentInterceptor intentInterceptor);

    /**
     * route names the page and initialParameters are the values it starts with.
     */
    Intent createDynamicIntent(Context context, String route, Map<String, Object> initialParameters);

    String getKernelAppPath(String kernelAppName);

    List<String> getPageKernelAppsPath();

    JSONObject getKernelAppInfo(String kernelAppName);

    /**
     * The boolean result reports whether the QR-code test was started.
     */
    boolean startQRCodeTest(Context context, String qrCode);

    void openHomePage(Context context);

    List<String> getInstallFailReason();

    List<String> getDynamicLogs();

    List<String> getStates();

    List<String> getAllInfo();
}
