/*
 * A trace event that Gson maps to short JSON keys; phase defaults to instant, duration to 1, pid
 * and tid to 0, and the timestamp stays null until it is set.
 */
package com.bytedance.ies.bullet.service.base.diagnose

import com.google.gson.annotations.SerializedName
import java.util.concurrent.ConcurrentHashMap

class SpanInfo {
    /**
     * event name
     */
    @SerializedName("name")
    var name: String? = null
    /**
     * event category
     */
    @SerializedName("cat")
    var cat: String? = null
    /**
     * event type(phase type) instant
     */
    @SerializedName("ph")
    var ph = PhaseType.SPAN_INSTANT
        set(value) {
            field = value
        }
    /**
     * event timestamp
     */
    @SerializedName("ts")
    var ts
        : Long? = null
    /**
     * duration
     */
    @SerializedName("dur")
    var dur = 1L
    /**
     * event process id
     */
    @SerializedName("pid")
    var pid: Long = 0
    /**
     * event thread id
     */
    @SerializedName("tid")
    var tid
        : Long = 0
    /**
     * event arg(s)
     */
    @SerializedName("args")
    var args
        : MutableMap<String, Any?> = ConcurrentHashMap()
        set(value) {
            // The default ConcurrentHashMap allows concurrent puts but throws on null values, so
            // callers must skip nulls; a map assigned here replaces it entirely.
            field = value
        }
}
