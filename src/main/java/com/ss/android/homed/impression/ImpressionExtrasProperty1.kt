/*
 * Bound mutable reference to mExtras on the ImpressionCallback passed in; it behaves like
 * CopySearchParamsProperty and differs only in its PatchProxy ids.
 */
package com.ss.android.homed.impression

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.internal.MutablePropertyReference0Impl

class ImpressionExtrasProperty1 internal constructor(owner: ImpressionHelper.ImpressionCallback) : MutablePropertyReference0Impl(owner, ImpressionHelper.ImpressionCallback::class.java, "mExtras", "getMExtras()Ljava/util/Map;", 0) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Returns the receiver's current mExtras, or PatchProxy's result when that call reports
     * isSupported.
     */
    override fun get(): Any? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37331)
        if (result.isSupported) {
            return result.result
        }
        return (receiver as ImpressionHelper.ImpressionCallback).mExtras
    }

    /**
     * A supported PatchProxy call skips the assignment; otherwise a null or non-map value throws
     * on the cast.
     */
    override fun set(value: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 37330).isSupported) {
            return
        }
        (receiver as ImpressionHelper.ImpressionCallback).mExtras = value as MutableMap<String, Any>
    }
}
