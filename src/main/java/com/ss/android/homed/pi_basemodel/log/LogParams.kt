package com.ss.android.homed.pi_basemodel.log

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import org.json.JSONObject

/**
 * The one ILogParams implementation: an ordered key/value map of log fields plus the event name.
 * Travels whole through an Intent or Bundle as the Serializable extra "log_params".
 */
class LogParams : ILogParams {

    private val params = LinkedHashMap<String, String>()

    private var event: String = ""

    override fun getEvent(): String = event

    override fun setEvent(event: String): LogParams {
        this.event = event
        return this
    }

    override fun getEntrySet(): Set<MutableMap.MutableEntry<String, String>> = params.entries

    override fun getKeys(): Set<String> = params.keys

    /** A missing key reads as an empty string. */
    override fun get(key: String): String = params[key] ?: ""

    /** Forcing write; a null or empty key is ignored, a null value removes the key. */
    override fun put(key: String?, value: String?): LogParams {
        if (key.isNullOrEmpty()) return this
        if (value == null) {
            params.remove(key)
        } else {
            params[key] = value
        }
        return this
    }

    /** Non-forcing write: an existing non-empty value is kept. */
    override fun tryPut(key: String?, value: String?): LogParams {
        if (key.isNullOrEmpty() || value == null) return this
        if (params[key].isNullOrEmpty()) {
            params[key] = value
        }
        return this
    }

    override fun put(logParams: ILogParams?): LogParams {
        for ((k, v) in logParams?.getEntrySet() ?: return this) {
            put(k, v)
        }
        return this
    }

    override fun tryPut(logParams: ILogParams): LogParams {
        for ((k, v) in logParams.getEntrySet()) {
            tryPut(k, v)
        }
        return this
    }

    override fun put(logUri: Uri): LogParams {
        try {
            for (name in logUri.queryParameterNames) {
                put(name, logUri.getQueryParameter(name))
            }
        } catch (e: Exception) {
            // An opaque uri has no query to read.
            e.printStackTrace()
        }
        return this
    }

    override fun put(logMap: Map<String, String>): LogParams {
        for ((k, v) in logMap) {
            put(k, v)
        }
        return this
    }

    override fun put(jsonObject: JSONObject): LogParams {
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val k = keys.next()
            if (jsonObject.isNull(k)) continue
            put(k, jsonObject.optString(k))
        }
        return this
    }

    override fun remove(key: String) {
        params.remove(key)
    }

    /** Appends every field as a query parameter the url does not already carry. */
    override fun addToUrl(url: String): String {
        if (TextUtils.isEmpty(url) || params.isEmpty()) return url
        return try {
            val uri = Uri.parse(url)
            val builder = uri.buildUpon()
            var changed = false
            for ((k, v) in params) {
                if (uri.getQueryParameter(k) == null) {
                    builder.appendQueryParameter(k, v)
                    changed = true
                }
            }
            if (changed) builder.build().toString() else url
        } catch (e: Exception) {
            e.printStackTrace()
            url
        }
    }

    override fun insertToIntent(intent: Intent) {
        intent.putExtra(KEY_LOG_PARAMS, this)
    }

    /** Writes each field as its own string extra of the bundle. */
    override fun insertParamsToBundle(bundle: Bundle) {
        for ((k, v) in params) {
            bundle.putString(k, v)
        }
    }

    override fun insertToJson(jsonObject: JSONObject) {
        for ((k, v) in params) {
            try {
                jsonObject.put(k, v)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun insertToBundle(bundle: Bundle) {
        bundle.putSerializable(KEY_LOG_PARAMS, this)
    }

    override fun toJson(): JSONObject {
        val json = JSONObject()
        insertToJson(json)
        return json
    }

    override fun toMap(): Map<String, String> = LinkedHashMap(params)

    override fun size(): Int = params.size

    override fun toString(): String = "LogParams(event=$event, params=$params)"

    companion object {

        private const val serialVersionUID = 1L

        const val KEY_LOG_PARAMS = "log_params"

        @JvmStatic
        fun create(): LogParams = LogParams()

        /** Copies the fields (not the event) of the source; null gives empty params. */
        @JvmStatic
        fun create(src: ILogParams?): LogParams {
            val logParams = LogParams()
            if (src != null) logParams.put(src)
            return logParams
        }

        @JvmStatic
        fun create(key: String?, value: String?): LogParams = LogParams().put(key, value)

        @JvmStatic
        fun create(jsonObject: JSONObject?): LogParams {
            val logParams = LogParams()
            if (jsonObject != null) logParams.put(jsonObject)
            return logParams
        }

        @JvmStatic
        fun create(uri: Uri?): LogParams {
            val logParams = LogParams()
            if (uri != null) logParams.put(uri)
            return logParams
        }

        @JvmStatic
        fun create(map: Map<String, String>?): LogParams {
            val logParams = LogParams()
            if (map != null) logParams.put(map)
            return logParams
        }

        /** The params stored whole in the bundle, or empty params when there are none. */
        @JvmStatic
        fun readFromBundle(bundle: Bundle?): ILogParams {
            val stored = try {
                bundle?.getSerializable(KEY_LOG_PARAMS) as? ILogParams
            } catch (e: Exception) {
                null
            }
            return stored ?: LogParams()
        }

        @JvmStatic
        fun readFromIntent(intent: Intent?): ILogParams = readFromBundle(intent?.extras)

        @JvmStatic
        fun insertToBundle(bundle: Bundle?, logParams: ILogParams?) {
            if (bundle != null && logParams != null) logParams.insertToBundle(bundle)
        }

        @JvmStatic
        fun insertToIntent(intent: Intent?, logParams: ILogParams?) {
            if (intent != null && logParams != null) logParams.insertToIntent(intent)
        }

        @JvmStatic
        fun addToUrl(url: String?, logParams: ILogParams?): String? {
            if (url == null || logParams == null) return url
            return logParams.addToUrl(url)
        }

        @JvmStatic
        fun toJson(logParams: ILogParams?): JSONObject = logParams?.toJson() ?: JSONObject()

        @JvmStatic
        fun insertToJson(jsonObject: JSONObject?, logParams: ILogParams?) {
            if (jsonObject != null && logParams != null) logParams.insertToJson(jsonObject)
        }
    }
}
