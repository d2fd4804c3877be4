/*
 * Declares the settings module's service, whose single method opens settings from a Context.
 */
package com.ss.android.homed.setting;

import android.content.Context;

import com.bytedance.ies.sm.service.Module;

@Module(className = "com.ss.android.homed.pm_setting.SettingModule", packageName = "com.ss.android.homed.pm_setting")
public interface SettingService {

    void openSettings(Context context);

}
