/*
 * Declares the push settings, stored under push_scene_settings, read as a PushScene that may be
 * null.
 */
package com.ss.android.homed.pm_app_base.push

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings

@Settings(storageKey = "push_scene_settings")
interface PushSceneSettings : ISettings {
    fun getPushScene(): PushScene?
}
