package com.bytedance.ies.xelement.common

import android.util.Log

/**
 * The xelement components' log: debug and error lines under the caller's tag.
 */
object ElementLogger {
    private const val DEFAULT_TAG = "XElement"

    fun debug(tag: String?, message: String?) {
        Log.d(tag ?: DEFAULT_TAG, message.orEmpty())
    }

    fun warn(tag: String?, message: String?) {
        Log.w(tag ?: DEFAULT_TAG, message.orEmpty())
    }

    fun error(tag: String?, message: String?) {
        Log.e(tag ?: DEFAULT_TAG, message.orEmpty())
    }
}
