/*
 * Inflates the style-A local business card and fills it from the item at a given position of a
 * LocalBusinessDataA, or shows an empty placeholder when there is none. bindData sets title, icon,
 * cover and two label rows, picks the icon's corner rounding by whether a badge exists, and leaves
 * the rank, score or no-score choice to bindScoreOrRank. All view access goes through
 * findChildView, which caches lookups by id. Each bind sets both the shown and hidden state of
 * every optional view because the holder is reused for other items, and clicks go to the
 * OnCardClickListener given at construction.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business.localbusiness

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.drawee.generic.RoundingParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessDataA
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessItemA
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.image.FrescoImageLoader
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.LabelsLayout
import com.evsaria.android.uikit.view.ScoreLayout
import java.text.DecimalFormat

class LocalBusinessViewHolderA(
    mParent: ViewGroup,
    clientShowManager: ClientShowManager?,
    mLocalBusinessAdapterClick: OnCardClickListener
) : BaseViewHolder(
    LayoutInflater.from(mParent.context).inflate(R.layout.model_local_business_item_style_a, mParent, false),
    clientShowManager
) {

    /**
     * Stays null until the first findChildView call creates it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    @JvmField
    val clickListener: OnCardClickListener = mLocalBusinessAdapterClick

    /**
     * LazyThreadSafetyMode.NONE makes creation unsynchronized; it is read only inside
     * bindScoreOrRank, and the pattern always keeps one decimal, so 4.56 formats as "4.6" and 3 as
     * "3.0".
     */
    private val mDecimalFormat: DecimalFormat by lazy(LazyThreadSafetyMode.NONE) { DecimalFormat("0.0") }

    fun bindData(data: LocalBusinessDataA?, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(data, position), this, changeQuickRedirect, false, 57621).isSupported) {
            return
        }

        // If data is null or yields no item for position, only the empty view is shown and every
        // other view keeps what an earlier bind left in it.
        val item: LocalBusinessItemA? = data?.getOrNull(position)
        if (item != null) {
            findChildView(R.id.local_business_empty_view)?.visibility = View.GONE

            (findChildView(R.id.tv_local_business_item_title_a) as SSTextView?)?.text = item.title

            (findChildView(R.id.iv_local_business_icon_a) as FixSimpleDraweeView?)?.setImageURI(item.imageUrl)

            if (!item.labels.isNullOrEmpty()) {
                (findChildView(R.id.ll_local_business_item_label_a_top) as LabelsLayout?)?.visibility = View.VISIBLE
                (findChildView(R.id.ll_local_business_item_label_a_top) as LabelsLayout?)?.setLabels(item.labels)
            } else {
                (findChildView(R.id.ll_local_business_item_label_a_top) as LabelsLayout?)?.visibility = View.GONE
            }

            // Fresco radii run top-left, top-right, bottom-right, bottom-left, so with a badge the
            // icon's bottom-right corner becomes 6dp while the others stay 4dp; without one all
            // four go back to 4dp, undoing a badge rounding left by a previous item.
            if (!item.badgeUrl.isNullOrBlank()) {
                (findChildView(R.id.iv_local_business_item_image_tag) as FixSimpleDraweeView?)?.visibility = View.VISIBLE
                (findChildView(R.id.iv_local_business_item_image_tag) as FixSimpleDraweeView?)?.setImageURI(item.badgeUrl)
                (findChildView(R.id.iv_local_business_icon_a) as FixSimpleDraweeView?)?.hierarchy?.roundingParams =
                    RoundingParams.fromCornersRadii(
                        UIUtils.dpToPx(4).toFloat(), UIUtils.dpToPx(4).toFloat(),
                        UIUtils.dpToPx(6).toFloat(), UIUtils.dpToPx(4).toFloat()
                    )
            } else {
                (findChildView(R.id.iv_local_business_item_image_tag) as FixSimpleDraweeView?)?.visibility = View.GONE
                (findChildView(R.id.iv_local_business_icon_a) as FixSimpleDraweeView?)?.hierarchy?.roundingParams =
                    RoundingParams.fromCornersRadius(UIUtils.dpToPx(4).toFloat())
            }

            bindScoreOrRank(item)

            // The bottom label row and divider2_a are shown and hidden together, so the divider
            // appears only when extraLabels has entries.
            if (!item.extraLabels.isNullOrEmpty()) {
                (findChildView(R.id.ll_local_business_item_label_a_bottom) as LabelsLayout?)?.visibility = View.VISIBLE
                (findChildView(R.id.ll_local_business_item_label_a_bottom) as LabelsLayout?)?.setLabels(item.extraLabels)
                findChildView(R.id.divider2_a)?.visibility = View.VISIBLE
            } else {
                (findChildView(R.id.ll_local_business_item_label_a_bottom) as LabelsLayout?)?.visibility = View.GONE
                findChildView(R.id.divider2_a)?.visibility = View.GONE
            }

            // The cover gets 2dp top corners and 8dp bottom corners.
            FrescoImageLoader.displayImage(findChildView(R.id.model_local_business_item_image_a) as FixSimpleDraweeView?, item.cover)
            (findChildView(R.id.model_local_business_item_image_a) as FixSimpleDraweeView?)?.hierarchy?.roundingParams =
                RoundingParams.fromCornersRadii(
                    UIUtils.dpToPx(2).toFloat(), UIUtils.dpToPx(2).toFloat(),
                    UIUtils.dpToPx(8).toFloat(), UIUtils.dpToPx(8).toFloat()
                )

            // Each bind replaces the listener with one capturing this bind's item, so a reused
            // holder reports the item it now shows.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    clickListener.onLocalBusinessItemASelected(item)
                }
            })
        } else {
            findChildView(R.id.local_business_empty_view)?.visibility = View.VISIBLE
        }
    }

    // Shows the rank text if present, otherwise the score, otherwise the "no score" hint.
    private fun bindScoreOrRank(item: LocalBusinessItemA) {
        if (PatchProxy.proxy(arrayOf<Any?>(item), this, changeQuickRedirect, false, 57623).isSupported) {
            return
        }

        // A non-blank rankText hides the score group even when a score exists, and a NaN score
        // counts as missing; every branch sets all three views so none keeps a state from the
        // previous item.
        if (!item.rankText.isNullOrBlank()) {
            (findChildView(R.id.text_rank) as SSTextView?)?.visibility = View.VISIBLE
            (findChildView(R.id.text_rank) as SSTextView?)?.text = item.rankText
            (findChildView(R.id.group_score) as Group?)?.visibility = View.GONE
            (findChildView(R.id.tv_local_business_no_score_a) as TextView?)?.visibility = View.GONE
        } else if (!item.score.isNaN()) {
            (findChildView(R.id.group_score) as Group?)?.visibility = View.VISIBLE
            (findChildView(R.id.sc_score) as ScoreLayout?)?.updateScore(item.score)
            (findChildView(R.id.tv_score) as SSTextView?)?.text = mDecimalFormat.format(item.score)
            (findChildView(R.id.text_rank) as SSTextView?)?.visibility = View.GONE
            (findChildView(R.id.tv_local_business_no_score_a) as TextView?)?.visibility = View.GONE
        } else {
            (findChildView(R.id.tv_local_business_no_score_a) as TextView?)?.visibility = View.VISIBLE
            (findChildView(R.id.text_rank) as SSTextView?)?.visibility = View.GONE
            (findChildView(R.id.group_score) as Group?)?.visibility = View.GONE
        }
    }

    // Finds a child view of the container once and caches it by id.
    override fun findChildView(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 57622)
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
