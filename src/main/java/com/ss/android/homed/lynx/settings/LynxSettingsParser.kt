/*
 * Turns the stored lynx_config JSON text into a LynxSettingsInfo, filling each missing field with
 * a fixed fallback.
 */
package com.ss.android.homed.lynx.settings

import com.evsaria.android.utils.json.JsonUtils
import org.json.JSONObject

/**
 * 服务端配置解析器（手动解析 JSON）
 */
class LynxSettingsParser {
    fun parse(json: String?): LynxSettingsInfo? {
        // Null or blank input gives null. Malformed text makes the JSONObject constructor throw
        // JSONException, which is not caught here.
        if (json.isNullOrBlank()) return null
        val settingsJson = JSONObject(json)
        val activeChannelsList = JsonUtils.toStringList(settingsJson.optJSONArray("active_channels"))

        return LynxSettingsInfo(
            cdnUrlPrefix = settingsJson.optString(
                "cdn_url_prefix",
                "https://resource-cdn.example/obj/gecko-internal/11265/gecko/resource"
            ),
            geckoPrefix = settingsJson.optString("gecko_prefix", "11265/gecko/resource"),
            activeChannels = activeChannelsList.ifEmpty {
                listOf(
                    "im_lynx_cards/im_msg_11300",
                    "im_lynx_cards/im_msg_501"
                )
            },
            enableRemoteConfig = settingsJson.optBoolean("enable_remote_config", false),
            enableNegotiation = settingsJson.optBoolean("enable_negotiation", true),
            enableCreateViewAsync = settingsJson.optBoolean("enable_create_view_async", false),
            imChannelConfig = settingsJson.optJSONObject("im_lynx_cards")
        )
    }
}
