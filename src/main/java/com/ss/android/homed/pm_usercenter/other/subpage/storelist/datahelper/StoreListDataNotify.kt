/*
 * Callback that receives the previous and current store list cards after StoreListDataHelper
 * rebuilds its card.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.storelist.datahelper

import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.BrandUiModel

interface StoreListDataNotify {

    fun onDataChanged(oldItem: BrandUiModel?, newItem: BrandUiModel?)
}
