package com.ss.android.homed.pm_usercenter.other.data.uibean.items

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

/**
 * The "view all" footer of a section. Its view type may be given as viewType, itemType or id
 * (the last one given wins in that order of defaults); the group type defaults to it.
 */
class ViewAllUiBean(
        val footerText: String? = null,
        val displayUrl: String? = null,
        val style: Int = 1,
        val isShowDivider: Boolean = false,
        val marginBottom: Int = 0,
        viewType: Long = -1L,
        itemType: Long = viewType,
        id: Long = itemType,
        val isShowRightText: Boolean = true,
        val rightPadding: Int = 0,
        viewGroupType: Long = id
) : Identifiable {

    val viewType: Long = id

    private val viewGroupType: Long = viewGroupType

    override val goodsId: Long get() {
        return viewGroupType
    }

    companion object
}
