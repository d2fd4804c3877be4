/*
 * List of business entries that can also answer hasMore().
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.localbusiness

interface LocalBusinessList : List<ILocalBusiness> {
    fun hasMore(): Boolean
}
