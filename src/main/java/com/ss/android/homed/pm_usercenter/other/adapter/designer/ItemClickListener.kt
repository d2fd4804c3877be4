/*
 * Click listener that reports the company captured at construction to the service callback when
 * its view is clicked. The clicked view is not used, and a null callback makes clicks do nothing.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.designer

import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.bean.CompanyCardInfo

class ItemClickListener(private val serviceCallback: ServiceCallback?, private val companyInfo: CompanyCardInfo) : View.OnClickListener {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 57764).isSupported) {
            return
        }

        serviceCallback?.onServiceSelected(companyInfo)
    }

}
