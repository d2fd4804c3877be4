/*
 * Divider item carrying a background resource, by default the color F7, and identified through
 * goodsId, which returns viewGroupType or, when omitted, viewType.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.items

import androidx.annotation.DrawableRes
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

class DividerUiBean(
        @DrawableRes
        val backgroundRes: Int = R.color.F7,
        private val viewType: Long,
        private val viewGroupType: Long = viewType
) : Identifiable {

    override val goodsId: Long get() {
        return viewGroupType
    }
}
