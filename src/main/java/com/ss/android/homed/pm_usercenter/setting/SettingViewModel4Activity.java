/*
 * Adds no members to LoadingViewModel, so it behaves exactly as that base class.
 */
package com.ss.android.homed.pm_usercenter.setting;

import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class SettingViewModel4Activity extends LoadingViewModel {}
