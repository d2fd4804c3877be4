/*
 * Exposes a string, a mutable flag, a nullable entrance value and a TagItem list through the
 * TagGroup accessors for title, selection, id and items.
 */
package com.ss.android.homed.pm_app_base.web.search.bean.ad

import com.ss.android.homed.pi_basemodel.ad.tag.TagGroup
import com.ss.android.homed.pi_basemodel.ad.tag.TagItem

class AdShowInfo(private val mOriginStr: String,
                 private var mReportShow: Boolean,
                 private val mEntrance: String?,
                 private val mList: List<TagItem>) : TagGroup {

    override fun getTitle(): String = mOriginStr

    /**
     * The flag is the only field that can change after construction.
     */
    override fun setSelected(selected: Boolean) {
        mReportShow = selected
    }

    override fun isSelected(): Boolean = mReportShow

    override fun getId(): String? = mEntrance

    override fun getItems(): List<TagItem> = mList
}
