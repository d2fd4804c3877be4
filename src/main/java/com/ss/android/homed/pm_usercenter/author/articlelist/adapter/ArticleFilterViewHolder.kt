/*
 * Inflates the filter row. On each bind it configures the TagFlowLayout inside with the list's
 * line and selection limits, a click listener, a new ArticleFilterTagAdapter and the first checked
 * position. Taps are mapped back to the list by position and reported to the
 * ArticleFilterClickListener that ArticleFilterAdapter passes in. containerView exposes itemView
 * for LayoutContainer view lookups.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.author.articlelist.bean.IUIArticleFilterList
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.extensions.LayoutContainer

class ArticleFilterViewHolder(parent: ViewGroup, val mArticleFilterAdapterClick: ArticleFilterClickListener) : BaseViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.user_center_layout_article_filter, parent, false)
), LayoutContainer {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override val containerView: View
        get() {
            val patchProxyResult =
                PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 51193)
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as View
            } else itemView
        }

    fun bindData(filterList: IUIArticleFilterList?) {
        // A null list leaves the row as it was last bound; nothing is cleared.
        if (!PatchProxy.proxy(
                arrayOf(filterList),
                this,
                changeQuickRedirect,
                false,
                51194
            ).isSupported && null != filterList
        ) {
            // The safe call skips all setup when the inflated layout has no view with this id.
            itemView.findViewById<TagFlowLayout>(R.id.user_center_tfl_filter)?.apply {
                setMaxLine(filterList.mMaxLine)
                setMaxSelectCount(filterList.mMaxSelected)
                // A new listener is set on every bind and captures this call's filterList, so taps
                // resolve against the latest bound list.
                setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {

                    override fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
                        val patchProxyResult =
                            PatchProxy.proxy(
                                arrayOf(
                                    view,
                                    position,
                                    parent
                                ), this, changeQuickRedirect, false, 51190
                            )
                        if (patchProxyResult.isSupported) {
                            return patchProxyResult.result as Boolean
                        }
                        // getOrNull ignores positions outside the list, so position 5 on a
                        // three-item list reports nothing instead of throwing.
                        filterList.getOrNull(position)?.also { article ->
                            mArticleFilterAdapterClick.onFilterClick(article, position)
                        }
                        return false
                    }
                })
                // A fresh adapter is built from the same list on each bind, and it is set before
                // the checked position is applied.
                adapter = ArticleFilterTagAdapter(filterList)
                // pre-select the first checked filter
                filterList.indexOfFirst { it.mChecked }.also {
                    if (it >= 0) {
                        itemView.findViewById<TagFlowLayout>(R.id.user_center_tfl_filter)?.c(it)
                    }
                }
            }
        }
    }
}
