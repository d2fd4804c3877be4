/*
 * Settings interface stored under the skin_settings key; its one getter returns the raw skin
 * period string.
 */
package com.ss.android.homed.pm_app_base.skin;

import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.bytedance.news.common.settings.api.annotation.Settings;

@Settings(storageKey = "skin_settings")
public interface SkinSettings extends ISettings {

    String getSkinPeriod();
}
