/*
 * Read-only contract for one in-business tag: a name and its TagLabel list.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.businessdata

/**
 * 在业标签
 */
interface AllianceTagItem {

    fun getName(): String?

    fun getLabels(): List<TagLabel>?
}
