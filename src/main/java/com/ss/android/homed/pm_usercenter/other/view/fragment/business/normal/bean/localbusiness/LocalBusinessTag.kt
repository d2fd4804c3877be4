/*
 * Tag of a business, with non-null type, name and URL strings.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.localbusiness

interface LocalBusinessTag {
    fun getType(): String
    fun getName(): String
    fun getUrl(): String
}
