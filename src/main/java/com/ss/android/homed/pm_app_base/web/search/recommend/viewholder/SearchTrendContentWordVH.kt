/*
 * Builds the text-only trend card on top of the base bind. The title shows the entry's keyWord
 * when the holder was built with useKeyWord, and its name otherwise. A tag image shows the entry's
 * icon url, or is hidden when the icon is null or empty. useKeyWord is fixed at construction, so
 * each holder instance always reads the same title field.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend.viewholder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_app_base.R
import com.ss.android.homed.pm_app_base.web.search.bean.EntryItem2
import com.evsaria.android.uikit.image.FixSimpleDraweeView

class SearchTrendContentWordVH(parent: ViewGroup, private val useKeyWord: Boolean = false) : SearchTrendContentVH(parent, R.layout.pm_app_base_layout_trend_card_word_content_item) {

    override fun bindData(position: Int, entry: EntryItem2?) {
        if (PatchProxy.proxy(arrayOf(position, entry), this, quickRedirect, false, 43203).isSupported) {
            return
        }

        // Super runs first so the rank, the click handling and the cached entry for tracking are
        // set before the title and tag are filled.
        super.bindData(position, entry)
        if (useKeyWord) {
            containerView.findViewById<TextView>(R.id.tv_title)?.run {
                text = entry?.keyWord
            }
        }else{
            containerView.findViewById<TextView>(R.id.tv_title)?.run {
                text = entry?.name
            }
        }
        // TextUtils.isEmpty is true for both null and an empty string, so either case hides the
        // tag. Without the GONE branch, a recycled view would keep the previous entry's tag.
        if (!TextUtils.isEmpty(entry?.icon)) {
            containerView.findViewById<FixSimpleDraweeView>(R.id.image_search_trend_content_word_tag).run {
                visibility = View.VISIBLE
            }
            containerView.findViewById<FixSimpleDraweeView>(R.id.image_search_trend_content_word_tag).run {
                setImageURI(entry?.icon)
            }
        }else{
            containerView.findViewById<FixSimpleDraweeView>(R.id.image_search_trend_content_word_tag).run {
                visibility = View.GONE
            }
        }
    }


    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
