package com.ss.android.homed.pi_basemodel.page

import com.ss.android.homed.action.ActionEvent

/** A page that a tab host selects, refreshes and hands actions to (written from its callers). */
interface PageHost {

    fun onPageSelected() {}

    fun onPageUnselected() {}

    fun scrollToTopAndRefresh()

    fun handleActions(vararg actions: ActionEvent): Boolean

    fun acceptAction(action: ActionEvent): Boolean
}
