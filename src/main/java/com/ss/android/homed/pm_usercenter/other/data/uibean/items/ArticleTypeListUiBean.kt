/*
 * Groups CommentFilterBean entries as a FilterGroup, defaulting to 20 dp side padding and one
 * line; List calls delegate to items.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.items

import com.evsaria.android.uikit.utils.UIUtils

class ArticleTypeListUiBean(
    private val items: List<CommentFilterBean>,
    override val paddingLeft: Int = UIUtils.dpToPx(20),
    override val paddingRight: Int = UIUtils.dpToPx(20),
    override val maxLine: Int = 1,
    private val viewType: Long,
    private val viewGroupType: Long = viewType
) : FilterGroup, List<CommentFilterBean> by items {

    override val goodsId: Long get() {
        return viewGroupType
    }



    /**
     * Gives the same count the delegation would: items.size.
     */
    override val size: Int
        get() = items.size

}
