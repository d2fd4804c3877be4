/*
 * Creates the message port for a WebView, on the main thread only, and picks the transport from
 * the requested type. The JavaScript-interface port works on every device. The message-channel
 * port needs API 23 or later and a Chrome major version of at least 66, read from the user agent;
 * otherwise create returns null. Callbacks go to the given handler, or to a main-looper handler if
 * none is given.
 */
package com.bytedance.hybrid.pia.bridge.channel

import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import java.util.Locale

object PortFactory {

    enum class Type {
        JSInterfacePort, MessageChannelPort
    }


    fun create(
        type: Type, view: WebView, url: Uri, name: String, handler: Handler?
    ): MessagePort? {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("MainThread Requested!")
        }
        val callbackHandler = handler ?: Handler(Looper.getMainLooper())

        val chromeVersion = parseChromeVersion(view.settings.userAgentString)
        return when (type) {
            Type.JSInterfacePort -> {
                WebViewPort(view, name, callbackHandler)
            }
            Type.MessageChannelPort -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && chromeVersion >= 66) {
                    WebMessagePortChannel(view, url, name, callbackHandler)
                } else {
                    null
                }
            }
        }
    }

    fun isSupported(type: Type): Boolean {
        return when (type) {
            Type.JSInterfacePort -> true // all devices
            Type.MessageChannelPort -> (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        }
    }

    private fun parseChromeVersion(userAgent: String): Int {
        return try {
            val lowercase: String = userAgent.lowercase(Locale.getDefault())
            // For "Chrome/66.0.3359" this yields 66; a user agent whose text before the first dot
            // is not a number throws and gives -1.
            lowercase.substringAfter("chrome/").substringBefore(".").toInt()
        } catch (ignore: Throwable) {
            -1
        }
    }
}
