/*
 * Callbacks for the brand toolbar's back, follow and share taps.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.view

interface ToolBarClickListener {
    fun onBackClick()
    fun onFollowClick()
    fun onShareClick()
}
