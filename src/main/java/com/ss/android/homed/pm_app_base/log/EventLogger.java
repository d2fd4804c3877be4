/*
 * Forwards each impression event, with its JSON parameters and impression callback, to the app log
 * service as a v3 event.
 */
package com.ss.android.homed.pm_app_base.log;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.impression.ImpressionHelper;
import com.ss.android.homed.shell.applog.LogServiceProxy;
import com.ss.android.homed.tracking.impression.ChooserImpressionListener;

import org.json.JSONObject;

public class EventLogger implements ChooserImpressionListener {
    public static ChangeQuickRedirect redirect;

    @Override // com.ss.android.homed.tracking.impression.ChooserImpressionListener
    public void onImpression(String event, JSONObject jSONObject, ImpressionHelper.ImpressionCallback impressionCallback) {
        if (PatchProxy.proxy(new Object[]{event, jSONObject, impressionCallback}, this, redirect, false, 39663).isSupported) {
            return;
        }
        // Event name and parameters pass on as given; this class adds no fields, and returns early
        // when PatchProxy reports the call supported.
        LogServiceProxy.get().onEventV3(event, jSONObject, impressionCallback);
    }
}
