/*
 * Declares upload settings stored under the key upload_settings, with one getter for the upload
 * setting string.
 */
package com.ss.android.homed.pm_app_base.upload;

import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.bytedance.news.common.settings.api.annotation.Settings;

@Settings(storageKey = "upload_settings")
public interface UploadSettings extends ISettings {
    String getHomedUploadSetting();
}
