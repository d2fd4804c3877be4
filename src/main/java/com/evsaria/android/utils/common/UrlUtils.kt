/*
 * Null-tolerant helpers that read a URL's host or a query parameter, or set a query parameter.
 * They parse with android.net.Uri and return null instead of propagating exceptions.
 */
package com.evsaria.android.utils.common

import android.net.Uri

object UrlUtils {
    @JvmStatic
    fun getHost(url: String?): String? = try {
        if (url.isNullOrBlank()) null else Uri.parse(url).host
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun getQueryParam(url: String?, key: String?): String? = try {
        if (url == null || key.isNullOrBlank()) null else Uri.parse(url).getQueryParameter(key)
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun setQueryParam(url: String?, key: String?, value: String?): Uri? =
        if (url.isNullOrBlank()) null else setQueryParam(Uri.parse(url), key, value)

    @JvmStatic
    fun setQueryParam(uri: Uri?, key: String?, value: String?): Uri? {
        // A missing key or value returns the input uri unchanged rather than null.
        if (uri == null || key.isNullOrBlank() || value.isNullOrBlank()) return uri
        return try {
            val keys = uri.queryParameterNames
            val b = uri.buildUpon()
            if (keys.isNullOrEmpty() || !keys.contains(key)) {
                b.appendQueryParameter(key, value)
            } else {
                b.clearQuery()
                // getQueryParameter gives only the first value, so repeated keys collapse to one
                // entry each; for example, a=1&a=2&b=3 with b set to 4 becomes a=1&b=4.
                uri.queryParameterNames?.forEach { k ->
                    b.appendQueryParameter(k, if (k == key) value else uri.getQueryParameter(k))
                }
            }
            b.build()
        } catch (e: Exception) {
            null
        }
    }
}
