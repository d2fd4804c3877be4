/*
 * Gson adapter that turns a JSON object into a LinkedTreeMap keyed by field name. Primitives go
 * through toJavaValue, while objects and arrays go through GSON again with MAP_TYPE or LIST_TYPE,
 * so nesting recurses through both adapters. Any input that is not an object, including null,
 * gives an empty map.
 */
package com.evsaria.android.utils

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.internal.LinkedTreeMap

import java.lang.reflect.Type

class MapJsonDeserializer : JsonDeserializer<Any> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Any {
        return deserializeMap(json, typeOfT, context)
    }

    fun deserializeMap(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): LinkedTreeMap<String, Any> {
        val proxyResult = PatchProxy.proxy(arrayOf(json, typeOfT, context), this, patchRedirect, false, 81957)
        if (proxyResult.isSupported) {
            return proxyResult.result as LinkedTreeMap<String, Any>
        }
        if (json?.isJsonObject == true) {
            // LinkedTreeMap keeps insertion order, so keys come out in the order they appear in
            // the document.
            val result = LinkedTreeMap<String, Any>()

            json.asJsonObject.entrySet().forEach {
                when {
                    it.value.isJsonPrimitive -> {
                        result[it.key] = it.value.asJsonPrimitive.toJavaValue()
                    }
                    it.value.isJsonObject -> {
                        result[it.key] = GSON.fromJson(it.value, MAP_TYPE)
                    }
                    it.value.isJsonArray -> {
                        result[it.key] = GSON.fromJson(it.value, LIST_TYPE)
                    }
                    else -> {
                        // Unlike the list adapter, a JSON null keeps its key and is stored as an
                        // empty string, so {"a": null} maps a to "".
                        result[it.key] = ""
                    }
                }
            }
            return result
        }

        return LinkedTreeMap()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
