package com.bytedance.geckox.logger

import android.util.Log

/**
 * The Gecko SDK's log: messages are built only when written, to android.util.Log.
 */
object GeckoLogger {
    @JvmStatic
    fun debug(tag: String, message: () -> String) {
        Log.d(tag, message())
    }

    @JvmStatic
    fun warn(tag: String, message: () -> String) {
        Log.w(tag, message())
    }

    @JvmStatic
    fun error(tag: String, message: String, t: Throwable?) {
        Log.e(tag, message, t)
    }
}
