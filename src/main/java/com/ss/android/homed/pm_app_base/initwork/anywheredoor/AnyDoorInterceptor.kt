/*
 * Wraps another network interceptor so a request's URL can be checked against local mock rules
 * before it is handed on. intercept first lets a hotfix patch answer. It then proceeds untouched
 * when the any-door service is missing or its switch is off. Otherwise it looks for a key in the
 * "anywhere_door_mock" preferences whose path wildcards and query parameters fit the URL. The
 * wrapped interceptor then handles the chain whether or not a key was found, and a null wrapped
 * interceptor yields a null response.
 */
package com.ss.android.homed.pm_app_base.initwork.anywheredoor

import android.content.Context
import android.net.Uri
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.retrofit2.SsResponse
import com.bytedance.retrofit2.intercept.Interceptor
import com.ss.android.anywheredoor_api.AnyDoorServiceLocator
import com.evsaria.android.utils.common.AppContext2

/**
 * 任意门拦截器
 * */
class AnyDoorInterceptor(private val mAnyDoorInterceptor: Interceptor?) : Interceptor {

    @Throws(Exception::class)
    override fun intercept(chain: Interceptor.Chain?): SsResponse<*>? {
        // Every method here opens this way: PatchProxy.proxy gets the arguments, and when its
        // result reports isSupported, that result replaces the body below.
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(chain), this, changeQuickRedirect, false, 40341)
        if (proxyResult.isSupported) {
            return proxyResult.result as SsResponse<*>?
        }

        // Without a service the request goes straight down the chain, skipping the wrapped
        // interceptor; a null chain makes this return null.
        val anyService = AnyDoorServiceLocator.getService() ?: return chain?.proceed(chain.request())
        if (anyService.getAnywhereSwitch(AppContext2.getApplication2()).not()) {
            return chain?.proceed(chain.request())
        }


        // Stays empty when the URL is null or resolveMockUrl throws, since the exception is only
        // printed.
        var key = ""
        try {
            val url = chain?.request()?.url
            key = resolveMockUrl(url ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A matching mock key is handed straight to the wrapped interceptor, with no prior proceed.
        if (key.isNotBlank() && chain != null) {
            return mAnyDoorInterceptor?.intercept(chain)
        }

        // Reached for a blank key or a null chain; the wrapped interceptor handles the call here
        // too.
        return mAnyDoorInterceptor?.intercept(chain)
    }

    /**
     * 查找与url匹配的本地mock配置
     * @param url
     */
    private fun resolveMockUrl(url: String): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 40339)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }

        var result: String = ""
        // Preference keys act as URL patterns, and the string stored under a matching key is what
        // intercept receives.
        val preferences = AppContext2.getApplication2().getSharedPreferences("anywhere_door_mock", Context.MODE_PRIVATE)
        val allUrlsMap: Map<String, *>? = preferences?.all
        if (allUrlsMap != null && allUrlsMap.isNotEmpty()) {
            // The first matching entry in the map's iteration order wins. A non-string value under
            // a matching key makes getString throw, and intercept catches that.
            for (entry in allUrlsMap.entries) {
                if (isUrlMatch(url, entry.key)) {
                    return preferences.getString(entry.key, "") ?: ""
                }
            }
        }
        return result
    }

    /**
     * 通配符匹配url
     * @param url
     * @param pattern
     */
    private fun isUrlMatch(url: String?, pattern: String?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(url, pattern), this, changeQuickRedirect, false, 40342)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }

        var result = false
        try {
            // Null or empty inputs leave the result false, and any exception is printed and also
            // gives false.
            if (!url.isNullOrEmpty() && !pattern.isNullOrEmpty()) {
                val uri = Uri.parse(url)
                val urlPattern = Uri.parse(pattern)

                val urlPart = getNormalizedPath(uri)
                val patternPart = getNormalizedPath(urlPattern)

                val urlMatch = wildcardMatch(urlPart, patternPart)
                result = urlMatch && matchQueryParams(uri, urlPattern)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 获取归一化后的path
     * @param uri
     */
    private fun getNormalizedPath(uri: Uri?): String? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(uri), this, changeQuickRedirect, false, 40337)
        if (proxyResult.isSupported) {
            return proxyResult.result as String?
        }

        // Drops one trailing slash so "/a/b/" and "/a/b" compare equal; a null uri or path gives
        // null, which wildcardMatch rejects.
        return uri?.let {
            var path = it.path
            if (path?.get(path.length - 1) == '/') {
                path.substring(0, path.length - 1)
            } else {
                path
            }
        }
    }

    /**
     * 通配符匹配算法
     * @param text
     * @param pattern
     */
    private fun wildcardMatch(text: String?, pattern: String?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(text, pattern), this, changeQuickRedirect, false, 40338)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }

        // A pattern found literally inside the text matches at once, with '*' and '?' taken as
        // plain characters. So "/list" matches "/api/list/more".
        if (text.isNullOrEmpty() || pattern.isNullOrEmpty()) {
            return false
        } else if (text.contains(pattern)) {
            return true
        }
        val textLength = text.length
        val patternLength = pattern.length
        // matchResult[i][j] is true when the first i characters of text match the first j of
        // pattern; unset cells stay false.
        val matchResult = Array(textLength + 1) { BooleanArray(patternLength + 1) }
        matchResult[0][0] = true
        // Only a leading run of '*' can match empty text.
        for (j in 1..patternLength) {
            if (pattern[j - 1] == '*') {
                matchResult[0][j] = true
            } else {
                break
            }
        }
        for (i in 1..textLength) {
            for (j in 1..patternLength) {
                if (pattern[j - 1] == '*') {
                    matchResult[i][j] = matchResult[i][j - 1] || matchResult[i - 1][j]
                } else if (pattern[j - 1] == '?' || text[i - 1] == pattern[j - 1]) {
                    matchResult[i][j] = matchResult[i - 1][j - 1]
                }
            }
        }
        return matchResult[textLength][patternLength]
    }

    /**
     * 集合为null或为空的判断
     * @param collection 集合
     */
    private fun isNullOrEmpty(collection: Collection<*>?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(collection), this, changeQuickRedirect, false, 40340)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }

        return collection == null || collection.isEmpty()
    }

    /**
     * 匹配query参数的值
     * @param uri
     * @param matchUri
     */
    private fun matchQueryParams(uri: Uri?, matchUri: Uri?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(uri, matchUri), this, changeQuickRedirect, false, 40343)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }

        // Starts true, so a pattern without query parameters accepts any URL query, including
        // none.
        var isAdd = true
        if (uri != null && matchUri != null) {
            val matchUriNames = matchUri.queryParameterNames
            if (!isNullOrEmpty(matchUriNames)) {
                if (isNullOrEmpty(uri.queryParameterNames)) {
                    return false
                }
                // Each pattern parameter must be in the URL with the same first value; extra URL
                // parameters are ignored. Pattern "?a=1" matches "?a=1&b=2" but not "?a=2".
                for (key in matchUriNames) {
                    val matchUriValue = matchUri.getQueryParameter(key)
                    val uriValue = uri.getQueryParameter(key)
                    if (uriValue == null || uriValue != matchUriValue) {
                        isAdd = false
                        break
                    }
                }
            }
        } else {
            isAdd = false
        }
        return isAdd
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
