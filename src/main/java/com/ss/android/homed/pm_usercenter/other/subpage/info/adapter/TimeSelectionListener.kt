/*
 * Declares callbacks for an id-keyed item being shown or deleted.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.adapter

interface TimeSelectionListener {
    fun onItemShown(id: Long)
    fun onItemDeleted(id: Long)
}
