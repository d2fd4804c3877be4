/*
 * Supplies at most one footer item for the case list. It keeps whichever data helper onData last
 * received and reports a count of one while that helper's articleFeedList is non-empty. Otherwise,
 * including before any data arrives, the count is zero.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.realcase.adapter

import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.datahelper.RealCaseListDataHelper
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter

/**
 * 案例列表的 FooterViewAdapter，列表有数据时显示一个footer
 */
class RealCaseListFooterViewAdapter : FooterViewAdapter(), DataCallback<RealCaseListDataHelper> {

    private var dataHelper: RealCaseListDataHelper? = null

    override fun getItemCount(): Int {
        return if (!this.dataHelper?.articleFeedList.isNullOrEmpty()) 1 else 0
    }

    override fun onData(dataHelper: RealCaseListDataHelper?) {
        this.dataHelper = dataHelper
    }
}
