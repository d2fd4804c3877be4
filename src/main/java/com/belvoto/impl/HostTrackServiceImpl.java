/*
 * Forwards tracking events from the Flutter container to static host calls, first adding the
 * current DecorateStyle value to each event's extra data under "app_entrance" and converting that
 * map to a JSONObject.
 */
package com.belvoto.impl;

import android.content.Context;

import com.bytedance.flutter.vessel.VesselManager;
import com.bytedance.flutter.vessel.host.api.monitor.IHostTrackService;
import com.evsaria.android.uikit.base.DecorateStyle;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HostTrackServiceImpl implements IHostTrackService {


    @Override
    public void sendEvent(String category, String tag, String label, long value, long extValue, Map<String, Object> extra) {
        Context context = VesselManager.getInstance().getContext();
        // A null map is replaced with an empty one so that "app_entrance" is always sent; a
        // non-null map from the caller is modified in place.
        if (extra == null) {
            extra = new HashMap<>();
        }
        extra.put("app_entrance", DecorateStyle.getStyle());
        com.ss.android.common.b.b.a(context, tag, category, label, value, extValue, new JSONObject(extra));
    }

    @Override
    public void sendEventV3(String event, Map<String, Object> params) {
        // Same null handling as sendEvent, so every V3 event carries "app_entrance" even when the
        // caller sends no params.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("app_entrance", DecorateStyle.getStyle());
        com.ss.android.common.b.a.a(event, new JSONObject(params));
    }
}
