/*
 * Receives monitoring callbacks for the IM SDK and turns them into log lines and reports.
 * Exceptions, SLA records, durations and common logs go to b_2, IM events go to
 * IMMonitorFilter.reportIMEvent, and the three warning-style methods only write to ALog. Detailed
 * debug lines are written only when the debug flag, read once when the instance is built, is true.
 * Each reporting method wraps its work in a try/catch that swallows any Throwable, so a failed
 * report never reaches the caller. Every method first offers the call to PatchProxy and returns at
 * once when it reports isSupported.
 */
package com.ss.android.homed.pm_im

import android.text.TextUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.im.core.b.b
import com.ss.android.agilelogger.ALog
import com.ss.android.homed.pm_im.monitor.IMMonitorFilter
import com.evsaria.android.utils.constants.ConstantsHM
import org.json.JSONObject

class IMMonitorImpl : b {
    /**
     * Captured when the instance is created, so this instance does not see any later change to
     * ConstantsHM.DEBUG.
     */
    private val debug = ConstantsHM.DEBUG

    /** Reports an exception raised inside the IM SDK. */
    override fun a(throwable: Throwable?) {
        if (PatchProxy.proxy(arrayOf(
                throwable
            ), this, changeQuickRedirect, false, 43880).isSupported) {
            return
        }
        try {
            // A null throwable produces neither a log line nor a report.
            if (throwable != null) {
                ALog.e("IMMonitorImpl", "monitorException", throwable)
                val json = JSONObject()
                // "exception" carries toString(), which is the class name plus message; a null
                // message makes Android's JSONObject.put drop the "message" key instead of storing
                // null.
                json.put("exception", throwable.toString())
                json.put("message", throwable.message)
                // Always sent under the fixed name "im_monitor_error", so the JSON body is the
                // only thing that tells errors apart.
                com.bytedance.apm.b_2.b("im_monitor_error", json)
            }
        } catch (e: Throwable) {
        }
    }

    /** Reports a request SLA record. */
    override fun b(
        send_duration: Long,
        send_time: Long,
        sendUrl: String?,
        sendIp: String?,
        backupIp: String?,
        statusRate: Int,
        extJson: JSONObject?
    ) {
        if (PatchProxy.proxy(arrayOf(
                send_duration,
                send_time,
                sendUrl,
                sendIp,
                backupIp,
                statusRate,
                extJson
            ), this, changeQuickRedirect, false, 43878).isSupported) {
            return
        }
        try {
            // The debug line labels backupIp as traceCode; only the label differs, and the value
            // is the same argument that is forwarded.
            if (debug) {
                ALog.d(
                    "IMMonitorImpl", "monitorSLA"
                            + " sendDuration = " + send_duration
                            + ", sendTime = " + send_time
                            + ", sendUrl = " + sendUrl
                            + ", sendIp = " + sendIp
                            + ", traceCode = " + backupIp
                            + ", status = " + statusRate
                            + ", extJson = " + extJson
                )
            }
            // This b variant forwards to b_2.b, while the a variant below forwards the same seven
            // arguments to b_2.a; that target is the only difference between the two SLA methods.
            com.bytedance.apm.b_2.b(
                send_duration,
                send_time,
                sendUrl,
                sendIp,
                backupIp,
                statusRate,
                extJson
            )
        } catch (e: Throwable) {
        }
    }

    /** Reports a duration metric unless the filter handles it. */
    override fun a(serviceName: String?, value: JSONObject?, logExtra: JSONObject?) {
        if (PatchProxy.proxy(arrayOf(
                serviceName,
                value,
                logExtra
            ), this, changeQuickRedirect, false, 43879).isSupported) {
            return
        }
        try {
            if (debug) {
                ALog.d(
                    "IMMonitorImpl", "monitorDuration"
                            + " serviceName = " + serviceName
                            + ", duration = " + value
                            + ", logExtra = " + logExtra
                )
            }
            // A true result from the filter consumes the metric, and nothing is sent to b_2; only
            // false lets it through.
            val filter = IMMonitorFilter.interceptDuration(serviceName, value, logExtra)
            if (!filter) {
                com.bytedance.apm.b_2.a(serviceName, value, logExtra)
            }
        } catch (e: Throwable) {
        }
    }

    /** Reports an IM event, skipping the participant index queries. */
    override fun a(
        service: String?,
        name: String?,
        timeMap: Map<String, Any>?,
        extraMap: Map<String, Any>?
    ) {
        if (PatchProxy.proxy(arrayOf(
                service,
                name,
                timeMap,
                extraMap
            ), this, changeQuickRedirect, false, 43881).isSupported) {
            return
        }
        // These two event names are dropped before anything else, including the debug log, and
        // return outside the try block.
        if (TextUtils.equals(name, "get_conversation_participants_read_index")) {
            return
        }
        if (TextUtils.equals(name, "get_conversation_participants_min_index")) {
            return
        }
        try {
            if (debug) {
                ALog.d(
                    "IMMonitorImpl", "monitorIMEvent"
                            + " service = " + service
                            + ", name = " + name
                            + ", map = " + timeMap
                )
            }
            // IM events go to IMMonitorFilter rather than straight to b_2; extraMap is passed on
            // even though the debug line does not print it.
            IMMonitorFilter.reportIMEvent(service, name, timeMap, extraMap)
        } catch (e: Throwable) {
        }
    }

    /** Reports a common log entry. */
    override fun a(
        log_type: String?,
        serviceName: String?,
        logExtra: JSONObject?
    ) {
        if (PatchProxy.proxy(arrayOf(
                log_type,
                serviceName,
                logExtra
            ), this, changeQuickRedirect, false, 43872).isSupported) {
            return
        }
        try {
            if (debug) {
                ALog.d(
                    "IMMonitorImpl", "monitorCommonLog"
                            + " log_type = " + log_type
                            + ", serviceName = " + serviceName
                            + ", logExtra = " + logExtra
                )
            }
            // logExtra is sent under a fixed event name, with log_type and serviceName added to a
            // copy so entries can be told apart.
            val json = if (logExtra != null) JSONObject(logExtra.toString()) else JSONObject()
            // Reparsing logExtra through toString() can throw JSONException, which the catch
            // swallows, so no report is sent; a null log_type or serviceName makes put drop that
            // key.
            json.put("log_type", log_type)
            json.put("serviceName", serviceName)
            com.bytedance.apm.b_2.a("im_monitor_log", json)
        } catch (e: Throwable) {
        }
    }

    /** Reports a request SLA record. */
    override fun a(
        send_duration: Long,
        send_time: Long,
        sendUrl: String?,
        sendIp: String?,
        backupIp: String?,
        statusRate: Int,
        extJson: JSONObject?
    ) {
        // Same flow as the b SLA method above, but the record reaches b_2.a.
        if (PatchProxy.proxy(arrayOf(
                send_duration,
                send_time,
                sendUrl,
                sendIp,
                backupIp,
                statusRate,
                extJson
            ), this, changeQuickRedirect, false, 43874).isSupported) {
            return
        }
        try {
            if (debug) {
                ALog.d(
                    "IMMonitorImpl", "monitorSLA"
                            + " sendDuration = " + send_duration
                            + ", sendTime = " + send_time
                            + ", sendUrl = " + sendUrl
                            + ", sendIp = " + sendIp
                            + ", traceCode = " + backupIp
                            + ", status = " + statusRate
                            + ", extJson = " + extJson
                )
            }
            com.bytedance.apm.b_2.a(
                send_duration,
                send_time,
                sendUrl,
                sendIp,
                backupIp,
                statusRate,
                extJson
            )
        } catch (e: Throwable) {
        }
    }

    /** Logs a warning. */
    override fun a(tag: String?, msg: String?, throwable: Throwable?) {
        if (PatchProxy.proxy(arrayOf(tag, msg, throwable), this, changeQuickRedirect, false, 43877).isSupported) {
            return
        }
        // Writes only to ALog at warning level, with no try/catch and no report; b below does
        // exactly the same.
        ALog.w(tag, msg, throwable)
    }

    /** Logs a warning. */
    override fun b(tag: String?, msg: String?, throwable: Throwable?) {
        if (PatchProxy.proxy(arrayOf(tag, msg, throwable), this, changeQuickRedirect, false, 43882).isSupported) {
            return
        }
        // Identical to the a(tag, msg, throwable) method above.
        ALog.w(tag, msg, throwable)
    }

    /** Logs an arbitrary object under the "imsdk" tag. */
    override fun a(`object`: Any?) {
        if (PatchProxy.proxy(arrayOf(`object`), this, changeQuickRedirect, false, 43873).isSupported) {
            return
        }
        // A null object logs nothing; otherwise its toString() is written at warning level.
        if (`object` != null) {
            ALog.w("imsdk", `object`.toString())
        }
    }


    companion object {

        /**
         * Read by every PatchProxy call in this class; it stays null unless assigned from outside.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
