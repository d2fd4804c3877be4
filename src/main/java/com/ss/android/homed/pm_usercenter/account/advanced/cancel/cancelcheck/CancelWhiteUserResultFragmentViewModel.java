/*
 * A view model that adds nothing to LoadingViewModel and only serves as the type parameter of the
 * result fragment.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck;

import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class CancelWhiteUserResultFragmentViewModel extends LoadingViewModel {
}
