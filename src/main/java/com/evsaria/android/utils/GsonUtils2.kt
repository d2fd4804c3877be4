/*
 * Holds a shared Gson, GSON, whose adapters for MAP_TYPE and LIST_TYPE turn JSON into
 * LinkedTreeMap and LinkedList trees of plain values, plus extensions that use it.
 * JSONObject.toMap turns the object into text and parses it back through GSON, which hands the
 * work to MapJsonDeserializer. Both deserializers call GSON again for nested objects and arrays,
 * and toJavaValue for leaves. MAP_TYPE and LIST_TYPE are declared above GSON, so they are set by
 * the time GSON's builder reads them.
 */
package com.evsaria.android.utils

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonPrimitive
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.LinkedList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 专门处理Gson解析Map和List的反序列化问题
 */

@JvmField
var patchRedirect: ChangeQuickRedirect? = null

@JvmField
val MAP_TYPE: Type = object : TypeToken<LinkedTreeMap<String, Any>>() {}.type
@JvmField
val LIST_TYPE: Type = object : TypeToken<LinkedList<Any>>() {}.type

@JvmField
val GSON: Gson = GsonBuilder()
        .registerTypeAdapter(MAP_TYPE, MapJsonDeserializer())
        .registerTypeAdapter(LIST_TYPE, ListJsonDeserializer())
        .create()

/**
 * Entry point both deserializers use for each primitive leaf; it delegates to convertPrimitive.
 */
fun JsonPrimitive.toJavaValue(): Any {
    val proxyResult = PatchProxy.proxy(arrayOf(this), null, patchRedirect, true, 81952)
    if (proxyResult.isSupported) {
        return proxyResult.result as Any
    }
    return convertPrimitive(this)
}

@Throws(JSONException::class)
fun JSONArray?.toStringList(): List<String> {
    val proxyResult = PatchProxy.proxy(arrayOf(this), null, patchRedirect, true, 81955)
    if (proxyResult.isSupported) {
        return proxyResult.result as List<String>
    }
    // A null receiver gives an empty list; otherwise each element becomes text through toString,
    // so numbers and nested JSON turn into their string forms.
    this?.let {
        val list =
            mutableListOf<String>()
        for (i in 0 until this.length()) {
            list.add(get(i).toString())
        }
        return list
    }

    return emptyList()
}

fun JSONObject.toMap(): LinkedTreeMap<String, Any> {
    val proxyResult = PatchProxy.proxy(
        arrayOf(this),
        null,
        patchRedirect,
        true,
        81954
    )
    if (proxyResult.isSupported) {
        return proxyResult.result as LinkedTreeMap<String, Any>
    }
    // The round trip through text lets GSON's adapter registered for MAP_TYPE build the map.
    return GSON.fromJson<LinkedTreeMap<String, Any>>(this.toString(), MAP_TYPE)
}

private fun convertPrimitive(primitive: JsonPrimitive): Any {
    val proxyResult = PatchProxy.proxy(
        arrayOf(primitive),
        null,
        patchRedirect,
        true,
        81950
    )
    if (proxyResult.isSupported) {
        return proxyResult.result as Any
    }
    // Booleans and strings keep their kind; anything that matches no branch falls back to its
    // string form.
    return when {
        primitive.isBoolean -> primitive.asBoolean
        primitive.isString -> primitive.asString
        primitive.isNumber -> {
            // A number with a dot becomes Double, otherwise Long; e.g. "3" gives 3L and "3.0"
            // gives 3.0. Exponent forms like "1e5" go to asLong; a negative exponent gives Double.
            val longOrDouble = primitive.asString
            if (longOrDouble.contains(".") || longOrDouble.contains("e-", ignoreCase = true)) primitive.asDouble else primitive.asLong
        }
        else -> primitive.asString
    }
}
