/*
 * Empty LoadingViewModel subclass that gives AccountSettingActivity's loading base its type
 * argument.
 */
package com.ss.android.homed.pm_usercenter.account;

import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class AccountSettingActivityViewModel extends LoadingViewModel {

}
