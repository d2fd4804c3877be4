/*
 * Declares the callback that reports a tap on a DesignerProfile; LocalDesignerViewHolderC calls
 * it.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.designer.localdesigner

import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.DesignerProfile

interface LocalDesignerBinder {
    fun onItemClick(item: DesignerProfile)
}
