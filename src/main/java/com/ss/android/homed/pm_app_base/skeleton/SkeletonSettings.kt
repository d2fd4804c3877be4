/*
 * Declares the accessor for the skeleton-loading setting; its implementation builds a
 * SkeletonConfig from stored JSON and may throw JSONException.
 */
package com.ss.android.homed.pm_app_base.skeleton

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings

import org.json.JSONException

@Settings(storageKey = "homepage_skeleton_enabled")
interface SkeletonSettings : ISettings {

    /**
     * 动态获取配置的值
     */
    @Throws(JSONException::class)
    fun getSkeletonEnable(): SkeletonConfig?
}
