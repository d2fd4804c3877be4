/*
 * Builds one tag view for TagScrollGroup by inflating the filter item layout and showing the
 * filter's mFilterName.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.author.articlelist.bean.IUIArticleFilter
import com.evsaria.android.uikit.view.tag.TagScrollGroup

class ArticleFilterScrollAdapter : TagScrollGroup.TagAdapter<IUIArticleFilter>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun createView(parent: TagScrollGroup?, position: Int, t: IUIArticleFilter?): View? {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf(
                    parent,
                    position,
                    t
                ), this, changeQuickRedirect, false, 51200
            )
        if (patchProxyResult.isSupported) {
            // A patched result is cast with as View, so a patched null throws here even though the
            // method may return null.
            return patchProxyResult.result as View
        }
        // Unlike ArticleFilterTagAdapter, a missing parent or filter yields no view at all rather
        // than a blank tag.
        if (parent == null || t == null) {
            return null
        }
        // The inflated root is cast to TextView, so the layout's root must be a TextView or the
        // cast throws.
        return (LayoutInflater.from(parent.context)
            .inflate(R.layout.user_center_layout_article_filter_item, parent, false) as TextView).apply {
            text = t.mFilterName
        }
    }
}
