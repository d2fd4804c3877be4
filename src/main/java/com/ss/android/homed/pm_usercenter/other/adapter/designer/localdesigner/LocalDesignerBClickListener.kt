/*
 * Declares the callback that reports a tap on a LocalDesignerItemB row.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.designer.localdesigner

import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerItemB

interface LocalDesignerBClickListener {
    fun onItemClick(item: LocalDesignerItemB)
}
