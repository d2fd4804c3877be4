/*
 * Turns the view type used by the intention list into view holders. The companion object gives out
 * that type from a counter. ItemViewHolderCreator maps it to OpptyGroupViewHolder and maps every
 * other type to UnKnowViewHolder. Each PatchProxy call in this code returns its own result in
 * place of running the body whenever that result is supported.
 */
package com.ss.android.homed.pm_im.chat.intention.viewholder

import android.content.Context
import android.view.ViewGroup
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.uikit.commonadapter.callback.HolderFactory
import com.ss.android.homed.uikit.commonadapter.base.ItemViewHolder
import com.ss.android.homed.uikit.commonadapter.simple.UnKnowViewHolder

/**
 *  意向里同的列表类型
 *
 */
class IntentionViewTypes {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
        /**
         * Asks PatchProxy first and otherwise returns groupViewTypeValue, the value that the
         * creator compares incoming view types against.
         */
        val groupViewType: Int
            get() {
                val result = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 46593)
                return if (result.isSupported) {
                    result.result as Int
                } else groupViewTypeValue
            }

        @JvmField
        var typeCounter: Int = 0
        /**
         * Set once from the pre-incremented counter, so with typeCounter starting at 0 this
         * becomes 1 and typeCounter is left at 1.
         */
        @JvmField
        val groupViewTypeValue = ++typeCounter

    }

    val creator: HolderFactory? = ItemViewHolderCreator()

    class ItemViewHolderCreator : HolderFactory {

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        override fun createViewHolder(context: Context, group: ViewGroup?, viewType: Int): ItemViewHolder<*>? {
            val result = PatchProxy.proxy(arrayOf(context, group, viewType), this, quickRedirect, false, 46596)
            if (result.isSupported) {
                return result.result as ItemViewHolder<*>?
            }

            // A view type that does not equal groupViewType still gets a holder, UnKnowViewHolder,
            // instead of null.
            return when (viewType) {
                groupViewType -> OpptyGroupViewHolder(context, group)

                else -> UnKnowViewHolder(context, group)
            }
        }


    }
}
