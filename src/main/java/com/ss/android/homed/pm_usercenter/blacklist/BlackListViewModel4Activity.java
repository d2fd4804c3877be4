/*
 * View model for the blacklist screen's activity; inherits all LoadingViewModel behaviour.
 */
package com.ss.android.homed.pm_usercenter.blacklist;

import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class BlackListViewModel4Activity extends LoadingViewModel {
}
