package com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.advisory_bubble

import com.ss.android.homed.pm_usercenter.bean.AdvisoryBubble

/**
 * A page that shows advisory bubbles and is told which bubble the user picked.
 */
interface AdvisoryBubbleHost {
    fun onSelected(advisoryBubble: AdvisoryBubble?)
}
