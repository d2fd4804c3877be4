/*
 * Adds nothing of its own, so its behaviour comes from LoadingViewModel.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck;

import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class CancelCheckDetailFragmentViewModel extends LoadingViewModel {
}
