package com.ss.android.homed.pm_usercenter.privacy.adapter.item

import com.evsaria.android.uikit.recyclerview.diff.RecyclerItem

/**
 * One row of the privacy list. The view type picks the holder in PrivacyViewHolderFactory: 10 normal
 * row, 20 switch row, 30 permission section title, 40 permission row.
 */
abstract class UIBase : RecyclerItem() {

    abstract fun getViewType(): Int

    override fun getType(): Int {
        return getViewType()
    }
}
