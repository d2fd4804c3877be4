/*
 * Fills one reused goods card with the item's image, title, tag labels, price parts and an
 * optional badge, and sets a click that reports jumpUrl with logParams through adapterClick. Each
 * child lookup is null-safe, so a view missing from the layout is skipped. Holders are reused
 * between items, so the tag row and the badge set their visibility in both branches.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.goods.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.GoodsViewModel
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.LabelsLayout
import com.evsaria.android.uikit.view.PriceView

class GoodsViewHolder(parent: ViewGroup, val adapterClick: GoodsAdapterClick) :
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_square_goods, parent, false)) {

    fun getView(): View = itemView

    fun bindItem(goods: GoodsViewModel, logParams: ILogParams?) {
        findChildView(R.id.iv_image)?.apply {
            (this as FixSimpleDraweeView).setImageURI(goods.imageUrl)
        }

        (findChildView(R.id.tv_title) as SSTextView?)?.apply {
            text = goods.title
            // The title gets two lines when there are no tags. When the label row is shown beneath
            // it, the title is limited to one line.
            maxLines = if (goods.tags.isNullOrEmpty()) {
                2
            } else {
                1
            }
        }

        (findChildView(R.id.ll_labels) as LabelsLayout?)?.apply {
            if (goods.tags.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setLabels(goods.tags ?: listOf())
            }
        }
        (findChildView(R.id.priceView) as PriceView?)?.apply {
            setYangText(goods.yangText)
            setPriceText(goods.priceText)
            setUnitText(goods.unitText)
        }

        (findChildView(R.id.tv_badge) as SSTextView?)?.apply {
            // A null badge hides the view and leaves the apply block early, so the background code
            // does not run.
            val badge = goods.badge ?: run {
                visibility = View.GONE
                return@apply
            }
            visibility = View.VISIBLE

            text = badge.getText()
            // The gradient is applied only when both colors are non-blank. Otherwise the
            // background is left untouched.
            if (!badge.getStartColor().isNullOrBlank() && !badge.getEndColor().isNullOrBlank()) {
                try {
                    background = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        // The radii are four x/y pairs in the order top-left, top-right,
                        // bottom-right, bottom-left. Here only the top-left and bottom-right
                        // corners get a 6dp curve.
                        cornerRadii = floatArrayOf(UIUtils.dpToPx(6).toFloat(), UIUtils.dpToPx(6).toFloat(),
                                0f, 0f, UIUtils.dpToPx(6).toFloat(), UIUtils.dpToPx(6).toFloat(), 0f, 0f)
                        gradientType = GradientDrawable.LINEAR_GRADIENT
                        // Color.parseColor throws IllegalArgumentException on a malformed string,
                        // which the catch below absorbs.
                        colors = intArrayOf(Color.parseColor(badge.getStartColor()), Color.parseColor(badge.getEndColor()))
                        orientation = GradientDrawable.Orientation.TL_BR
                    }
                } catch (e: Exception) {
                    // unparsable color: keep the default background
                }
            }
        }

        // The listener is replaced on every bind, so a click always reports the currently bound
        // item's jumpUrl.
        itemView.setOnClickListener {
            adapterClick.report(goods.jumpUrl, logParams)
        }
    }

}
