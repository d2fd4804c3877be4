/*
 * Receives the tapped filter and its position from the filter tag row.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist.adapter

import com.ss.android.homed.pm_usercenter.author.articlelist.bean.IUIArticleFilter

interface ArticleFilterClickListener {
    fun onFilterClick(articleFilter: IUIArticleFilter, position: Int)
}
