/*
 * Supplies the fallback LynxSettingsInfo used when no stored configuration exists: fixed prefixes
 * and three active channels, with remote config and async view creation off, negotiation on, and a
 * channel config from buildDefaults.
 */
package com.ss.android.homed.lynx.settings

import org.json.JSONObject

/**
 * 默认值提供者（本地没有远程配置时使用）
 */
class LynxSettingsDefaults {
    fun getDefaults(): LynxSettingsInfo = LynxSettingsInfo(
        cdnUrlPrefix = "https://resource-cdn.example/obj/gecko-internal/11265/gecko/resource",
        geckoPrefix = "11265/gecko/resource",
        activeChannels = listOf(
            "im_lynx_cards/im_msg_11300",
            "im_lynx_cards/im_msg_12000",
            "im_lynx_cards/im_msg_501"
        ),
        enableRemoteConfig = false,
        enableNegotiation = true,
        enableCreateViewAsync = false,
        imChannelConfig = buildDefaults()
    )

    companion object {
        // Builds a fresh JSONObject on each call, with a top-level enable flag and one entry per
        // channel. Each entry is keyed by the last path segment of the matching activeChannels
        // item, and only im_msg_501 carries a nonzero estimate_height of 191 and a content_width
        // of 166.
        fun buildDefaults(): JSONObject {
            return JSONObject().apply {
                put("enable", true)
                put("im_msg_11300", JSONObject().apply {
                    put("enable", true)
                    put("content_height", 0)
                    put("estimate_height", 0)
                })
                put("im_msg_12000", JSONObject().apply {
                    put("enable", true)
                    put("content_height", 0)
                    put("estimate_height", 0)
                })
                put("im_msg_501", JSONObject().apply {
                    put("enable", true)
                    put("content_height", 0)
                    put("estimate_height", 191)
                    put("content_width", 166)
                })
            }
        }
    }
}
