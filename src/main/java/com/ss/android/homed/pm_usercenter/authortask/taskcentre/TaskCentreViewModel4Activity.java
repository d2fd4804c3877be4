/*
 * Empty activity view model; LoadingViewModel supplies all behaviour.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre;

import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class TaskCentreViewModel4Activity extends LoadingViewModel {

}
