/*
 * Empty view model for the host activity; it adds nothing to LoadingViewModel.
 */
package com.ss.android.homed.pm_usercenter.account.advanced;

import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class AdvancedSettingActivityViewModel extends LoadingViewModel {
}
