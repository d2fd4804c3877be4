/*
 * Runs one vibration alert that switches itself off after a quiet period. startAlert vibrates only
 * when the player is idle, then re-arms a three-second timeout on the main thread, so repeated
 * calls inside that window extend it without restarting the vibration. stopAlert, called directly
 * or from the timeout, marks the player idle, drops any pending timeout and cancels the vibrator.
 * All state lives in this singleton, so every caller shares one alert.
 */
package com.ss.android.homed.pm_notification.imalert

import android.app.Application
import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Vibrator
import com.bytedance.crash.CrashReporter
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_notification.NotificationVibratePattern
import com.ss.android.homed.shell.appstate.HomeAppContext

object ImAlertPlayer {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
    private var callback: Runnable? = null
    /**
     * Uses only message what 0, which stands for the timeout and leads to stopAlert.
     */
    private val timeoutHandler = AlertTimeoutHandler()
    private var mediaPlayer: MediaPlayer? = null
    /**
     * True while no vibration has started since the last stop; it stops each startAlert from
     * restarting the pattern.
     */
    private var isReadyToPlay: Boolean = true
    /**
     * Fetched from the application context on first use and reused after that, unless the proxy
     * supplies one.
     */
    private val vibratorLazy: Vibrator by lazy {
        val proxy = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 49331)
        if (proxy.isSupported) return@lazy proxy.result as Vibrator
        getAppContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    fun setCallback(callback: Runnable?) {
        ImAlertPlayer.callback = callback
    }

    /**
     * 开始告警
     */
    fun startAlert() {
        val proxy = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 49333)
        if (proxy.isSupported) return
        if (isReadyToPlay) {
            startVibration()
            isReadyToPlay = false
        }
        // Removing first leaves a single pending timeout counted from the latest call; e.g. calls
        // at 0 s and 2 s stop the alert at 5 s.
        if (timeoutHandler.hasMessages(0)) {
            timeoutHandler.removeMessages(0)
        }
        timeoutHandler.sendEmptyMessageDelayed(0, 3000L)
    }

    /**
     * 关闭告警
     */
    fun stopAlert() {
        val proxy = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 49336)
        if (proxy.isSupported) return
        // Reset first, so the next startAlert vibrates again even if the cancelling below throws.
        isReadyToPlay = true
        if (timeoutHandler.hasMessages(0)) {
            timeoutHandler.removeMessages(0)
        }
        // Errors from the vibrator or player are reported rather than thrown, so callers such as
        // the timeout handler are not interrupted.
        try {
            getVibrator().cancel()
            val mp = mediaPlayer
            if (mp != null && mp.isPlaying) {
                mp.stop()
                mp.reset()
                mp.release()
                mediaPlayer = null
            }
        } catch (throwable: Throwable) {
            CrashReporter.reportException(throwable)
        }
    }

    private fun getAppContext(): Application {
        val proxy = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 49337)
        if (proxy.isSupported) return proxy.result as Application
        return HomeAppContext.getInstance().getApplication()
    }

    // 振动
    private fun startVibration() {
        val proxy = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 49334)
        if (proxy.isSupported) return
        val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build()
        // Repeat index -1 plays the pattern once instead of looping, with alarm usage attributes.
        getVibrator().vibrate(NotificationVibratePattern.pattern, -1, audioAttributes)
    }

    private fun getVibrator(): Vibrator {
        val proxy = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 49332)
        if (proxy.isSupported) return proxy.result as Vibrator
        return vibratorLazy
    }

    /**
     * Bound to the main looper, so the timeout runs on the main thread no matter which thread
     * called startAlert.
     */
    private class AlertTimeoutHandler : Handler(Looper.getMainLooper()) {

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun handleMessage(msg: Message) {
            val proxy = PatchProxy.proxy(arrayOf(msg), this, patchRedirect, false, 49330)
            if (proxy.isSupported) return
            when (msg.what) {
                0 -> {
                    stopAlert()
                }
            }
        }
    }
}
