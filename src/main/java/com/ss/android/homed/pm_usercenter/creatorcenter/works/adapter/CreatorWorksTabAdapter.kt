/*
 * Supplies the views for a SlidingTabLayout: every tab is a CreatorWorksTitleViewHolder, and
 * binding passes the whole shared article array plus the position, so the holder picks its own
 * entry.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.adapter

import android.view.ViewGroup
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleType
import com.ss.android.homed.uikit.tablayout.SlidingTabLayout

class CreatorWorksTabAdapter : SlidingTabLayout.TabAdapter<TabViewHolder> {
    private var articles: Array<out ArticleType?>? = null

    /**
     * Must be set before tabs bind; while it is null, each holder returns without changing its
     * tab.
     */
    fun setArticles(articles: Array<out ArticleType?>?) {
        this.articles = articles
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        return CreatorWorksTitleViewHolder(parent = parent)
    }

    override fun onBindViewHolder(viewHolder: TabViewHolder, position: Int, itemSelected: Boolean) {
        viewHolder.bind(articles, position, itemSelected)
    }
}
