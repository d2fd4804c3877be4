/*
 * Holds one immutable snapshot of the Lynx configuration, built either by LynxSettingsParser from
 * stored JSON or by LynxSettingsDefaults. It is not a data class, so equality is by identity.
 */
package com.ss.android.homed.lynx.settings

import org.json.JSONObject

/**
 * Lynx 配置信息
 */
class LynxSettingsInfo(
    val cdnUrlPrefix: String,
    val geckoPrefix: String,
    val activeChannels: List<String>,
    val enableRemoteConfig: Boolean,
    val enableNegotiation: Boolean,
    val enableCreateViewAsync: Boolean,
    /** IM Lynx 渠道配置（im_lynx_cards） */
    val imChannelConfig: JSONObject?,
) {
    /**
     * imChannelConfig is left out of the string.
     */
    override fun toString(): String {
        return "LynxSettingsInfo(cdnUrlPrefix='$cdnUrlPrefix', geckoPrefix='$geckoPrefix', " +
                "activeChannels=$activeChannels, enableRemoteConfig=$enableRemoteConfig, " +
                "enableNegotiation=$enableNegotiation, enableCreateViewAsync=$enableCreateViewAsync)"
    }
}
