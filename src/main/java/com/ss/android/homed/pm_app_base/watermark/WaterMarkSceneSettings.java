/*
 * Declares the watermark scene setting under storage key watermark_scene_settings;
 * WaterMarkSceneSettings$$Impl implements getWaterMarkScene.
 */
package com.ss.android.homed.pm_app_base.watermark;

import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.bytedance.news.common.settings.api.annotation.Settings;

@Settings(storageKey = "watermark_scene_settings")
public interface WaterMarkSceneSettings extends ISettings {

    WaterMarkScene getWaterMarkScene();
}
