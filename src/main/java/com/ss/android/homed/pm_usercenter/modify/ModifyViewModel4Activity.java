/*
 * Empty BaseViewModel subclass that adds no state or behavior of its own.
 */
package com.ss.android.homed.pm_usercenter.modify;

import com.evsaria.android.uikit.base.BaseViewModel;

public class ModifyViewModel4Activity extends BaseViewModel {}
