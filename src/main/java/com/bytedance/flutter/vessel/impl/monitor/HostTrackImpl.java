/*
 * Turns event-tracking calls into calls on b.a and a.a, first converting each optional parameter
 * map into an org.json JSONObject. A null map is passed on as null, not as an empty object, and
 * both methods return early when PatchProxy.proxy reports the call as supported.
 */
package com.bytedance.flutter.vessel.impl.monitor;

import android.content.Context;

import com.bytedance.flutter.vessel.VesselManager;
import com.bytedance.flutter.vessel.host.api.monitor.IHostTrackService;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.common.b.a;
import com.ss.android.common.b.b;

import java.util.Map;

import org.json.JSONObject;

public class HostTrackImpl implements IHostTrackService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.bytedance.flutter.vessel.host.api.monitor.IHostTrackService
    public void sendEvent(String tag, String category, String label, long value, long extValue, Map<String, Object> map) {
        JSONObject params;
        if (PatchProxy.proxy(new Object[]{tag, category, label, new Long(value), new Long(extValue), map}, this, changeQuickRedirect, false, 9602).isSupported) {
            return;
        }
        // The Context comes from the VesselManager singleton at call time rather than being
        // stored.
        Context context = VesselManager.getInstance().getContext();
        if (map != null) {
            params = new JSONObject(map);
        } else {
            params = null;
        }
        // b.a receives category before tag, the reverse of this method's parameter order, so keep
        // that order when changing the call.
        b.a(context, category, tag, label, value, extValue, params);
    }

    @Override // com.bytedance.flutter.vessel.host.api.monitor.IHostTrackService
    public void sendEventV3(String eventName, Map<String, Object> map) {
        JSONObject params;
        if (PatchProxy.proxy(new Object[]{eventName, map}, this, changeQuickRedirect, false, 9603).isSupported) {
            return;
        }
        if (map != null) {
            params = new JSONObject(map);
        } else {
            params = null;
        }
        a.a(eventName, params);
    }
}
