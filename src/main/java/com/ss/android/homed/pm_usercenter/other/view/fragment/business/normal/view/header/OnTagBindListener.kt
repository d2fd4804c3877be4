/*
 * Callback that receives a BusinessScoreInfo together with an item position so the tags at that
 * position can be filled in.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header

import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo.BusinessScoreInfo

interface OnTagBindListener {

    fun setTags(info: BusinessScoreInfo, position: Int)

    companion object Holder
}
