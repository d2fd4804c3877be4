package com.ss.android.homed.api.utils

import org.json.JSONArray
import org.json.JSONObject

/** Extension forms of the readers in JsonUtils.kt: "null", blank and missing values give the default. */
fun JSONObject?.optNonEmptyString(name: String, default: String? = null): String? =
    optNonEmptyString(this, name, default)

/** Only a literal "null" gives the default; blank strings are kept. */
fun JSONObject?.optStringOrDefault(name: String, default: String? = null): String? =
    optStringOrDefault(this, name, default)

fun JSONObject?.optStringDefault(name: String, default: String? = null): String? =
    optStringOrDefault(this, name, default)

fun JSONArray?.optStringAt(index: Int, default: String? = null): String? =
    optStringAt(this, index, default)

fun JSONArray?.optNonEmptyStringAt(index: Int, default: String? = null): String? =
    optStringAt(this, index, default)

/** The string at [index], null when it is missing, blank or "null". */
fun JSONArray?.getArrayItem(index: Int): String? = optStringAt(this, index)

/** The non-empty strings of the array [name]; null when the array is missing or has none. */
fun JSONObject?.optNonEmptyStringArray(name: String): Array<String>? {
    val array = this?.optJSONArray(name) ?: return null
    val list = array.optStringList()
    return if (list.isEmpty()) null else list.toTypedArray()
}

/** The non-empty strings of this array, in order. */
fun JSONArray.optStringList(): List<String> {
    val list = mutableListOf<String>()
    for (i in 0 until length()) {
        optStringAt(this, i)?.let { list.add(it) }
    }
    return list
}

/**
 * Parses each index with [parser]; where the parser gives null the element itself is taken if it
 * already is a T, otherwise the index is skipped.
 */
inline fun <reified T> JSONArray.parseList(parser: (Int) -> T?): List<T> {
    val list = mutableListOf<T>()
    for (i in 0 until length()) {
        (parser(i) ?: opt(i) as? T)?.let { list.add(it) }
    }
    return list
}

/** The elements of this array that are of type T; null when there are none. */
inline fun <reified T> JSONArray.tryParseList(): List<T>? {
    val list = mutableListOf<T>()
    for (i in 0 until length()) {
        (opt(i) as? T)?.let { list.add(it) }
    }
    return list.takeIf { it.isNotEmpty() }
}

/** The array [name] parsed by [parser] (or taken as T elements when none is given); null when missing. */
inline fun <reified T> JSONObject?.optParseList(
    name: String,
    noinline parser: ((JSONArray, Int) -> T?)? = null
): List<T>? {
    val array = this?.optJSONArray(name) ?: return null
    return array.parseList { index -> parser?.invoke(array, index) }
}

/** The array [name] parsed element by element with [parser]; null when the array is missing. */
fun <T> JSONObject.toList(name: String, parser: (JSONArray, Int) -> T?): List<T>? {
    val array = optJSONArray(name) ?: return null
    val list = mutableListOf<T>()
    for (i in 0 until array.length()) {
        parser(array, i)?.let { list.add(it) }
    }
    return list
}
