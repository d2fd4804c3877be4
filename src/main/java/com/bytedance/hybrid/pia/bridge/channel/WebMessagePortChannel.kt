/*
 * Bridges native code and a WebView page over an HTML message channel. Construction injects a page
 * script, creates a two-port channel, keeps port 0 for native use and hands port 1 to the page
 * with the marker "piaBridgePort". Strings given to postMessage2 are queued until a
 * "__port_init__" message arrives on port 0. They are then flushed once, and later strings are
 * sent directly. Incoming messages reach the listener from setListener on the given handler's
 * thread, and after close sends are skipped.
 */
package com.bytedance.hybrid.pia.bridge.channel

import android.net.Uri
import android.os.Build
import android.os.Handler
import android.webkit.WebMessage
import android.webkit.WebMessagePort
import android.webkit.WebView
import androidx.annotation.RequiresApi
import java.util.LinkedList

@RequiresApi(Build.VERSION_CODES.M)
class WebMessagePortChannel(webView: WebView, url: Uri, name: String, handler: Handler) : MessagePort {
    // Messages posted before the page has acknowledged the port
    private val pendingMessages: MutableList<String> = LinkedList()

    private var port: WebMessagePort

    private var onMessageListener: ((String) -> Unit)? = null

    @JvmField
    var closed = false

    private var flushed = false

    init {
        // Page-side shim: takes the transferred port and exposes it as window.<name>
        val script = """
(function() {
	var listener = function(e) {
  	if (e.data !== "piaBridgePort" || !e.ports || !e.ports[0]) {
    	return;
    }
    var port = e.ports[0];
    window.removeEventListener("message", listener);
    port.onmessage = function(message) {
      if (typeof window.$name.onmessage === "function") {
    		window.$name.onmessage(message.data)
      }
    };
    window.$name = {
      postMessage: function(msg) {
      	port.postMessage(msg);
      }
    };  
  };
  window.addEventListener("message", listener);
})();
        """.trimIndent()

        // The script is evaluated before the port is posted so that its message listener is in
        // place to catch the transfer; that listener removes itself after the first matching
        // message, so any later transfer is ignored.
        webView.evaluateJavascript(script, null)

        val ports = webView.createWebMessageChannel()
        ports[0].setWebMessageCallback(object : WebMessagePort.WebMessageCallback() {
            override fun onMessage(port: WebMessagePort, message: WebMessage?) {
                // The init marker is matched before closed is checked, so it still reaches
                // flushPending after close, where sendToPort then sends nothing; null messages are
                // ignored.
                when {
                    // The page signals that its end of the port is ready
                    message?.data == "__port_init__" -> flushPending()
                    closed -> return
                    message != null -> getOnMessageListener()?.invoke(message.data)
                    else -> {}
                }
            }
        }, handler)
        this.port = ports[0]
        // Port 1 is transferred to the page, and url is the target origin for this post.
        webView.postWebMessage(WebMessage("piaBridgePort", arrayOf(ports[1])), url)
    }

    private fun flushPending() {
        // The flushed flag is flipped under the same lock postMessage2 takes, so only the first
        // init marker flushes, and a concurrent post is either queued before the flip or sent
        // directly after it.
        synchronized(this) {
            if (flushed) {
                return
            }
            flushed = true
        }
        pendingMessages.forEach { message ->
            sendToPort(message)
        }
        pendingMessages.clear()
    }

    private fun sendToPort(message: String) {
        if (!closed) {
            port.postMessage(WebMessage(message))
        }
    }

    override fun setListener(listener: ((String) -> Unit)?) {
        onMessageListener = listener
    }

    fun getOnMessageListener(): ((String) -> Unit)? {
        return onMessageListener
    }

    override fun postMessage2(message: String) {
        if (closed) {
            return
        }
        synchronized(this) {
            if (flushed) {
                sendToPort(message)
            } else {
                pendingMessages.add(message)
            }
        }
    }

    override fun close() {
        closed = true
        port.close()
    }

    companion object
}
