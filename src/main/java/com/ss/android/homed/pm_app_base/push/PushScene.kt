/*
 * Holds five push-related switches, which PushSceneParser reads from JSON and
 * PushSceneDefaultProvider fills with defaults. The constructor defaults turn two switches on
 * (mCloseAlarmWakeup, mForbidAuto) and leave three off; these are the values used when nothing is
 * stored.
 */
package com.ss.android.homed.pm_app_base.push

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

data class PushScene(
    val mAllowPushDaemonMonitor: Boolean = false,
    val mAllowPushJobService: Boolean = false,
    val mCloseAlarmWakeup: Boolean = true,
    val mForbidAuto: Boolean = true,
    val mUseCNativeProcessKeepAlive: Boolean = false
) {
    /**
     * Two scenes are equal only when all five flags match.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other is PushScene && mAllowPushDaemonMonitor == other.mAllowPushDaemonMonitor
                && mAllowPushJobService == other.mAllowPushJobService
                && mCloseAlarmWakeup == other.mCloseAlarmWakeup
                && mForbidAuto == other.mForbidAuto
                && mUseCNativeProcessKeepAlive == other.mUseCNativeProcessKeepAlive
    }

    /**
     * Folds each flag in as 1 or 0 with the usual multiply-by-31 step, in declaration order. For
     * the defaults (false, false, true, true, false) the result runs 0, 0, 1, 32, 992, so the
     * default scene hashes to 992.
     */
    override fun hashCode(): Int {
        var result = if (mAllowPushDaemonMonitor) 1 else 0
        result = 31 * result + (if (mAllowPushJobService) 1 else 0)
        result = 31 * result + (if (mCloseAlarmWakeup) 1 else 0)
        result = 31 * result + (if (mForbidAuto) 1 else 0)
        result = 31 * result + (if (mUseCNativeProcessKeepAlive) 1 else 0)
        return result
    }

    /**
     * Lists every field in declaration order unless PatchProxy supplies the string.
     */
    override fun toString(): String {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 41323)
        if (patchProxy.isSupported) {
            return patchProxy.result as String
        }
        return "PushScene(" +
                "mAllowPushDaemonMonitor=" + mAllowPushDaemonMonitor +
                ", mAllowPushJobService=" + mAllowPushJobService +
                ", mCloseAlarmWakeup=" + mCloseAlarmWakeup +
                ", mForbidAuto=" + mForbidAuto +
                ", mUseCNativeProcessKeepAlive=" + mUseCNativeProcessKeepAlive +
                ")"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
