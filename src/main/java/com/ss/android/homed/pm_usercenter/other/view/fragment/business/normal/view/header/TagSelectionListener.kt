/*
 * Notifies a listener when the tag at a position becomes selected or deselected.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header

interface TagSelectionListener {

    fun onItemSelected(position: Int)

    fun onItemDeselected(position: Int)

}
