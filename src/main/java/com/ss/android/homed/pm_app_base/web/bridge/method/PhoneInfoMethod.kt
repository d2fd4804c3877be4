/*
 * Replies to a phone-info bridge call from the user profile held by the user center service, and
 * logs one monitor event per call. An enabled profile yields its params under "data" with code 1,
 * a disabled one a plain success, and a missing one a failure. Each event records whether data was
 * prefetched and, if not, why.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.web.a.h
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_app_base.ImpressionReporter
import com.ss.android.homed.pm_app_base.service.ServiceLocator
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler
import com.evsaria.android.utils.debug.DebugUtils
import org.json.JSONObject

open class PhoneInfoMethod: BaseJsBridgeHandler() {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun handleRequestAsync(webMessage: h, params: JSONObject) {
        if (PatchProxy.proxy(arrayOf(webMessage, params), this, patchRedirect, false, 42399).isSupported) {
            return
        }
        val callbackId = webMessage.c
        val reportLogger = ServiceLocator.getUserCenterService()?.getUserProfile()
        // Whichever branch runs adds its extra params to this one builder, once per call.
        val logBuilder = LogParamsUtils.wrapLogParams().eventMonitorEvent()
            .setMonitorName("get_phone_info_bridge").setMonitorID("invoke_bridge")
        if (reportLogger != null) {
            if (reportLogger.isEnabled()) {
                val result = JSONObject()
                try {
                    result.put("code", 1)
                    result.put("data", reportLogger.getParams())
                } catch (e: Exception) {
                    DebugUtils.throwIfDebug(e)
                }
                // Only a debug profile is logged as prefetched. An enabled non-debug profile still
                // gets its data but is logged with reason "no_prefetch".
                if (reportLogger.isDebug()) {
                    ImpressionReporter.reportImpression(
                        logBuilder.addExtraParams(
                            "is_prefetch", true),
                        null
                    )
                } else {
                    ImpressionReporter.reportImpression(
                        logBuilder.addExtraParams("is_prefetch", false)
                            .addExtraParams("no_prefetch_reason", "no_prefetch"), null
                    )
                }
                sendCallback(callbackId, result)
            } else {
                sendSuccess(callbackId)
                ImpressionReporter.reportImpression(
                    logBuilder.addExtraParams("is_prefetch", false)
                        .addExtraParams("no_prefetch_reason", "fill_phone_close"), null
                )
            }
        } else {
            // With no profile, the event is logged before the failure reply.
            ImpressionReporter.reportImpression(
                logBuilder.addExtraParams("is_prefetch", false)
                    .addExtraParams("no_prefetch_reason", "other"), null
            )
            sendFailure(callbackId)
        }
    }
}
