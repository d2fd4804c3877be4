/*
 * Callback for the list's retry action and for a filter parameter being chosen.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.realcase.adapter

import com.ss.android.homed.pm_usercenter.other.subpage.realcase.list.UIRealCaseParam

interface RealCaseAdapterCallback {
    fun onRetry()
    fun onFilterSelected(param: UIRealCaseParam)
}
