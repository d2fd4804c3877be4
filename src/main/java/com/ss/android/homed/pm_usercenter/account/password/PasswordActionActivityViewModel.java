/*
 * Empty ViewModel; the activity relies only on LoadingViewModel's inherited behavior.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class PasswordActionActivityViewModel extends LoadingViewModel {
}
