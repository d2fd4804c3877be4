/*
 * Mutable property reference bound to one ImpressionCallback that reads and writes its mExtras
 * map. It behaves the same as InitExtrasProperty1 apart from its PatchProxy ids.
 */
package com.ss.android.homed.impression

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.internal.MutablePropertyReference0Impl

class InitExtrasProperty2 internal constructor(owner: ImpressionHelper.ImpressionCallback) : MutablePropertyReference0Impl(owner, ImpressionHelper.ImpressionCallback::class.java, "mExtras", "getMExtras()Ljava/util/Map;", 0) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The owner passed to the constructor is the receiver, so this cast matches it.
     */
    override fun get(): Any? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37337)
        if (result.isSupported) {
            return result.result
        }
        return (receiver as ImpressionHelper.ImpressionCallback).mExtras
    }

    /**
     * Replaces the receiver's mExtras with the given map; a null or non-map value throws instead.
     */
    override fun set(value: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 37336).isSupported) {
            return
        }
        (receiver as ImpressionHelper.ImpressionCallback).mExtras = value as MutableMap<String, Any>
    }
}
