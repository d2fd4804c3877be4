/*
 * Backs a debug entry screen with actions that flip or cycle developer switches kept in the
 * "preference_debug" store of SharedPrefsCache, and builds status labels for them. Each switch has
 * a label getter that reads its key and a mutator that reads the same key, shows a message through
 * showMessage, then writes the new value, so a label requested after a mutator reflects the
 * change. The switches are independent: splash frequency, splash ad blocking, the gecko access key
 * and the h5 gecko path are booleans defaulting to false, and the mini program type is an int
 * cycled through 0, 1 and 2. Every public method first consults PatchProxy.proxy and, when it
 * reports isSupported, skips its own body.
 */
package com.ss.android.homed.project.ui.newproject

import android.content.Context
import android.content.Intent

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.project.download.DownloadActivity
import com.evsaria.android.uikit.base.BaseViewModel
import com.evsaria.android.utils.common.SharedPrefsCache

class ProjectEnterActivityViewModel : BaseViewModel() {

    companion object EnterViewModelCompanion {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 进入下载页
     */
    fun startDownloadActivity(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 64978).isSupported) {
            return
        }

        // The intent is explicit and has no extra flags, so the caller's context must be able to
        // start an activity as is; Android refuses a launch from a non-Activity context without
        // FLAG_ACTIVITY_NEW_TASK.
        val intent = Intent(context, DownloadActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * splash频控开关是否打开
     */
    fun getSplashFrequencyLabel(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 64974)
        if (result.isSupported) {
            return result.result as String
        }
        // A missing key reads as false, which is shown as opened; true is shown as closed.
        val b = SharedPrefsCache.getBoolean("preference_debug", "key_close_splash_frequency", false)
        val label = if (b) "已关闭" else "已打开"
        return "splash频控开关（$label）"
    }

    /**
     * 切换splash频控开关
     */
    fun toggleSplashFrequency() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 64975).isSupported) {
            return
        }

        val key = "key_close_splash_frequency"
        // isClose is the opposite of the stored flag, so on fresh preferences the first toggle
        // stores true and the second stores false again.
        val isClose = !SharedPrefsCache.getBoolean("preference_debug", key, false)
        if (isClose) {
            showMessage("已关闭splash频控，请杀死进程重启配置生效")
        } else {
            showMessage("已开启splash频控，请杀死进程重启配置生效")
        }
        // The write comes after the message; the messages say a process restart is needed before
        // the new value is used.
        SharedPrefsCache.putBoolean("preference_debug", key, isClose)
    }

    /**
     * 微信小程序开关
     */
    fun getMiniProgramTypeLabel(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 64980)
        if (result.isSupported) {
            return result.result as String
        }
        val flag = SharedPrefsCache.getInt("preference_debug", "key_weixin_miniprogram_type", 0)
        // Any stored value outside 0 to 2 falls into the else branch and reads like 0.
        val label = when (flag) {
            0 -> "正式版 - 线上"
            1 -> "开发版 - boe"
            2 -> "体验版 - ppe"
            else -> "正式版 - 线上"
        }
        return "微信小程序开关（$label）"
    }

    /**
     * 微信小程序开关
     */
    fun cycleMiniProgramType() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 64971).isSupported) {
            return
        }

        val key = "key_weixin_miniprogram_type"
        var type = SharedPrefsCache.getInt("preference_debug", key, 0)
        // Increment with wraparound: a stored 2 becomes 3 and resets to 0, and a stored 0 becomes
        // 1; a negative value such as -5 only becomes -4, which the else branch below labels like
        // 0.
        type += 1
        if (type >= 3) {
            type = 0
        }
        val label = when (type) {
            0 -> "正式版 - 线上"
            1 -> "开发版 - boe"
            2 -> "体验版 - ppe"
            else -> "正式版 - 线上"
        }

        showMessage("微信小程序使用-$label")
        // The cycled value is stored after the message, so a later getMiniProgramTypeLabel shows
        // the same label as this message.
        SharedPrefsCache.putInt("preference_debug", key, type)
    }

    /**
     * splash屏蔽巨量开关是否打开
     */
    fun getSplashAvoidTtLabel(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 64979)
        if (result.isSupported) {
            return result.result as String
        }
        val b = SharedPrefsCache.getBoolean("preference_debug", "key_close_splash_avoid_tt", false)
        val label = if (b) "已关闭" else "已打开"
        return "splash屏蔽巨量开关（$label）"
    }

    /**
     * splash屏蔽巨量开关
     */
    fun toggleSplashAvoidTt() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 64976).isSupported) {
            return
        }

        val key = "key_close_splash_avoid_tt"
        val isClose = !SharedPrefsCache.getBoolean("preference_debug", key, false)
        if (isClose) {
            showMessage("已屏蔽巨量广告，请杀死进程重启配置生效")
        } else {
            showMessage("已开启巨量广告，请杀死进程重启配置生效")
        }
        SharedPrefsCache.putBoolean("preference_debug", key, isClose)
    }

    /**
     * gecko切换线上key开关
     */
    fun toggleGeckoAccessKeySwitch() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 64981).isSupported) {
            return
        }

        val key = "key_gecko_switch_access_key_to_online"
        // Same toggle pattern as the splash switches, but here the label getter shows true as
        // opened rather than closed.
        val isClose = !SharedPrefsCache.getBoolean("preference_debug", key, false)
        if (isClose) {
            showMessage("已开启切换gecko accessKey到线上key，请杀死进程重启配置生效")
        } else {
            showMessage("已关闭切换gecko accessKey到线上key，请杀死进程重启配置生效")
        }
        SharedPrefsCache.putBoolean("preference_debug", key, isClose)
    }

    /**
     * gecko切换线上key开关是否打开
     */
    fun getGeckoAccessKeyLabel(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 64977)
        if (result.isSupported) {
            return result.result as String
        }
        val b = SharedPrefsCache.getBoolean("preference_debug", "key_gecko_switch_access_key_to_online", false)
        val label = if (b) "已打开" else "已关闭"
        return "Gecko切换到线上key（$label）"
    }

    /**
     * h5移除homed_gecko开关
     */
    fun toggleRemoveGeckoPath() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 64972).isSupported) {
            return
        }

        // Unlike the other toggles, the messages here carry no restart note.
        val key = "key_remove_gecko_path"
        val isClose = !SharedPrefsCache.getBoolean("preference_debug", key, false)
        if (isClose) {
            showMessage("已开启")
        } else {
            showMessage("已关闭")
        }
        SharedPrefsCache.putBoolean("preference_debug", key, isClose)
    }

    /**
     * h5移除homed_gecko开关状态
     */
    fun getRemoveGeckoPathLabel(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 64973)
        if (result.isSupported) {
            return result.result as String
        }
        val b = SharedPrefsCache.getBoolean("preference_debug", "key_remove_gecko_path", false)
        val label = if (b) "已打开" else "已关闭"
        return "h5移除homed_gecko（$label）"
    }
}
