/*
 * Inflates the style-B local business card and fills it from the item at a position in a
 * LocalBusinessDataB, showing an empty placeholder when there is none. bindData sets title, icon,
 * subtitle, an optional badge, a label block and an optional description, then hands the rank,
 * score or no-score display to bindScoreOrRank. Views are found through findChildView, which
 * caches them by id for the holder's lifetime. Each optional view is shown or hidden on every bind
 * because the holder is reused, and a click on the card reports the bound item through the
 * OnSubItemClickListener passed in.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business.localbusiness

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.drawee.generic.RoundingParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessDataB
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessItemB
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.image.FrescoImageLoader
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.LabelsLayout
import com.evsaria.android.uikit.view.ScoreLayout
import java.text.DecimalFormat

class LocalBusinessViewHolderB(
    mParent: ViewGroup,
    clientShowManager: ClientShowManager?,
    mLocalBusinessAdapterClick: OnSubItemClickListener
) : BaseViewHolder(
    LayoutInflater.from(mParent.context).inflate(R.layout.model_local_business_item_style_b, mParent, false),
    clientShowManager
) {

    private var viewCache: HashMap<Int, View?>? = null

    @JvmField
    val clickListener: OnSubItemClickListener = mLocalBusinessAdapterClick

    /**
     * Unsynchronized lazy one-decimal formatter, read only inside bindScoreOrRank.
     */
    private val mDecimalFormat: DecimalFormat by lazy(LazyThreadSafetyMode.NONE) { DecimalFormat("0.0") }

    fun bindData(data: LocalBusinessDataB?, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(data, position), this, changeQuickRedirect, false, 57627).isSupported) {
            return
        }

        // Null data or no item at position shows only the empty view; nothing else is reset.
        val item: LocalBusinessItemB? = data?.getOrNull(position)
        if (item != null) {
            findChildView(R.id.local_business_empty_view)?.visibility = View.GONE

            (findChildView(R.id.tv_local_business_item_title_a) as SSTextView?)?.text = item.title

            (findChildView(R.id.iv_local_business_icon_a) as FixSimpleDraweeView?)?.setImageURI(item.imageUrl)

            (findChildView(R.id.tv_local_business_item_subtitle_b) as SSTextView?)?.text = item.subtitle

            // Here the badge only toggles its own view and leaves the icon's corner rounding
            // untouched.
            if (!item.badgeUrl.isNullOrBlank()) {
                (findChildView(R.id.iv_local_business_item_image_tag) as FixSimpleDraweeView?)?.visibility = View.VISIBLE
                (findChildView(R.id.iv_local_business_item_image_tag) as FixSimpleDraweeView?)?.setImageURI(item.badgeUrl)
            } else {
                (findChildView(R.id.iv_local_business_item_image_tag) as FixSimpleDraweeView?)?.visibility = View.GONE
            }

            bindScoreOrRank(item)

            // Visibility is toggled on the outer ll_local_business_item_label_a_top container
            // while labels go into the inner ll_local_business_labels, so an empty list hides the
            // whole block without clearing the old labels.
            if (!item.labels.isNullOrEmpty()) {
                (findChildView(R.id.ll_local_business_item_label_a_top) as ConstraintLayout?)?.visibility = View.VISIBLE
                (findChildView(R.id.ll_local_business_labels) as LabelsLayout?)?.setLabels(item.labels)
            } else {
                (findChildView(R.id.ll_local_business_item_label_a_top) as ConstraintLayout?)?.visibility = View.GONE
            }

            // A null or blank description hides its text view, whereas the subtitle above is set
            // with no such check.
            if (!item.description.isNullOrBlank()) {
                (findChildView(R.id.tv_local_business_item_description_b) as SSTextView?)?.visibility = View.VISIBLE
                (findChildView(R.id.tv_local_business_item_description_b) as SSTextView?)?.text = item.description
            } else {
                (findChildView(R.id.tv_local_business_item_description_b) as SSTextView?)?.visibility = View.GONE
            }

            // Fresco radii run top-left, top-right, bottom-right, bottom-left, so the cover gets
            // 8dp top corners and 2dp bottom corners, the reverse of style A.
            FrescoImageLoader.displayImage(findChildView(R.id.model_local_business_item_image_a) as FixSimpleDraweeView?, item.cover)
            (findChildView(R.id.model_local_business_item_image_a) as FixSimpleDraweeView?)?.hierarchy?.roundingParams =
                RoundingParams.fromCornersRadii(
                    UIUtils.dpToPx(8).toFloat(), UIUtils.dpToPx(8).toFloat(),
                    UIUtils.dpToPx(2).toFloat(), UIUtils.dpToPx(2).toFloat()
                )

            // Rebound on each bind with this bind's item; the selection is reported through
            // onLocalBusinessItemCSelected.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    clickListener.onLocalBusinessItemCSelected(item)
                }
            })
        } else {
            findChildView(R.id.local_business_empty_view)?.visibility = View.VISIBLE
        }
    }

    // Shows the rank text if present, otherwise the score, otherwise the "no score" hint.
    private fun bindScoreOrRank(item: LocalBusinessItemB) {
        if (PatchProxy.proxy(arrayOf<Any?>(item), this, changeQuickRedirect, false, 57630).isSupported) {
            return
        }

        // A non-blank rankText wins over any score, and a NaN score means no score. text_rank and
        // group_score are cast to non-null types here, so this method requires the layout to
        // contain both.
        if (!item.rankText.isNullOrBlank()) {
            (findChildView(R.id.text_rank) as SSTextView).visibility = View.VISIBLE
            (findChildView(R.id.text_rank) as SSTextView).text = item.rankText
            (findChildView(R.id.group_score) as Group).visibility = View.GONE
            (findChildView(R.id.tv_local_business_no_score_a) as TextView?)?.visibility = View.GONE
        } else if (!item.score.isNaN()) {
            (findChildView(R.id.group_score) as Group).visibility = View.VISIBLE
            (findChildView(R.id.sc_score) as ScoreLayout?)?.updateScore(item.score)
            (findChildView(R.id.tv_score) as SSTextView?)?.text = mDecimalFormat.format(item.score)
            (findChildView(R.id.text_rank) as SSTextView).visibility = View.GONE
            (findChildView(R.id.tv_local_business_no_score_a) as TextView?)?.visibility = View.GONE
        } else {
            (findChildView(R.id.tv_local_business_no_score_a) as TextView?)?.visibility = View.VISIBLE
            (findChildView(R.id.text_rank) as SSTextView).visibility = View.GONE
            (findChildView(R.id.group_score) as Group).visibility = View.GONE
        }
    }

    // Finds a child view of the container once and caches it by id.
    override fun findChildView(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 57629)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        // Ids whose lookup found nothing are stored as null, which reads back like a miss, so they
        // are searched again on each call.
        if (view == null) {
            val container = containerView ?: return null
            view = container.findViewById<View>(id)
            viewCache?.put(id, view)
        }
        return view
    }

    /**
     * Static field passed to every proxy check in this class; each method returns early when that
     * check reports the call handled.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
