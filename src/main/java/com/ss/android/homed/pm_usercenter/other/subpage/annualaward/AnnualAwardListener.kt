/*
 * Implemented by a parent fragment to learn when the award popup closes.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.annualaward

interface AnnualAwardListener {

    fun onPopupClosed()

}
