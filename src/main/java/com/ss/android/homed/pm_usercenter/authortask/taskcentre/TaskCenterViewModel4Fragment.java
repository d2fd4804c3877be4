/*
 * Empty view model for the task centre fragment; LoadingViewModel supplies all behaviour.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre;

import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class TaskCenterViewModel4Fragment extends LoadingViewModel {

}
