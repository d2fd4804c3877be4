/*
 * Converts typed values to and from Android Bundle entries through small function objects. Writers
 * take a bundle, a key and an untyped value, cast the value, store it with the matching put call
 * and return the same bundle so calls can be chained. Readers return the stored value, or null
 * when the key is absent. Every invoke first calls PatchProxy.proxy with its arguments, its
 * class's static changeQuickRedirect field and a number of its own. When that result reports
 * isSupported, its result is returned and the body is skipped. OptionalValueReader and ValueWriter
 * wrap a function supplied by the caller in the same two shapes.
 */
package com.bytedance.ies.bullet.service.schema.param.helper

import android.os.Bundle
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * The outer class holds no state, and each nested class works on its own.
 */
class BundleParamHelper {
    class BooleanWriter : (Bundle, String, Any?) -> Bundle {
        override fun invoke(bundle: Bundle, key: String, bool: Any?): Bundle {
            // When isSupported is true, the put call below never runs and the proxy's result, cast
            // to Bundle, is returned instead.
            val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(bundle, key, bool), this, changeQuickRedirect, false, 13229)
            if (proxy.isSupported) {
                return proxy.result as Bundle
            }
            // The value must be a Boolean, because a null or any other type fails the cast with an
            // exception before anything is stored.
            bundle.putBoolean(key, bool as Boolean)
            return bundle
        }

        companion object {
            /**
             * This static field is shared by all instances of the class, is null until something
             * assigns it, and is passed to every proxy call in invoke.
             */
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class BooleanReader : (Bundle, String) -> Any? {
        override fun invoke(bundle: Bundle, key: String): Any? {
            val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(bundle, key), this, changeQuickRedirect, false, 13225)
            if (proxy.isSupported) {
                return proxy.result
            }
            // The containsKey check tells an absent key, which yields null, apart from a stored
            // false.
            return if (bundle.containsKey(key)) {
                // A value stored as a string counts as true only when it is "1".
                val string = bundle.getString(key)
                // getString yields null for a value that is not a string, so a stored Boolean
                // falls through to getBoolean. The strings "true" and "0" both give false.
                if (string != null) string == "1" else bundle.getBoolean(key)
            } else {
                null
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class DoubleReader : (Bundle, String) -> Any? {
        override fun invoke(bundle: Bundle, key: String): Any? {
            val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(bundle, key), this, changeQuickRedirect, false, 13236)
            if (proxy.isSupported) {
                return proxy.result
            }
            // Without containsKey, getDouble would return 0.0 for a missing key, and a caller
            // could not tell that from a stored zero.
            return if (bundle.containsKey(key)) bundle.getDouble(key) else null
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class DoubleWriter : (Bundle, String, Any?) -> Bundle {
        override fun invoke(receiver: Bundle, key: String, obj: Any?): Bundle {
            val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(receiver, key, obj), this, changeQuickRedirect, false, 13226)
            if (proxy.isSupported) {
                return proxy.result as Bundle
            }
            // Any Number is accepted and widened, so an Int 5 is stored as 5.0. A null or a value
            // that is not a number throws on the cast.
            receiver.putDouble(key, (obj as Number).toDouble())
            return receiver
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class FloatReader : (Bundle, String) -> Any? {
        override fun invoke(bundle: Bundle, key: String): Any? {
            val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(bundle, key), this, changeQuickRedirect, false, 13234)
            if (proxy.isSupported) {
                return proxy.result
            }
            // A value written with putDouble is not a float, so getFloat returns 0.0f for it even
            // though the key exists.
            return if (bundle.containsKey(key)) bundle.getFloat(key) else null
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class FloatWriter : (Bundle, String, Any?) -> Bundle {
        override fun invoke(receiver: Bundle, key: String, obj: Any?): Bundle {
            val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(receiver, key, obj), this, changeQuickRedirect, false, 13235)
            if (proxy.isSupported) {
                return proxy.result as Bundle
            }
            // A Double is narrowed to a float here, so a value such as 0.1 loses precision.
            receiver.putFloat(key, (obj as Number).toFloat())
            return receiver
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class IntReader : (Bundle, String) -> Any? {
        override fun invoke(bundle: Bundle, key: String): Any? {
            val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(bundle, key), this, changeQuickRedirect, false, 13230)
            if (proxy.isSupported) {
                return proxy.result
            }
            // containsKey keeps a missing key as null instead of getInt's default of 0.
            return if (bundle.containsKey(key)) bundle.getInt(key) else null
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class IntWriter : (Bundle, String, Any?) -> Bundle {
        override fun invoke(receiver: Bundle, key: String, obj: Any?): Bundle {
            val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(receiver, key, obj), this, changeQuickRedirect, false, 13231)
            if (proxy.isSupported) {
                return proxy.result as Bundle
            }
            // toInt truncates and wraps, so 3.9 is stored as 3 and a Long of 4294967297 becomes 1.
            receiver.putInt(key, (obj as Number).toInt())
            return receiver
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * A stored "42" reads as 42. A stored "abc" fails to parse, and getLong then finds a String
     * and returns 0. A stored Long 7 gives no string and returns 7.
     */
    class LongReader : (Bundle, String) -> Any? {
        override fun invoke(bundle: Bundle, key: String): Any? {
            val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(bundle, key), this, changeQuickRedirect, false, 13232)
            if (proxy.isSupported) {
                return proxy.result
            }
            // A numeric string is parsed first, otherwise the stored long is used.
            return if (bundle.containsKey(key)) bundle.getString(key)?.toLongOrNull() ?: bundle.getLong(key) else null
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class LongWriter : (Bundle, String, Any?) -> Bundle {
        override fun invoke(receiver: Bundle, key: String, obj: Any?): Bundle {
            val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(receiver, key, obj), this, changeQuickRedirect, false, 13233)
            if (proxy.isSupported) {
                return proxy.result as Bundle
            }
            // toLong drops any fraction, so 2.7 is stored as 2.
            receiver.putLong(key, (obj as Number).toLong())
            return receiver
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * The wrapped parser runs only when the key exists, so a missing key yields null without
     * calling it. A key stored with a null value still reaches the parser.
     */
    class OptionalValueReader(private val valueParser: (Bundle, String) -> Any?) : (Bundle, String) -> Any? {
        override fun invoke(bundle: Bundle, key: String): Any? {
            val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(bundle, key), this, changeQuickRedirect, false, 13223)
            if (proxy.isSupported) {
                return proxy.result
            }
            return if (bundle.containsKey(key)) this.valueParser.invoke(bundle, key) else null
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class StringReader : (Bundle, String) -> Any? {
        override fun invoke(bundle: Bundle, key: String): Any? {
            val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(bundle, key), this, changeQuickRedirect, false, 13227)
            if (proxy.isSupported) {
                return proxy.result
            }
            // A key that holds null, which StringWriter stores for a null input, also returns
            // null, so an absent key and a null value look the same here.
            return if (bundle.containsKey(key)) bundle.getString(key) else null
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class StringWriter : (Bundle, String, Any?) -> Bundle {
        override fun invoke(receiver: Bundle, key: String, obj: Any?): Bundle {
            val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(receiver, key, obj), this, changeQuickRedirect, false, 13228)
            if (proxy.isSupported) {
                return proxy.result as Bundle
            }
            // The cast accepts null, which is stored as a present key with a null value. A value
            // that is not a String throws.
            receiver.putString(key, obj as String?)
            return receiver
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * The builder's own return value is ignored, so its only effect is whatever it does to the
     * bundle, and the same bundle is returned for chaining.
     */
    class ValueWriter(private val valueBuilder: (Bundle, String, Any?) -> Any?) : (Bundle, String, Any?) -> Bundle {
        override fun invoke(bundle: Bundle, key: String, obj: Any?): Bundle {
            val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(bundle, key, obj), this, changeQuickRedirect, false, 13224)
            if (proxy.isSupported) {
                return proxy.result as Bundle
            }
            this.valueBuilder.invoke(bundle, key, obj)
            return bundle
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
