/*
 * Empty LoadingViewModel subclass that adds no state or behavior.
 */
package com.ss.android.homed.pm_usercenter.account.phone;

import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class PhoneActionActivityViewModel extends LoadingViewModel {
}
