/*
 * One argument-free callback that asks the implementer to refresh its content.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

interface RefreshListener {
    fun refresh()
}
