package com.ss.android.homed.lynx.settings

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings

/**
 * Lynx 远程配置
 * key: "lynx_config"
 * 包含 IM Lynx 通道配置 + 全局开关和 gecko 配置
 */
@Settings(storageKey = "lynx_settings")
interface LynxSettings: ISettings {
    /**
     * 获取 Lynx 配置信息
     */
    fun getLynxSettingsInfo(): LynxSettingsInfo?
}
