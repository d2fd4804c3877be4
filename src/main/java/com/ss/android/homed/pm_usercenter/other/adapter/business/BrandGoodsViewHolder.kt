/*
 * Binds one goods entry onto a brand grid card: image, title, tag labels, price and unit, an
 * optional badge and a click handler. The holder inflates its own layout from the parent and
 * exposes itemView as containerView, so the findChildView lookups resolve against that card. bind
 * takes the list and the row position, and it replaces the click listener on each call so the
 * callback receives the goods now shown.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.GoodsUiList
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.LabelsLayout
import com.evsaria.android.uikit.view.PriceView

class BrandGoodsViewHolder(parent: ViewGroup, clientShowHelper: ClientShowManager?, val adapterClickBrand: GoodsClickCallback) :
    BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.homed_item_brand_goods, parent, false), clientShowHelper) {
    override val containerView: View
        get() {
            return itemView
        }
    private var goodsList: GoodsUiList? = null

    fun bind(list: GoodsUiList?, position: Int) {
        // A null list returns before any view is touched, so the card keeps whatever an earlier
        // bind showed.
        if (list == null) return
        goodsList = list

        val goods = list.getItem(position)

        (findChildView(R.id.iv_goods_img) as FixSimpleDraweeView?)?.setImageURI(goods.imageUrl)

        (findChildView(R.id.tv_goods_title) as SSTextView?)?.apply {
            text = goods.title
            // Two title lines when there are no tags, one otherwise
            maxLines = if (goods.tags.isNullOrEmpty()) 2 else 1
        }

        (findChildView(R.id.label_layout) as LabelsLayout?)?.apply {
            // Labels appear only when tags are non-empty; otherwise the row is gone, which matches
            // the two-line title case above.
            if (goods.tags?.isNullOrEmpty()?.not() == true) {
                visibility = View.VISIBLE
                setLabels(goods.tags)
            } else {
                visibility = View.GONE
            }
        }
        (findChildView(R.id.tv_price_view) as PriceView?)?.apply {
            setPriceText(goods.priceText)
            setUnitText(goods.unitText)
        }

        (findChildView(R.id.tv_brand_name) as SSTextView?)?.apply {
            // A present badge always shows its text; its gradient background is applied only when
            // both the start and end colors are non-blank.
            goods.badge?.let { badge ->
                visibility = View.VISIBLE
                text = badge.getText()

                if (!badge.getStartColor().isNullOrBlank() && !badge.getEndColor().isNullOrBlank()) {
                    // An unparsable color leaves the default background
                    try {
                        val gradientDrawable = GradientDrawable()
                        gradientDrawable.shape = GradientDrawable.RECTANGLE
                        // Radii come in x,y pairs for top-left, top-right, bottom-right and
                        // bottom-left, so only the top-left and bottom-right corners round by 6dp,
                        // following the TL_BR gradient direction.
                        gradientDrawable.cornerRadii = floatArrayOf(
                            UIUtils.dpToPx(6).toFloat(), UIUtils.dpToPx(6).toFloat(),
                            0f, 0f,
                            UIUtils.dpToPx(6).toFloat(), UIUtils.dpToPx(6).toFloat(),
                            0f, 0f
                        )
                        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                        gradientDrawable.colors = intArrayOf(Color.parseColor(badge.getStartColor()), Color.parseColor(badge.getEndColor()))
                        gradientDrawable.orientation = GradientDrawable.Orientation.TL_BR
                        background = gradientDrawable
                    } catch (e: Exception) {
                    }
                }

            } ?: apply {
                visibility = View.GONE
            }

        }

        // The lambda captures this bind's goods, so a recycled card reports the item it currently
        // shows.
        itemView.setOnClickListener {
            adapterClickBrand.onGoodsClick2(goods)
        }
    }
}
