package com.ss.android.homed.pm_usercenter.other.data.uibean.items

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

/**
 * viewType has no default and follows defaulted fields, so it must be passed by name when earlier
 * ones are skipped.
 */
class ViewAllUiBean(
        val footerText: String? = null,
        val displayUrl: String? = null,
        val style: Int = 1,
        val showDivider: Boolean = false,
        val marginBottom: Int = 0,
        val viewType: Long,
        private val viewGroupType: Long = viewType
) : Identifiable {

    override fun getGoodsId(): Long {
        return viewGroupType
    }

    companion object
}
