/*
 * Binds one hot-top entry into a row with a title and a portrait, and reports the entry to the
 * listener. Data comes from helper.getTagsAtPosition(position). Only a HotTopKeywordItem is bound.
 * A null helper or any other item type returns without touching the row. Each bind reports the
 * entry once through onSectionHidden. A click on the row reports it again through onSectionShown.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_app_base.R
import com.ss.android.homed.pm_app_base.web.search.recommend.adapter.RecommendKeywordsListener
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.HotTopKeywordItem
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import kotlinx.android.extensions.LayoutContainer

class HotTopViewHolder(parent: ViewGroup, listener: RecommendKeywordsListener?, ) : BaseRecommendViewHolder(parent, R.layout.pm_app_base_layout_kwd_blank_show_item, listener),
    LayoutContainer {

    override val containerView: View = itemView


    override fun bind(helper: RecommendKeywordsDataHelper?, position: Int) {
        // When the hotfix redirect reports the call as supported, the patched code has handled it
        // and the rest of this body is skipped.
        if(PatchProxy.proxy(arrayOf(helper, position), this, quickRedirect, false, 43169).isSupported){
            return
        }

        val item = helper?.getTagsAtPosition(position)
        if(item is HotTopKeywordItem){
            val keyword = item.title

            containerView.findViewById<TextView>(R.id.text_title).run {
                text = keyword
            }
            containerView.findViewById<FixSimpleDraweeView>(R.id.mPortrait).run {
                setImageURI(item.imageUrl)
            }
            // The listener is replaced on every bind, so a click always reports the item and
            // position from the latest bind of this recycled view.
            itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    if(PatchProxy.proxy(arrayOf(v), this, quickRedirect, false, 43167).isSupported){
                        return
                    }
                    listener?.onSectionShown(item, position)
                }
            })
            // This runs on every bind, not just the first time the row appears, so a row that is
            // rebound reports again.
            listener?.onSectionHidden(item, position)
        }
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
