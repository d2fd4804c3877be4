/*
 * Loading view model for the hosting activity, adding nothing to its base class.
 */
package com.ss.android.homed.pm_usercenter.authortask;

import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class AuthorLevelViewModel4Activity extends LoadingViewModel {
}
