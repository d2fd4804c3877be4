/*
 * Declares the back_scheme_name settings group, with one getter for the scheme-to-app-name map,
 * implemented by BackUrlAppNameSettings$$Impl.
 */
package com.ss.android.homed.pm_app_base.backurl;

import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.bytedance.news.common.settings.api.annotation.Settings;

import java.util.HashMap;

@Settings(storageKey = "back_scheme_name")
public interface BackUrlAppNameSettings extends ISettings {

    HashMap<String, String> getBackUrlAppName();
}
