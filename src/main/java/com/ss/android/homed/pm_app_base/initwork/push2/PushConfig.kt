/*
 * Gives the push module, through IPushConfig, the application plus a channel string and several
 * flags read from settings objects. Every method except isOppoSupported first calls
 * PatchProxy.proxy with its own fixed id. When the returned result reports isSupported, that
 * result is cast and returned, and the body is skipped. Otherwise the values come from
 * PushSdkSettings or PushSceneSettings, fetched through c.a, with a fallback when the lookup or
 * the scene is null. The only state is the companion quickRedirect, which every instance shares.
 */
package com.ss.android.homed.pm_app_base.initwork.push2

import android.app.Application
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.news.common.settings.c
import com.ss.android.homed.pi_push.IPushConfig
import com.ss.android.homed.pm_app_base.push.PushSceneSettings
import com.ss.android.homed.pm_app_base.push.PushSdkSettings
import com.evsaria.android.utils.common.AppContext2

class PushConfig : IPushConfig {

    override fun getApplication(): Application {
            // The cast below throws if the proxied result is null or is not an Application,
            // because the return type is non-null.
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 40439)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Application
            }
            return AppContext2.getApplication2()
        }

    override fun getChannelId(): String {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 40436)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
            // The literal "{}" is returned when the settings lookup or getPushSdkSetting yields
            // null, so callers get a non-null string.
            return c.a(PushSdkSettings::class.java)?.getPushSdkSetting() ?: "{}"
        }

    override fun isAutoSyncEnabled(): Boolean {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 40429)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            // This reads mCloseAlarmWakeup and falls back to true when the settings object or its
            // scene is null, while the other settings-backed flags fall back to false.
            return c.a(PushSceneSettings::class.java)?.getPushScene()?.mCloseAlarmWakeup
                ?: true
        }
    override fun isBadgeEnabled(): Boolean {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 40438)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            // This reads mUseCNativeProcessKeepAlive and gives false when the settings object or
            // its scene is null.
            return c.a(PushSceneSettings::class.java)?.getPushScene()?.mUseCNativeProcessKeepAlive
                ?: false
        }
    override fun isDebug(): Boolean {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 40437)
            // This is the same guard as in the other methods, written as one expression; when
            // nothing is proxied, mAllowPushDaemonMonitor decides the value.
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as Boolean
            } else c.a(PushSceneSettings::class.java)?.getPushScene()?.mAllowPushDaemonMonitor
                ?: false
        }
    /**
     * It returns false without a PatchProxy check, so quickRedirect has no effect on this answer.
     */
    override fun isOppoSupported(): Boolean = false
    override fun isPushEnabled(): Boolean {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 40433)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            // This reads mAllowPushJobService and gives false when the settings object or its
            // scene is null.
            return c.a(PushSceneSettings::class.java)?.getPushScene()?.mAllowPushJobService
                ?: false
        }

    companion object {
        /**
         * This is passed to every PatchProxy.proxy call in the class and starts as null.
         */
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
