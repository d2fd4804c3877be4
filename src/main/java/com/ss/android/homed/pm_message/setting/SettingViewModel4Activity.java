/*
 * Adds nothing to LoadingViewModel and serves as SettingActivity's typed view model.
 */
package com.ss.android.homed.pm_message.setting;

import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class SettingViewModel4Activity extends LoadingViewModel {
}
