package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.activitycard

import com.ss.android.homed.pi_basemodel.c.ConfigText

/**
 * Button text and jump target come from ConfigText; buttonType defaults to 0 when absent.
 */
data class ActivityCardButtonInfo(
    val buttonType: Int,
    val buttonWord: String?,
    val jumpUrl: String?,
    val buttonDesc: String?
) : ConfigText {

    // ConfigText readers get the button word as primary text and the jump URL as secondary text.
    override fun getPrimaryText(): String? = buttonWord

    override fun getSecondaryText(): String? = jumpUrl
}
