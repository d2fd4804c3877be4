/*
 * Sends monitor events through a per-app-id SDK monitor instance that is set up once, in the
 * constructor. initSdkMonitor packs the host's common app info into a JSON header and registers
 * the app id with SDKMonitorUtils, passing a callback that supplies extra common parameters. It
 * then stores the monitor instance the utility returns for that id. monitorEvent hands each event
 * to that stored instance.
 */
package com.bytedance.flutter.vessel.monitor.impl;

import com.bytedance.flutter.vessel.VesselEnvironment;
import com.bytedance.flutter.vessel.VesselManager;
import com.bytedance.flutter.vessel.monitor.IMonitor;
import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;
import com.bytedance.framwork.core.sdkmonitor.g;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKMonitorImpl implements IMonitor {

    /**
     * Set only at the end of initSdkMonitor; if it stays null, monitorEvent silently drops every
     * event.
     */
    private g mSdkMonitor;
    private String mAppId;

    /**
     * Initialization runs eagerly here, so VesselManager must already hold a context when this
     * object is built.
     */
    public SDKMonitorImpl(String appId) {
        mAppId = appId;
        initSdkMonitor();
    }



    private void initSdkMonitor() {
        Map<String, String> commonInfo = VesselEnvironment.getCommonAppInfo();
        // Header values come from VesselEnvironment.getCommonAppInfo() under fixed keys, for
        // example "deviceId" becomes "device_id"; a key absent from the map yields a null value.
        JSONObject httpServiceParam = new JSONObject();
        // A JSONException stops filling at the failing key, and setup continues with whatever
        // fields were already put.
        try {
            httpServiceParam.put("device_id", commonInfo.get("deviceId"));
            httpServiceParam.put("host_aid", commonInfo.get("appId"));
            httpServiceParam.put("app_version", commonInfo.get("appVersion"));
            httpServiceParam.put("sdk_version", VesselEnvironment.getSdkVersion());
            httpServiceParam.put("channel", commonInfo.get("channel"));
            httpServiceParam.put("update_version_code", commonInfo.get("updateVersionCode"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<String> list1 = new ArrayList<>();
        boolean debug = VesselEnvironment.IS_OVERSEA;
        SDKMonitorUtils.a(mAppId, list1);
        List<String> list2 = new ArrayList<>();
        boolean debug2 = VesselEnvironment.IS_OVERSEA;
        SDKMonitorUtils.b(mAppId, list2);
        // The application context, not the activity context, is passed, so the registration does
        // not hold on to a short-lived component.
        SDKMonitorUtils.a(VesselManager.getInstance().getContext().getApplicationContext(),
                mAppId, httpServiceParam, new g.a() {
                    @Override
                    public Map<String, String> getCommonParams() {
                        HashMap<String, String> map = new HashMap<String, String>();
                        // Only oversea builds add "oversea" = "1"; otherwise the common params map
                        // is empty, not null.
                        if (VesselEnvironment.IS_OVERSEA) {
                            map.put("oversea", "1");
                        }
                        return map;
                    }

                    @Override
                    public String getSessionId() {
                        return null;
                    }
                });
        // Looked up by the same mAppId used in the calls above, so the returned instance matches
        // this registration.
        mSdkMonitor = SDKMonitorUtils.a(mAppId);
    }



    @Override
    public void monitorEvent(String service,
                             JSONObject category,
                             JSONObject metric,
                             JSONObject extra) {
        // Guards against an instance that was never obtained during initialization.
        if (mSdkMonitor == null) {
            return;
        }
        mSdkMonitor.a(service, category, metric, extra);
    }

}
