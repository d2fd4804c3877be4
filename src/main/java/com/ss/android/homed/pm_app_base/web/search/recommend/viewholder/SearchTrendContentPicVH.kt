/*
 * Builds the picture variant of a trend card on top of the base bind. The base bind sets the rank,
 * its colour and click handling. This class then shows either the company logo or the designer
 * logo and fills the name, description and distance texts. Card kind 0 shows the company logo and
 * hides the designer one. Every other kind, including unknown values, takes the designer branch.
 * Because the choice reads getCardKind, setCardKind must be called before bindData for the avatar
 * to land in the right slot.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_app_base.R
import com.ss.android.homed.pm_app_base.web.search.bean.EntryItem2
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import kotlinx.android.extensions.LayoutContainer

class SearchTrendContentPicVH(parent: ViewGroup) : SearchTrendContentVH(parent, R.layout.pm_app_base_layout_trend_card_pic_content_item), LayoutContainer {


    override fun bindData(position: Int, entry: EntryItem2?) {
        if (PatchProxy.proxy(arrayOf(position, entry), this, quickRedirect, false, 43189).isSupported) {
            return
        }

        // Super runs first so the rank, the click listener and the cached trend used for tracking
        // are set before this subclass fills its own views.
        super.bindData(position, entry)
        if (getCardKind() == 0) {
            containerView.findViewById<FixSimpleDraweeView>(R.id.image_search_trend_content_company_logo).run {
                visibility = View.VISIBLE
            }
            containerView.findViewById<FixSimpleDraweeView>(R.id.image_search_trend_content_designer_logo).run {
                visibility = View.GONE
            }
            // The avatar goes only to the visible logo. The hidden one keeps whatever image an
            // earlier bind gave it.
            containerView.findViewById<FixSimpleDraweeView>(R.id.image_search_trend_content_company_logo).run {
                setImageURI(entry?.avatarUrl)
            }
        } else {
            containerView.findViewById<FixSimpleDraweeView>(R.id.image_search_trend_content_designer_logo).run {
                visibility = View.VISIBLE
            }
            containerView.findViewById<FixSimpleDraweeView>(R.id.image_search_trend_content_company_logo).run {
                visibility = View.GONE
            }
            containerView.findViewById<FixSimpleDraweeView>(R.id.image_search_trend_content_designer_logo).run {
                setImageURI(entry?.avatarUrl)
            }
        }
        // With a null entry, these texts are set to null, which clears them on the recycled view.
        containerView.findViewById<TextView>(R.id.text_search_trend_content_title).run {
            text = entry?.name
        }
        containerView.findViewById<TextView>(R.id.text_search_trend_content_desc).run {
            text = entry?.description
        }
        containerView.findViewById<TextView>(R.id.text_search_trend_content_location).run {
            text = entry?.distance
        }
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
