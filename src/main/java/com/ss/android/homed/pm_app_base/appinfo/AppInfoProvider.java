/*
 * Singleton event reporter that sends counted monitor events to MonitorFacade and analytics events
 * to the log service, and answers the name, tag and category queries with fixed strings. Each
 * reporting method first offers the call to PatchProxy, and when a patch handles it, nothing is
 * sent.
 */
package com.ss.android.homed.pm_app_base.appinfo;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.shell.applog.LogServiceProxy;
import com.ss.android.homed.shell.monitor.MonitorFacade;
import com.evsaria.android.tracking.EventReporter;

import org.json.JSONObject;

public class AppInfoProvider implements EventReporter {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * The constructor is private, so this eagerly created instance is the only one and all callers
     * share it.
     */
    public static AppInfoProvider INSTANCE = new AppInfoProvider();

    private AppInfoProvider() {

    }

    @Override
    public void reportLog(String s, int i, JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{s, new Integer(i), jsonObject}, this, quickRedirect, false, 41930).isSupported) {
            return;
        }
        MonitorFacade.recordCountedEvent(s, i, jsonObject);
    }

    @Override
    public void reportEvent(Context context, String category, String tag, long value, long extValue, JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{context, category, tag, new Long(value), new Long(extValue), jsonObject}, this, quickRedirect, false, 41932).isSupported) {
            return;
        }
        // The context argument is not passed on; only category, tag, both values and the JSON
        // payload reach the log service.
        LogServiceProxy.get().onEvent(category, tag, value, extValue, jsonObject);
    }

    @Override
    public String getEventName() {
        return "APP_ID_PLACEHOLDER";
    }

    @Override
    public String getEventTag() {
        return "演示应用";
    }

    @Override
    public String getEventCategory() {
        return "https://update-service.example/check_version/v6/";
    }
}
