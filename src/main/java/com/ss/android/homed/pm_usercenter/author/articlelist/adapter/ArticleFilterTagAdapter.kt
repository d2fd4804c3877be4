/*
 * Feeds the filter list to TagFlowLayout's TagAdapter so that each filter becomes a TextView tag
 * showing its mFilterName. ArticleFilterViewHolder creates a new instance on every bind.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.author.articlelist.bean.IUIArticleFilter
import com.ss.android.homed.pm_usercenter.author.articlelist.bean.IUIArticleFilterList
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class ArticleFilterTagAdapter(filterList: IUIArticleFilterList) : TagAdapter<IUIArticleFilter>(filterList) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getView(parent: FlowLayout, position: Int, t: IUIArticleFilter?): View {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf(
                    parent,
                    position,
                    t
                ), this, changeQuickRedirect, false, 51199
            )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as View
        }
        // parent is non-null here, so its context always serves the inflater; the layout root must
        // be a TextView for the cast to succeed.
        return (LayoutInflater.from(parent.context)
            .inflate(R.layout.user_center_layout_article_filter_item, parent, false) as TextView).apply {
            // A null filter still yields a view, with null text, so TagFlowLayout gets a View for
            // every position.
            text = t?.mFilterName
        }
    }
}
