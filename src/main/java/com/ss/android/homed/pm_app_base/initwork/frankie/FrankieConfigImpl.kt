/*
 * Answers Frankie's IFrankieConfig queries for the application, app and device identity, and
 * process, and sends its patch-config request. executePatchRequest builds the URL through
 * buildPatchUrl, which calls the other getters to append device and app query parameters. It then
 * POSTs the local patch info synchronously with OkHttp. Every method except getApplication and
 * getAppId first lets PatchProxy return a patched result.
 */
package com.ss.android.homed.pm_app_base.initwork.frankie

import android.app.Application
import android.net.Uri
import android.os.Build
import com.bytedance.frankie.IFrankieConfig
import com.bytedance.frankie.network.NetworkUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.hotfix.common.utils.ProcessUtils
import com.ss.android.homed.shell.appstate.HomeAppContext
import com.ss.android.homed.shell.applog.LogServiceProxy
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * The stored Application is returned by getApplication and used for the main-process check.
 */
class FrankieConfigImpl(private val mApplication: Application) : IFrankieConfig {

    override fun getApplication(): Application {
        return mApplication
    }

    override fun getUpdateVersionCode(): String {
        val proxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                40392)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }

        val appContext = HomeAppContext.getInstance()
        // Sent as text; it also becomes the update_version_code query value.
        return appContext.getUpdateVersionCode().toString()
    }

    override fun getDeviceId(): String {
        val proxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                40391)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }

        val logService = LogServiceProxy.get()
        // The server device id from the log service, also appended as device_id.
        return logService.getServerDeviceId()
    }

    override fun getChannel(): String {
        val proxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                40389)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }

        val homeAppContext = HomeAppContext.getInstance()
        return homeAppContext.getChannel()
    }

    @Throws(IOException::class)
    override fun executePatchRequest(
        maxSize: Int,
        pluginConfigServerUrl: String,
        localPatchInfoBytes: ByteArray,
        contentType: String,
    ): String? {
        val proxyResult = PatchProxy.proxy(
                arrayOf<Any?>(maxSize, pluginConfigServerUrl, localPatchInfoBytes, contentType),
                this,
                changeQuickRedirect,
                false,
                40393)
        if (proxyResult.isSupported) {
            return proxyResult.result as String?
        }

        // Device and app parameters are added first, so every patch request carries them.
        val url = buildPatchUrl(pluginConfigServerUrl)
        val client: OkHttpClient = NetworkUtils.getInstance().client
        // Content type goes both in an explicit header and in the body's media type, where
        // toMediaTypeOrNull gives null for an unparsable string. The bytes become the body through
        // Kotlin's String(ByteArray), which decodes UTF-8.
        val request = Request.Builder()
            .url(url)
            .header("Content-Type", contentType)
            .post(
                RequestBody.create(
                    contentType.toMediaTypeOrNull(),
                    String(localPatchInfoBytes),
                ),
            )
            .build()
        // execute blocks the calling thread and throws IOException on network failure; a missing
        // body gives null.
        return client.newCall(request).execute().body?.string()
    }

    private fun buildPatchUrl(url: String): String {
        val proxyResult = PatchProxy.proxy(
                arrayOf<Any?>(url),
                this,
                changeQuickRedirect,
                false,
                40394)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }

        val parsedUri = Uri.parse(url)
        val builder = parsedUri.buildUpon()
        builder.appendQueryParameter("device_id", getDeviceId())
        builder.appendQueryParameter("channel", getChannel())
        builder.appendQueryParameter("aid", getAppId())
        builder.appendQueryParameter("device_platform", "android")
        builder.appendQueryParameter("os_api", Build.VERSION.SDK_INT.toString())
        builder.appendQueryParameter("version_code", getAppVersionCode().toString())
        builder.appendQueryParameter("update_version_code", getUpdateVersionCode())
        try {
            // A release string over 10 characters is cut to its first 10; shorter ones pass as
            // they are. A failure here only leaves out os_version.
            val version = Build.VERSION.RELEASE
            val shortVersion =
                if (version != null && version.length > 10) version.substring(0,
                    10) else version
            builder.appendQueryParameter("os_version", shortVersion)
        } catch (ignored: Exception) {
        }

        return builder.build().toString()
    }

    private fun getAppVersionCode(): Long {
        val proxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                40395)
        if (proxyResult.isSupported) {
            return proxyResult.result as Long
        }

        val appContext = HomeAppContext.getInstance()
        // Widened to Long and printed as version_code in buildPatchUrl.
        return appContext.getVersionCode().toLong()
    }

    override fun isMainProcess(): Boolean {
        val proxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                40390)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }

        // Decided by the hotfix library's ProcessUtils with the stored application.
        return ProcessUtils.isMainProcess(mApplication)
    }

    override fun getAppId(): String? {
        // Constant sent as the aid query parameter.
        return "YOUR_APP_ID"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
