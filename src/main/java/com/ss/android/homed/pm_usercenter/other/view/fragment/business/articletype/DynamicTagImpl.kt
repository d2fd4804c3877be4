/*
 * A plain holder for DynamicTag; parseTag only builds one around a non-empty detail.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.articletype

class DynamicTagImpl(
        override val title: String?,
        override val mDynamicList: FeedDetail
) : DynamicTag
