package com.ss.android.homed.pm_im.monitor

import com.bytedance.apm.b_2
import org.json.JSONObject

/**
 * Decides how IM SDK metrics reach APM: durations of a few noisy services are dropped, and IM
 * events are sent as one APM event with the time and extra maps as metric and category.
 */
object IMMonitorFilter {
    private val droppedDurations = setOf("im_heartbeat", "im_ws_ping")

    /** True when the duration was handled here (dropped), so the caller does not report it. */
    @JvmStatic
    fun interceptDuration(serviceName: String?, value: JSONObject?, logExtra: JSONObject?): Boolean {
        return serviceName == null || serviceName in droppedDurations
    }

    @JvmStatic
    fun reportIMEvent(service: String?, name: String?, timeMap: Map<String, Any>?, extraMap: Map<String, Any>?) {
        val metric = JSONObject()
        timeMap?.forEach { (k, v) -> metric.put(k, v) }
        val extra = JSONObject()
        extraMap?.forEach { (k, v) -> extra.put(k, v) }
        extra.put("event_name", name ?: "")
        b_2.a(service ?: "im_event", JSONObject(), metric, extra)
    }
}
