package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.activitycard

import com.ss.android.homed.pi_basemodel.c.ConfigText

/**
 * Button text and jump target come from ConfigText; buttonType defaults to 0 when absent.
 */
data class ActivityCardButtonInfo(
    val buttonType: Int,
    override val buttonWord: String?,
    override val jumpUrl: String?,
    val buttonDesc: String?
) : ConfigText
