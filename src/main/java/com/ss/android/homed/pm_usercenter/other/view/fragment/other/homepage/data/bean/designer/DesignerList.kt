package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.designer

/**
 * 设计师分页列表
 */
interface DesignerList: List<DesignerItem> {
    /** 是否还有更多 */
    val mHasMore: Boolean
}
