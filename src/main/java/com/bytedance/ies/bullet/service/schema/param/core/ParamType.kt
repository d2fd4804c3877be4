/*
 * Describes one parameter value type by its Class and keeps one parser and one builder for each
 * input class, registered through ParamRegistry. The maps store erased function types, so input
 * and value types are checked only when a function is registered. Each method first asks
 * PatchProxy.proxy, and when isSupported it returns early and skips the map write or the string.
 */
package com.bytedance.ies.bullet.service.schema.param.core

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

class ParamType<T : Any>(private val type: Class<T>) : ParamRegistry<T> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Keyed by input class, so each input class holds at most one parser.
     */
    private val parsers: MutableMap<Class<*>, Function2<*, String, *>> =
        mutableMapOf()
    /**
     * Keyed by input class in the same way, so each input class holds at most one builder.
     */
    private val builders: MutableMap<Class<*>, Function3<*, String, *, *>> = mutableMapOf()

    fun getType() = type

    /**
     * When the proxy result is supported, the method returns before the parser is stored.
     */
    override fun <R> registerParser(inputType: Class<R>, parser: (R, String) -> T?) {
        val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inputType, parser),
            this,
            changeQuickRedirect,
            false,
            13166)
        if (patch.isSupported) {
            return
        }

        // Overwrites any earlier entry. Registering two parsers for String keeps only the second.
        parsers[inputType] = parser
    }

    override fun <R> registerBuilder(inputType: Class<R>, builder: (R, String, T?) -> R?) {
        val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inputType, builder),
            this,
            changeQuickRedirect,
            false,
            13164)
        if (patch.isSupported) {
            return
        }

        // The last builder registered for an input class replaces the earlier one.
        builders[inputType] = builder
    }

    override fun toString(): String {
        val patch: PatchProxyResult = PatchProxy.proxy(emptyArray<Any?>(), this,
            changeQuickRedirect,
            false,
            13165)
        if (patch.isSupported) {
            return patch.result as String
        }

        // canonicalName is null for local and anonymous classes, which gives "ParamType: null".
        return "ParamType: ${getType().canonicalName}"
    }
}
