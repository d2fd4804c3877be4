/*
 * Builds WebView WebResourceResponse objects for app assets and local files. getAssetResponse and
 * getFileResponse open a stream, take a MIME type from the path suffix via getMimeType, and pass
 * both to buildResponse with an empty encoding. buildResponse adds an Access-Control-Allow-Origin:
 * * header. It uses the status-code constructor only for font/ttf on Lollipop and newer; otherwise
 * it sets headers through the API or, on older releases, by reflection. Every method first
 * consults PatchProxy and returns its result when the proxy reports the call as supported.
 */
package com.bytedance.ies.bullet.kit.resourceloader

import android.annotation.SuppressLint
import android.content.res.AssetManager
import android.os.Build
import android.webkit.WebResourceResponse
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.HashMap
import java.util.regex.Pattern

object ResourceResponseFactory {
    private val GECKO_RESOURCE_PATTERN = Pattern.compile("^/obj/[^/]+/[^/]+/gecko/resource")

    /**
     * 根据url获取mime
     */
    fun getMimeType(url: String): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(url), this, quickRedirect, false, 12365)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        // Suffix checks are case-sensitive and see any query string, so "a.JS" and "a.js?v=1" both
        // fall to the empty string, while ".jpeg" and ".jpg" both give image/jpeg.
        return when {
            url.endsWith(".js") -> "application/x-javascript"
            url.endsWith(".json") -> "application/json"
            url.endsWith(".css") -> "text/css"
            url.endsWith(".html") -> "text/html"
            url.endsWith(".ico") -> "image/x-icon"
            url.endsWith(".jpeg") || url.endsWith(".jpg") -> "image/jpeg"
            url.endsWith(".png") -> "image/png"
            url.endsWith(".gif") -> "image/gif"
            url.endsWith(".woff") -> "font/woff"
            url.endsWith(".svg") -> "image/svg+xml"
            url.endsWith(".ttf") -> "font/ttf"
            else -> ""
        }
    }

    /**
     * 取本地静态资源
     */
    fun getAssetResponse(manager: AssetManager?, path: String?): WebResourceResponse? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(manager, path), this, quickRedirect, false, 12361)
        if (proxyResult.isSupported) {
            return proxyResult.result as WebResourceResponse?
        }
        return if (manager != null && !path.isNullOrEmpty()) {
            // The preceding check guarantees path is non-null here. Exceptions from manager.open
            // are not caught, so a missing asset propagates to the caller.
            buildResponse(getMimeType(path!!), "", manager.open(path))
        } else {
            null
        }
    }

    /**
     * 根据本地文件路径构建应答
     *
     * @param url url
     * @return WebResourceResponse
     */
    fun getFileResponse(url: String?): WebResourceResponse? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(url), this, quickRedirect, false, 12363)
        if (proxyResult.isSupported) {
            return proxyResult.result as WebResourceResponse?
        }
        return try {
            var file: File? = if (url == null) {
                null
            } else {
                File(url)
            }
            // A missing path or a directory is treated like a null url and yields null. Any
            // Throwable, for example from opening an unreadable file, also yields null.
            if (file != null && (!file.exists() || file.isDirectory())) {
                file = null
            }
            if (file != null) {
                val fis = FileInputStream(file)
                buildResponse(getMimeType(url!!), "", fis)
            } else {
                null
            }
        } catch (ignored: Throwable) {
            null
        }

    }

    /**
     * 构建应答报文
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun buildResponse(mimeType: String?, encoding: String?, stream: InputStream?): WebResourceResponse? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(mimeType, encoding, stream), this, quickRedirect, false, 12362)
        if (proxyResult.isSupported) {
            return proxyResult.result as WebResourceResponse?
        }
        if (stream != null) {
            try {
                val responseHeaders = HashMap<String, String>()
                responseHeaders["Access-Control-Allow-Origin"] = "*"
                val response: WebResourceResponse
                // For font/ttf on Lollipop and newer, the six-argument constructor supplies status
                // 200 and the headers up front.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && "font/ttf" == mimeType) {
                    response = WebResourceResponse(mimeType, encoding, 200, "OK", responseHeaders, stream)
                } else {

                    response = WebResourceResponse(mimeType, encoding, stream)
                    when {
                        // On Lollipop and newer the headers are set through setResponseHeaders.
                        // Older releases write the private mResponseHeaders field by reflection,
                        // and if that fails the stack trace is printed and the response is
                        // returned without the header.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> response.setResponseHeaders(responseHeaders)
                        else -> try {
                            val field = response.javaClass.getDeclaredField("mResponseHeaders")
                            field.isAccessible = true
                            field.set(response, responseHeaders)
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }

                    }
                }
                return response
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // Reached when the stream is null or building the response throws, so the caller gets no
        // response.
        return null
    }

    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null
}
