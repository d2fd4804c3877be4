/*
 * Callback through which a card reports that a LocalBusinessItemB sub-item was tapped.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business.localbusiness

import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessItemB

interface OnSubItemClickListener {
    fun onLocalBusinessItemCSelected(localBusiness: LocalBusinessItemB)
}
