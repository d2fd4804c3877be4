/*
 * Turns a stored JSON string into a PushScene, using one optBoolean call per field.
 */
package com.ss.android.homed.pm_app_base.push

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import org.json.JSONObject

class PushSceneParser {

    /**
     * Unlike PublishRuleParser, this parser catches any exception, including malformed JSON, and
     * returns null; blank input also gives null. Each missing key takes the same value as the
     * PushScene constructor default. So "{}" equals PushScene(), and {"forbid_auto":false} changes
     * only mForbidAuto.
     */
    fun parse(inputData: String?): PushScene? {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inputData), this, changeQuickRedirect, false, 41324)
        if (patchProxy.isSupported) {
            return patchProxy.result as PushScene?
        }
        if (inputData.isNullOrBlank()) return null
        return try {
            val json = JSONObject(inputData)
            PushScene(
                mAllowPushDaemonMonitor = json.optBoolean("allow_push_daemon_monitor", false),
                mAllowPushJobService = json.optBoolean("allow_push_job_service", false),
                mCloseAlarmWakeup = json.optBoolean("close_alarm_wakeup", true),
                mForbidAuto = json.optBoolean("forbid_auto", true),
                mUseCNativeProcessKeepAlive = json.optBoolean("use_cnative_process_keep_alive", false)
            )
        } catch (exception: Exception) {
            null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
