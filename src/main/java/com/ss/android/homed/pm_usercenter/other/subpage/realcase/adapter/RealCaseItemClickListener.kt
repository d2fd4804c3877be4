/*
 * Callback fired with the card item whose list row was tapped.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.realcase.adapter

import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.CardItem

interface RealCaseItemClickListener {
    fun onItemClick(item: CardItem)
}
