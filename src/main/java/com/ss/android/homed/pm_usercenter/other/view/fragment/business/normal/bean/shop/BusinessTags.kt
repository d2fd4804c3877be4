/*
 * Read-only view of two optional tag lists, each null when absent.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop

interface BusinessTags {
    fun getBusinessInfo(): MutableList<String>?
    fun getServiceGuarantee(): MutableList<String>?
}
