package com.ss.android.homed.pm_usercenter.other.data.uibean.items

import com.evsaria.android.uikit.utils.UIUtils

/**
 * viewType has no default and follows defaulted parameters, so callers that skip the paddings must
 * pass it by name.
 */
class ArticleTypeListUiBean(
    private val items: List<CommentFilterBean>,
    private val paddingLeft: Int = UIUtils.dpToPx(20),
    private val paddingRight: Int = UIUtils.dpToPx(20),
    private val maxLine: Int = 1,
    private val viewType: Long,
    private val viewGroupType: Long = viewType
) : FilterGroup, List<CommentFilterBean> by items {

    /**
     * Lists sharing a group type report the same id, since the id is viewGroupType, which defaults
     * to viewType.
     */
    override fun getGoodsId(): Long {
        return viewGroupType
    }

    override fun getPaddingLeft(): Int {
        return paddingLeft
    }

    override fun getPaddingRight(): Int {
        return paddingRight
    }

    override fun getMaxLine(): Int {
        return maxLine
    }


    override val size: Int
        get() = items.size

}
