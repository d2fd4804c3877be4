/*
 * Returns the two tag lists BusinessTagsParser built, as given; a list is null, not empty, when
 * nothing was parsed.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop

class BusinessTagsImpl internal constructor(
    private val businessInfo: MutableList<String>?,
    private val serviceGuarantee: MutableList<String>?
): BusinessTags {
    override fun getBusinessInfo(): MutableList<String>? {
        return businessInfo
    }

    override fun getServiceGuarantee(): MutableList<String>? {
        return serviceGuarantee
    }
}
