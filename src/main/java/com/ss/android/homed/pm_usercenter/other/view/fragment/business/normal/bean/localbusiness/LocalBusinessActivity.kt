/*
 * Immutable activity entry holding a non-null text and icon URL.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.localbusiness

data class LocalBusinessActivity(
    override val mText: String,
    override val mIconURL: String
) : LocalBusinessActivityInfo
