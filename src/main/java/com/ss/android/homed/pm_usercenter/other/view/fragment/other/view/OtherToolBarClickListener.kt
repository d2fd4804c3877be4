/*
 * Receives the back, follow, and share or more taps that OtherToolBarLayout forwards.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.view

interface OtherToolBarClickListener {
    fun onRefresh2()
    fun onCoverClick()
    fun onShareClick()

}
