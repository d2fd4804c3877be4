/*
 * Notified by the data helper after feed data loads, after selections change, and on data errors.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.realcase.datahelper

interface RealCaseDataObserver {
    fun onDataLoaded()
    fun onSelectionChanged()
    fun onDataError()
}
