/*
 * Read-only contract for one label: its display name, count and numeric code.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.label

interface LabelInfo {
    fun getName():String
    fun getCount():Int
    fun getCode():Int
}
