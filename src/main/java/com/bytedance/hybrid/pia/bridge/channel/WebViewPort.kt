/*
 * Implements a message port over a WebView JavaScript interface: the page posts strings to the
 * injected receiver, and native messages go out as a script calling onmessage on the object of the
 * same name. Outgoing messages are queued until the page posts the init marker; after that they
 * are escaped and evaluated on the main thread. Incoming messages reach the listener on the
 * callback handler unless the port is closed, and close runs on the main thread and removes the
 * interface.
 */
package com.bytedance.hybrid.pia.bridge.channel

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import java.util.LinkedList

class WebViewPort(private val webView: WebView, private val interfaceName: String, private val callbackHandler: Handler) : MessagePort {
    private var mainHandler: Handler = Handler(Looper.getMainLooper())

    private var ready = false

    internal var closed = false

    init {
        webView.addJavascriptInterface(MessageReceiver(), interfaceName)
    }

    var pendingMessages: MutableList<String> = LinkedList()

    /**
     * Escapes quotes, backslashes and common control characters so the text fits inside a
     * double-quoted JS string; for example, a newline becomes backslash-n, and null gives an empty
     * string.
     */
    private fun escapeJs(text: String?): String {
        if (text == null) {
            return ""
        }
        val sb = StringBuilder()
        var c: Char
        var i: Int = 0
        while (i < text.length) {
            when (text[i].also { c = it }) {
                '\"' -> sb.append("\\\"")
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\\'")
                '\r' -> sb.append("\\r")
                '\n' -> sb.append("\\n")
                '\b' -> sb.append("\\b")
                '\t' -> sb.append("\\t")
                else -> sb.append(c)
            }
            i++
        }
        return sb.toString()
    }

    private inner class MessageReceiver {
        @JavascriptInterface
        fun postMessage(message: String) {
            // the page's side is ready: deliver the queued messages
            if ("__port_init__" == message) {
                flushPending()
            } else {
                // JavascriptInterface methods are called on a WebView background thread, so
                // delivery moves to the callback handler, and closed is checked again at that
                // point.
                callbackHandler.post {
                    if (!closed) {
                        getListener()?.invoke(message)
                    }
                }

            }
        }
    }

    private fun flushPending() {
        synchronized(this) {
            // Only the first init marker flushes the queue; later markers return here.
            if (ready) {
                return
            }
            ready = true
        }
        // The queue is drained on the main thread after ready is set, so new messages may be
        // dispatched before queued ones.
        mainHandler.post {
            for (pendingMessage in pendingMessages) {
                dispatchMessage(pendingMessage)
            }
            pendingMessages.clear()
        }
    }

    private fun evaluateJs(script: String) {
        // WebView methods must be called on the main thread, so a call from another thread reposts
        // itself there.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post { evaluateJs(script) }
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, null)
        } else {
            webView.loadUrl("javascript:$script")
        }
    }

    private fun dispatchMessage(message: String) {
        if (closed) {
            return
        }
        val escaped = escapeJs(message)
        val script = "$interfaceName.onmessage(\"$escaped\")"
        evaluateJs(script)
    }

    private var listener: ((String) -> Unit)? = null
    override fun setListener(listener: ((message: String) -> Unit)?) {
        this.listener = listener
    }

    fun getListener(): ((String) -> Unit)? {
        return listener
    }

    override fun postMessage2(message: String) {
        if (closed) {
            return
        }
        // Holding the lock makes the ready check and the enqueue atomic with flushPending setting
        // ready, so no message is queued after the flush has started.
        synchronized(this) {
            if (ready) {
                dispatchMessage(message)
            } else {
                pendingMessages.add(message)
            }
        }
    }

    override fun close() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post { close() }
            return
        }
        closed = true
        webView.removeJavascriptInterface(interfaceName)
    }
}
