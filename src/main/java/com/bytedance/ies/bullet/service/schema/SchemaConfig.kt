/*
 * Holds a named list of prefix strings for schema handling, built only through the nested Builder,
 * which gathers prefixes and passes them to the private constructor with an optional provider and
 * transformer. getPrefixes returns the provider's list when there is one and it returns non-null;
 * otherwise it returns the fixed list. Each method first calls PatchProxy.proxy with the class's
 * static changeQuickRedirect, and if the result reports isSupported, it returns that result and
 * skips its own body.
 */
package com.bytedance.ies.bullet.service.schema

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.bullet.service.base.ISchemaConfig

/**
 * build passes the Builder's list itself, not a copy. Prefixes added to the same Builder after
 * build therefore also show up in every config it built.
 */
class SchemaConfig private constructor(
    private val name: String,
    private val prefixes: MutableList<String>,
    private val prefixesProvider: (() -> MutableList<String>?)?
) : ISchemaConfig {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Stays null until setTransformer is called. build calls setTransformer only when the Builder
     * holds a transformer.
     */
    private var transformer: ((String) -> Any?)? = null

    fun setTransformer(transformer: ((String) -> Any?)?) {
        this.transformer = transformer
    }

    /**
     * The provider is called on every request and its answer is not cached. A provider that
     * returns an empty list still wins over ["a"], while one that returns null falls back to
     * ["a"].
     */
    override fun getPrefixes(): MutableList<String> {
        val patch: PatchProxyResult = PatchProxy.proxy(emptyArray<Any?>(),
            this,
            changeQuickRedirect,
            false,
            13049)
        if (patch.isSupported) {
            return patch.result as MutableList<String>
        }

        // The provider's list wins; the fixed prefixes are only the fallback.
        return this.prefixesProvider?.invoke() ?: this.prefixes
    }

    class Builder {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Defaults for a Builder used with no setup: no provider, the name "unknown", and an empty
         * prefix list.
         */
        private var prefixesProvider: (() -> MutableList<String>?)? = null
        private var name: String = "unknown"
        private var prefixes: MutableList<String> = mutableListOf()
        private var transformer: ((String) -> Any?)? = null

        /**
         * Appends in call order and keeps duplicates, then returns this for chaining. For example,
         * ["a"] followed by ["a","b"] gives ["a","a","b"].
         */
        fun addPrefixes(prefixList: MutableList<String>): Builder {
            val patch: PatchProxyResult =
                PatchProxy.proxy(
                    arrayOf<Any?>(prefixList),
                    this,
                    changeQuickRedirect,
                    false,
                    13046)
            if (patch.isSupported) {
                return patch.result as SchemaConfig.Builder
            }

            this.prefixes.addAll(prefixList)
            return this
        }

        /**
         * Each call makes a new SchemaConfig, but all of them share this Builder's prefix list.
         */
        fun build(): SchemaConfig {
            val patch: PatchProxyResult = PatchProxy.proxy(emptyArray<Any?>(),
                this,
                changeQuickRedirect,
                false,
                13048)
            if (patch.isSupported) {
                return patch.result as SchemaConfig
            }

            return SchemaConfig(name, prefixes, prefixesProvider).also {
                transformer?.let { transform -> it.setTransformer(transform) }
            }
        }
    }
}
