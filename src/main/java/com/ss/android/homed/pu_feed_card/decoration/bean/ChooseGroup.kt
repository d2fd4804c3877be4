/*
 * Holds one group of selectable MetaItem options, its choice mode and a selection flag. isSingle
 * returns the patched answer when PatchProxy reports isSupported, and otherwise compares the mode
 * with SINGLE.
 */
package com.ss.android.homed.pu_feed_card.decoration.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * 描述: 选择分组
 */
class ChooseGroup(
    private val chooseType: String, // 单选，多选...
    val metaList: List<MetaItem>
) {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        const val SINGLE = "single"
    }

    var isSelected: Boolean = false

    /**
     * 当前是单选
     */
    fun isSingle(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66310)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return chooseType == SINGLE
    }
}
