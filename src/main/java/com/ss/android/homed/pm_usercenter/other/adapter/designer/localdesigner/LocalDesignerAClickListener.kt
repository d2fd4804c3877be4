/*
 * Declares the callback that reports a tap on a LocalDesignerItemA row.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.designer.localdesigner

import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerItemA

interface LocalDesignerAClickListener {
    fun onItemClick(item: LocalDesignerItemA)
}
