package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.recommend.viewholder

import android.view.ViewGroup
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener

class RecommendBusinessViewHolderManager {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // view types are handed out in order: company, line, button
        private var viewTypeIndex: Int = 1

        @JvmField
        val typeCompany: Int

        /**
         * Raises viewTypeIndex from 1 to 2 for typeCompany. Each later block adds one more, so
         * reordering the blocks changes which type gets which number.
         */
        init {
            viewTypeIndex++
            typeCompany = viewTypeIndex
        }

        @JvmField
        val type: Int

        init {
            viewTypeIndex++
            type = viewTypeIndex
        }

        @JvmField
        val typeBtn: Int

        init {
            viewTypeIndex++
            typeBtn = viewTypeIndex
        }

        /**
         * Callers use these getters to tag list items with the numbers that createViewHolder
         * switches on.
         */
        fun getCompanyViewType(): Int {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 45804)
            return if (result.isSupported) {
                result.result as Int
            } else typeCompany
        }

        fun getLineViewType(): Int {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 45805)
            return if (result.isSupported) {
                result.result as Int
            } else type
        }

        fun getBtnViewType(): Int {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 45803)
            return if (result.isSupported) {
                result.result as Int
            } else typeBtn
        }
    }

    /**
     * A viewType that matches none of the three numbers, such as 1 or 5, yields a
     * RecommendBusinessErrorViewHolder rather than an exception.
     */
    fun createViewHolder(parent: ViewGroup, viewType: Int, listener: ChatMessageListener?): BaseRecommendBusinessViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any?>(parent, viewType, listener), this, changeQuickRedirect, false, 45806)
        return if (result.isSupported) {
            result.result as BaseRecommendBusinessViewHolder
        } else when (viewType) {
            typeCompany -> RecommendBusinessCompanyViewHolder(parent, listener)
            type -> RecommendBusinessLineViewHolder(parent, listener)
            typeBtn -> RecommendBusinessBtnViewHolder(parent, listener)
            else -> RecommendBusinessErrorViewHolder(parent, listener)
        }
    }
}
