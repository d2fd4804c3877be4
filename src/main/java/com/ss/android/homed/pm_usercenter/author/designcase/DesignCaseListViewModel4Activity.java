/*
 * Empty view model whose only role is to be the BaseViewModel type parameter of the activity.
 */
package com.ss.android.homed.pm_usercenter.author.designcase;

import com.evsaria.android.uikit.base.BaseViewModel;

public class DesignCaseListViewModel4Activity extends BaseViewModel {
}
