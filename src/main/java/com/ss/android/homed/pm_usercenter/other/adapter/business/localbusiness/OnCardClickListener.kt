/*
 * Callback through which a card reports that a LocalBusinessItemA card was tapped.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business.localbusiness

import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessItemA

interface OnCardClickListener {
    fun onLocalBusinessItemASelected(localBusiness: LocalBusinessItemA)
}
