// Stand-in for the XElement SDK's Lottie network fetcher (outside code): downloads a url to the cache folder and answers on the main thread
package com.bytedance.ies.xelement.lottie.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bytedance.ies.xelement.api.ResourceOptions
import java.io.File
import java.net.URL

object NetworkFetcher {
    class Fetch {
        private var onSuccess: ((File) -> Unit)? = null
        private var onFailure: ((Throwable) -> Unit)? = null

        fun a(onSuccess: (File) -> Unit): Fetch = apply { this.onSuccess = onSuccess }

        fun b(onFailure: (Throwable) -> Unit): Fetch = apply { this.onFailure = onFailure }

        internal fun succeed(file: File) = onSuccess?.invoke(file)

        internal fun fail(e: Throwable) = onFailure?.invoke(e)
    }

    fun fetch(context: Context, url: String, options: ResourceOptions?): Fetch {
        val fetch = Fetch()
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                val file = File(File(context.cacheDir, "x-lottie").apply { mkdirs() }, url.hashCode().toString() + ".json")
                URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                main.post { fetch.succeed(file) }
            } catch (e: Exception) {
                main.post { fetch.fail(e) }
            }
        }.start()
        return fetch
    }
}
