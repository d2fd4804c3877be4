/*
 * Holds process-wide state shared by the image template builders: a low-memory flag, a debug-only
 * switch read from a flag file, and the URL prefix chosen from that switch. Class initialization
 * posts LowMemoryChecker, which writes the flag through storeLowMemory, and until it runs
 * getLowMemory returns false. The switch and the prefix are each computed once by lazy, so the
 * prefix stays fixed for the rest of the process. Every accessor first asks PatchProxy and returns
 * its result when it reports support.
 */
package com.evsaria.android.utils.image.template

import android.text.TextUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.coroutine.CoroutineLaunchers
import com.evsaria.android.utils.common.AppContext2
import com.evsaria.android.utils.common.DeviceLevelUtils
import com.evsaria.android.utils.constants.ConstantsHM
import java.io.File

abstract class TemplateConfig {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var boeRedirect: ChangeQuickRedirect? = null

        @JvmField
        var urlPrefixRedirect: ChangeQuickRedirect? = null

        private var lowMemory = false

        /**
         * Runs once when the class is initialized, for example on the first construction of a
         * subclass builder.
         */
        init {
            CoroutineLaunchers.post(LowMemoryChecker)
        }

        // Debug builds switch to the BOE templates when the flag file exists.
        private val boeEnabled by lazy {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, boeRedirect, false, 82222)
            if (result.isSupported) {
                return@lazy result.result as Boolean
            } else if (!ConstantsHM.DEBUG) {
                return@lazy false
            } else {
                return@lazy try {
                    val absolutePath = AppContext2.getApplication2().filesDir.absolutePath
                    // An empty path, or any failure while reading the files directory, counts as
                    // switched off.
                    if (TextUtils.isEmpty(absolutePath)) false else File("$absolutePath/ttnet_boe.flag").exists()
                } catch (e: Throwable) {
                    false
                }
            }
        }

        private val urlPrefixValue by lazy {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, urlPrefixRedirect, false, 82221)
            if (result.isSupported) {
                return@lazy result.result as String
            } else {
                // Reads isBoeEnabled, so that getter's own proxy check applies before the cached
                // switch.
                return@lazy if (isBoeEnabled) "tplv-wyhcu1ihab-" else "tplv-hra1ikqiyn-"
            }
        }

        private fun storeLowMemory(value: Boolean) {
            // The Boolean is passed to the proxy as a byte, 1 for true and 0 for false.
            if (PatchProxy.proxy(
                    arrayOf<Any>((if (value) 1 else 0).toByte()),
                    this,
                    changeQuickRedirect,
                    false,
                    82225
                ).isSupported
            ) {
                return
            }
            lowMemory = value
        }

        fun getLowMemory(): Boolean {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 82228)
            return if (result.isSupported) {
                result.result as Boolean
            } else {
                lowMemory
            }
        }

        val isBoeEnabled: Boolean
            get() {
                val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 82223)
                // The proxy is asked on every read, and only the fallback value is cached.
                return if (result.isSupported) result.result as Boolean else boeEnabled
            }

        val urlPrefix: String
            get() {
                val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 82224)
                return if (result.isSupported) {
                    result.result as String
                } else {
                    urlPrefixValue
                }
            }
    }

    object LowMemoryChecker : Runnable {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun run() {
            if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 82220).isSupported) {
                return
            }
            try {
                // A device level of zero or below counts as low memory. If the lookup throws, the
                // trace is printed and the flag keeps its previous value.
                TemplateConfig.storeLowMemory(
                    DeviceLevelUtils.getDeviceLevel(AppContext2.getApplication2()) <= 0
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
