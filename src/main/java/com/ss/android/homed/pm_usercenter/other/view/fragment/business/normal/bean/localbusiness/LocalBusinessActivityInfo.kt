/*
 * Activity of a business, with its non-null text and icon URL.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.localbusiness

interface LocalBusinessActivityInfo {
    val mText: String
    val mIconURL: String
}
