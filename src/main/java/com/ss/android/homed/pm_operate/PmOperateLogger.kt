/*
 * Sends operate-module analytics through LogServiceProxy. Each public method only names a fallback
 * event and hands off to send, which copies the params into a new JSONObject and posts it along
 * with the optional impression callback.
 */
package com.ss.android.homed.pm_operate

import com.ss.android.homed.impression.ImpressionHelper
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.shell.applog.LogServiceProxy
import org.json.JSONObject

/**
 * Event logging of the operate module (diagnosis pages): each call sends the params under the
 * event they already carry, or under the call's own event when they carry none.
 */
object PmOperateLogger {

    @JvmStatic
    fun logEnterPage(params: ILogParams?, callback: ImpressionHelper.ImpressionCallback?) {
        send(params, "enter_page", callback)
    }

    @JvmStatic
    fun logStayPage(params: ILogParams?, callback: ImpressionHelper.ImpressionCallback?) {
        send(params, "stay_page", callback)
    }

    @JvmStatic
    fun logEnterTab(params: ILogParams?, callback: ImpressionHelper.ImpressionCallback?) {
        send(params, "enter_category", callback)
    }

    @JvmStatic
    fun logStayTab(params: ILogParams?, callback: ImpressionHelper.ImpressionCallback?) {
        send(params, "stay_category", callback)
    }

    @JvmStatic
    fun logClick(params: ILogParams?, callback: ImpressionHelper.ImpressionCallback?) {
        send(params, "click_event", callback)
    }

    @JvmStatic
    fun logShow(params: ILogParams?, callback: ImpressionHelper.ImpressionCallback?) {
        send(params, "client_show", callback)
    }

    @JvmStatic
    fun logEvent(params: ILogParams?, callback: ImpressionHelper.ImpressionCallback?) {
        // This falls back to the same click_event as logClick, so for the same params the two send
        // identical events.
        send(params, "click_event", callback)
    }

    private fun send(params: ILogParams?, defaultEvent: String, callback: ImpressionHelper.ImpressionCallback?) {
        // Null params send nothing, and the callback is not invoked.
        if (params == null) {
            return
        }
        // Only an empty event counts as missing. For example, logShow with params whose event is
        // empty posts client_show, while params that carry their own event post under that event.
        val event = params.getEvent().ifEmpty { defaultEvent }
        try {
            val json = JSONObject()
            params.insertToJson(json)
            LogServiceProxy.get().onEventV3(event, json, callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
