/*
 * Declares the callback that a style-C local business card uses to report which item was tapped.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business.localbusiness

import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessItemBean

interface LocalBusinessAdapterClick {
    fun onLocalBusinessItemDSelected(localBusiness: LocalBusinessItemBean)
}
