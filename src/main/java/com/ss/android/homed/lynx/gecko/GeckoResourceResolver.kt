package com.ss.android.homed.lynx.gecko

import android.net.Uri
import com.bytedance.geckox.utils.j
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.lynx.getGeckoAccessKey
import com.ss.android.homed.lynx.getGeckoBaseUrl
import com.evsaria.android.utils.common.AppContext2
import java.io.File

object GeckoResourceResolver {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private val offlineResDir: File

    init {
        val application = AppContext2.getApplication2()
        offlineResDir =
            File("${(application.filesDir.absoluteFile).toString()}/gecko_offline_res_x")
    }

    /**
     * 获取 Gecko 离线资源路径
     */
    @JvmStatic
    fun resolveOfflineResource(channel: String?): String? {
        val result = PatchProxy.proxy(arrayOf(channel), null, changeQuickRedirect, true, 37547)
        if(result.isSupported){
            return result.result as String?;
        }
        return channel?.let {
            j.a(offlineResDir, getGeckoAccessKey(), it)
        }
    }

    /**
     * 将 gecko://xxx/xxx 变换为实际资源地址
     */
    @JvmStatic
    fun resolveGeckoUri(uri: String?): String? {
        val result = PatchProxy.proxy(arrayOf(uri), null, changeQuickRedirect, true, 37545)
        if(result.isSupported){
            return result.result as String?;
        }
        // A null URI gives an empty string, while a non-gecko scheme or a missing host returns the
        // input unchanged.
        if (uri == null) return ""
        val parsedUri = Uri.parse(uri)
        if ("gecko" != parsedUri.scheme) return uri

        val host = parsedUri.host
        if (host.isNullOrEmpty()) return uri

        val resPath = resolveOfflineResource(host) + parsedUri.path
        val resFile = File(resPath)
        return if (resFile.exists()) "file://$resPath" else getGeckoBaseUrl() + "/" + host + parsedUri.path
    }
}
