/*
 * Designer page whose list calls all go to the wrapped list, and which also carries the has-more
 * flag.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.designer

class DesignerPageList(
    private val mList: MutableList<DesignerItem>,
    private var mOffset: String,
    override var mHasMore: Boolean
) : MutableList<DesignerItem> by mList, DesignerList
