/*
 * Callbacks that let a listener react to guide visibility, lifecycle and layout changes.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view

interface BusinessGuideListener {
    fun onGuideShown()
    fun onGuideHidden()
    fun onHeaderLoaded()
    fun onGuideLayoutChanged()
    fun onGuideStarted()
    fun onGuideEnded()
}
