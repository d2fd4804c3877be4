/*
 * Declares one callback that reports a text change for an id and type.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.adapter

interface TextChangeListener {

    fun onTextChanged(id: Long, type: Int)
}
