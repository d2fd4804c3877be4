/*
 * Converts a string to Int, or returns the default when it is null or unparseable.
 */
package com.evsaria.android.utils.common

object IntParser {
    @JvmStatic
    fun parseIntOrDefault(s: String?, default: Int): Int {
        val v = s ?: return default
        return try { v.toInt() } catch (e: Exception) { default }
    }
}
