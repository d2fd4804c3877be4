/*
 * A titled tag whose content is a parsed feed detail.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.articletype

interface DynamicTag {
    val title: String?
    val mDynamicList: FeedDetail
}
