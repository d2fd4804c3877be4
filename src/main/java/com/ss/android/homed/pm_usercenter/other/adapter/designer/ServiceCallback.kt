/*
 * Declares one callback that receives the service card's company info when it is selected.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.designer

import com.ss.android.homed.pm_usercenter.bean.CompanyCardInfo

interface ServiceCallback {

    fun onServiceSelected(companyInfo: CompanyCardInfo)
}
