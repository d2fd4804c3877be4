/*
 * Resolves the Gecko and Lynx configuration once per process and builds lynxview routes from
 * channel strings. Remote settings are loaded lazily through SettingsManager, and defaults are
 * used when they are null or fail to load. In debug mode, fixed test paths, channels and flags
 * replace the remote values. The access key and download directory are plain top-level vals, so
 * they are computed when this file's class is first loaded. HomeAppContext must therefore already
 * hold a context by then.
 */
@file:JvmName("LynxGeckoConfig")

package com.ss.android.homed.lynx

import com.bytedance.news.common.settings.SettingsManager
import com.ss.android.homed.gecko.GeckoAccessKeys
import com.ss.android.homed.lynx.settings.LynxSettings
import com.ss.android.homed.lynx.settings.LynxSettingsDefaults
import com.ss.android.homed.lynx.settings.LynxSettingsInfo
import com.ss.android.homed.shell.appstate.HomeAppContext
import com.evsaria.android.utils.common.SharedPrefsCache
import com.evsaria.android.utils.constants.ConstantsHM
import java.net.URLEncoder
import org.json.JSONObject

// Gecko 与 Lynx 配置集中管理

private val geckoDebugMode by lazy {
    // Debug mode can only be on in DEBUG builds, and setting the debug preference to true turns it
    // off again.
    if (!ConstantsHM.DEBUG) {
        false
    } else {
        !SharedPrefsCache.getBoolean("preference_debug", "key_gecko_switch_access_key_to_online", false)
    }
}

/**
 * The settings are read only once, so later updates are not seen until the process restarts.
 */
private val cachedLynxSettings: LynxSettingsInfo by lazy {
    try {
        val setting = SettingsManager.obtain(LynxSettings::class.java)
        println("lynx config::::: $setting")
        setting.getLynxSettingsInfo() ?: LynxSettingsDefaults().getDefaults()
    } catch (t: Throwable) {
        LynxSettingsDefaults().getDefaults()
    }
}

private val geckoAccessKey: String = GeckoAccessKeys.getAccessKey()
/**
 * Each lazy value fixes its choice between debug and remote on first access and keeps it from then
 * on.
 */
private val cachedGeckoResourcePath: String by lazy {
    if (isGeckoDebugMode()) {
        "11264/gecko/resource"
    } else {
        getLynxSettings().geckoPrefix
    }
}
private val cachedGeckoBaseUrl: String by lazy {
    if (isGeckoDebugMode()) {
        "https://gecko-test.example/obj/gecko-internal/11264/gecko/resource"
    } else {
        getLynxSettings().cdnUrlPrefix
    }
}
private val cachedImPreloadChannels: List<String> by lazy {
    if (isGeckoDebugMode()) {
        listOf(
            "im_lynx_cards/im_msg_11300",
            "im_lynx_cards/im_msg_501"
        )
    } else {
        getLynxSettings().activeChannels
    }
}
/**
 * In debug mode this flag is forced off; otherwise it mirrors enableRemoteConfig.
 */
private val offlineFallback: Boolean by lazy {
    if (isGeckoDebugMode()) false else getLynxSettings().enableRemoteConfig
}
/**
 * In debug mode this flag is forced on; otherwise it mirrors enableNegotiation.
 */
private val localPreload: Boolean by lazy {
    if (isGeckoDebugMode()) true else getLynxSettings().enableNegotiation
}
/**
 * In debug mode this flag is forced off; otherwise it mirrors enableCreateViewAsync.
 */
private val nativeFallback: Boolean by lazy {
    if (isGeckoDebugMode()) false else getLynxSettings().enableCreateViewAsync
}
private val lynxDownloadDir: String =
    HomeAppContext.getInstance().context.filesDir.absolutePath + "/lynx_download"

fun getLynxSettings() = getSettingsOrDefault()

fun getGeckoAccessKey() = geckoAccessKey

fun getGeckoRootDir() = lynxDownloadDir

/**
 * 构造自定义scheme路由 snssdk369486://lynxview?channel=xxxx&amp;bundle=xxxx.js&amp;surl=xxx
 */
fun buildLynxUrl(channel: String): String {
    // Strings that are already http URLs or lynxview routes are passed through unchanged.
    if (channel.startsWith("http") || channel.startsWith("snssdk369486://lynxview?")) return channel

    // For "im_lynx_cards/im_msg_501" this yields channel=im_lynx_cards,
    // bundle=im_msg_501/template.js, and surl set to the encoded base URL followed by
    // /im_lynx_cards/im_msg_501/template.js. A channel with no slash gives bundle=template.js.
    return "snssdk369486://lynxview?channel=${getChannelName(channel)}&bundle=${getBundleDir(channel)}template.js" +
        "&surl=" + URLEncoder.encode("${getGeckoBaseUrl()}/$channel/template.js", "UTF-8")
}

fun getChannelName(channel: String): String {
    if (channel.contains("/")) {
        try {
            // The contains check guarantees a slash, so the index is at least 0. For "a/b/c" the
            // result is "a".
            val slashIndex = channel.indexOfFirst { it == '/' }
            return channel.substring(0, slashIndex)
        } catch (e: Exception) {

        }
    }
    return channel
}

fun getBundleDir(channel: String): String {
    if (channel.contains("/")) {
        try {
            val slashIndex = channel.indexOfFirst { it == '/' }
            // Everything after the first slash is kept and a slash is added, so "a/b/c" becomes
            // "b/c/" and "a/" becomes "/".
            return channel.substring(slashIndex + 1) + "/"
        } catch (e: Exception) {

        }
    }
    return ""
}

/**
 * im 某类消息在配置中是否启用
 * @param msgId
 * @return Boolean
 */
fun isImMsgEnabled(msgId: Int): Boolean {
    try {
        val channel: JSONObject? = getSettingsOrDefault().imChannelConfig
        if (channel != null) {
            // A false or missing top-level enable turns off every message type.
            if (!channel.optBoolean("enable")) return false

            // If there is no entry for this msgId, optJSONObject yields null and the call throws.
            // The catch below then returns false.
            return channel.optJSONObject("im_msg_$msgId").optBoolean("enable")
        }
    } catch (t: Throwable) {
    }
    return false
}

/**
 * im 某条消息cell的预计宽高信息
 * @param msgId
 * @return pair<width, height>
 */
fun getImMsgSizeInfo(msgId: Int): Pair<Int, Int> {
    try {
        val channel: JSONObject? = getSettingsOrDefault().imChannelConfig
        if (channel != null) {
            // Same gating as isImMsgEnabled. A disabled config or a missing entry ends in (0, 0).
            if (!channel.optBoolean("enable")) return Pair(0, 0)

            val msgObj = channel.optJSONObject("im_msg_$msgId")
            // optInt gives 0 for an absent key, so only the missing dimension becomes zero.
            val contentWidth = msgObj.optInt("content_width")
            val estimateHeight = msgObj.optInt("estimate_height")
            return Pair(contentWidth, estimateHeight)
        }
    } catch (t: Throwable) {
    }
    return Pair(0, 0)
}

fun isGeckoDebugMode() = geckoDebugMode

fun getGeckoResourcePath(): String {
    return cachedGeckoResourcePath
}

fun getGeckoBaseUrl(): String {
    return cachedGeckoBaseUrl
}

fun getImPreloadChannels(): List<String> {
    return cachedImPreloadChannels
}

fun isOfflineFallbackEnabled(): Boolean {
    return offlineFallback
}

fun isLocalPreloadEnabled(): Boolean {
    return localPreload
}

fun isNativeFallbackEnabled(): Boolean {
    return nativeFallback
}

/**
 * Every settings read goes through this single cached instance.
 */
private fun getSettingsOrDefault(): LynxSettingsInfo {
    return cachedLynxSettings
}

/**
 * The Gecko settings the Bullet context is built with: access key, download root and CDN base.
 */
fun geckoConfig(): Map<String, String> = mapOf(
    "access_key" to getGeckoAccessKey(),
    "root_dir" to getGeckoRootDir(),
    "base_url" to getGeckoBaseUrl()
)

/**
 * Layout runs on its own thread when the settings allow views to be created asynchronously.
 */
fun isLayoutThreadEnabled(): Boolean = getLynxSettings().enableCreateViewAsync
