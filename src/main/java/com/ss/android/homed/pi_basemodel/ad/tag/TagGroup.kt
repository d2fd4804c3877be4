/*
 * Titled, identified group of ad tag items with a selection state.
 */
package com.ss.android.homed.pi_basemodel.ad.tag

/**
 * 广告标签组
 */
interface TagGroup {

    /**
     * 标签组的标题
     */
    fun getTitle(): String?

    /**
     * 是否选中
     */
    fun isSelected(): Boolean

    /**
     * Changes the state that isSelected reports.
     */
    fun setSelected(selected: Boolean)

    /**
     * 标识字段
     */
    fun getId():String?


    /**
     * 标签组下的item列表
     */
    fun getItems() : List<TagItem>?

}
