package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view

/**
 * What the normal business head bar reports to its page: its buttons and when the title or the
 * vip header first shows.
 */
interface StateChangeListener {
    fun onBackClicked()

    fun onFollowClicked()

    fun onShareClicked()

    fun onPkClicked()

    fun onTitleShown()

    fun onVipHeaderShown()
}
