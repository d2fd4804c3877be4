/*
 * Gson adapter that turns a JSON array into a LinkedList of plain values. Primitives go through
 * toJavaValue, objects through GSON with MAP_TYPE, and nested arrays through GSON with LIST_TYPE,
 * which comes back into this class. Any input that is not an array, including null, gives an empty
 * list.
 */
package com.evsaria.android.utils

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type
import java.util.LinkedList

class ListJsonDeserializer : JsonDeserializer<Any> {

    /**
     * Only widens deserializeList's result to Any to match JsonDeserializer<Any>.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Any {
        return deserializeList(json, typeOfT, context)
    }

    fun deserializeList(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): LinkedList<Any> {
        val proxyResult = PatchProxy.proxy(arrayOf(json, typeOfT, context), this, patchRedirect, false, 81956)
        if (proxyResult.isSupported) {
            return proxyResult.result as LinkedList<Any>
        }
        if (json?.isJsonArray == true) {
            val list = LinkedList<Any>()
            json.asJsonArray.forEach {
                // JSON null elements match no branch and are dropped, so [1, null, 2] gives a list
                // holding 1 and 2.
                when {
                    it.isJsonPrimitive -> {
                        list.add(it.asJsonPrimitive.toJavaValue())
                    }
                    it.isJsonObject -> {
                        list.add(GSON.fromJson(it, MAP_TYPE))
                    }
                    it.isJsonArray -> {
                        list.add(GSON.fromJson(it, LIST_TYPE))
                    }
                }
            }
            return list
        }
        return LinkedList()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
