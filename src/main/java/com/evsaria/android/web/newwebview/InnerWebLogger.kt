/*
 * Sends WebView kernel log lines at info and warn level to the logger field under a normalized
 * tag; while that field is null, both calls do nothing.
 */
package com.evsaria.android.web.newwebview

import com.bytedance.android.monitorV2.h.b

/**
 * DESC：WebView内核业务日志。
 * <p>
 * 提供 info 和 warn 两级别，tag 统一以 InnerWeb 开头。
 */
object InnerWebLogger {

    private var logger: b? = null

    fun info(tag: String?, msg: String) {
        val fullTag = buildTag(tag)
        logger?.b(fullTag, msg)
    }

    fun warn(tag: String?, msg: String) {
        val fullTag = buildTag(tag)
        logger?.c(fullTag, msg)
    }

    private fun buildTag(tag: String?): String {
        // A null or empty tag gives "InnerWeb", "Load" becomes "InnerWeb_Load", and
        // "InnerWeb_Load" is kept as is; "InnerWebX" has no underscore, so it becomes
        // "InnerWeb_InnerWebX".
        if (tag.isNullOrEmpty()) return "InnerWeb"
        return if (!tag.startsWith("InnerWeb_")) "InnerWeb_$tag" else tag
    }
}
